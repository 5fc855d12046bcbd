// Part of the stand-in for the app's server (see StubServer): the cash red-envelope page's calls.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The cash red-envelope page's calls: the page (cash_page.json), the new user's first envelope, the
 * reported actions (2: a video red envelope watched, 3: today's sign-in day) and the withdrawal. Amounts and the target
 * are in cash_rules.json; a non-empty "fail_msg" there makes every call answer that error.
 */
final class CashRoutes {
    static void register(StubServer s) {
        s.route("cash/page", params -> {
            check(s);
            JsonObject page = s.state("cash_page").deepCopy();
            BigDecimal diff = rule(s, "target_money").subtract(page.get("user_money").getAsBigDecimal());
            page.addProperty("diff_money", diff.max(BigDecimal.ZERO));
            return page;
        });
        s.route("cash/guide", params -> {
            check(s);
            JsonObject page = s.state("cash_page");
            if (page.get("is_first").getAsBoolean()) {
                return null;
            }
            page.addProperty("is_first", true);
            return gain(s, rule(s, "first_money"));
        });
        // The withdrawal of the balance, once it reaches the target: recorded, and the page shows it applied.
        s.route("cash/apply_tx", params -> {
            check(s);
            JsonObject page = s.state("cash_page");
            if (page.get("user_money").getAsBigDecimal().compareTo(rule(s, "target_money")) < 0) {
                throw new StubServer.Fail(1, "余额未达到提现金额");
            }
            page.addProperty("is_apply_tx", true);
            page.add("apply_money", params.get("money"));
            return new JsonObject();
        });
        s.route("cash/action", params -> {
            check(s);
            JsonObject page = s.state("cash_page");
            int action = params.get("action").getAsInt();
            if (action == 2) {
                int left = page.get("video_red_num").getAsInt();
                if (left <= 0) {
                    throw new StubServer.Fail(1, "今日视频红包已领完");
                }
                page.addProperty("video_red_num", left - 1);
                return gain(s, rule(s, "video_money"));
            }
            if (action == 3) {
                int today = page.get("use_day").getAsInt() - 1;
                if (today < 0 || today >= page.getAsJsonArray("sign_data").size()) {
                    throw new StubServer.Fail(1, "活动已结束");
                }
                JsonObject day = page.getAsJsonArray("sign_data").get(today).getAsJsonObject();
                if (day.get("is_sign").getAsBoolean()) {
                    throw new StubServer.Fail(1, "今日已签到");
                }
                day.addProperty("is_sign", true);
                return gain(s, day.get("money").getAsBigDecimal());
            }
            throw new StubServer.Fail(400, "未知操作：" + action);
        });
    }

    private static void check(StubServer s) throws StubServer.Fail {
        String fail = s.state("cash_rules").get("fail_msg").getAsString();
        if (!fail.isEmpty()) {
            throw new StubServer.Fail(1, fail);
        }
    }

    private static BigDecimal rule(StubServer s, String name) {
        return s.state("cash_rules").get(name).getAsBigDecimal();
    }

    /** Adds the money to the page's balance; answers what was gained and the video envelopes left. */
    private static JsonObject gain(StubServer s, BigDecimal money) {
        JsonObject page = s.state("cash_page");
        BigDecimal total = page.get("user_money").getAsBigDecimal().add(money).setScale(2, RoundingMode.HALF_UP);
        page.addProperty("user_money", total.toPlainString());
        JsonObject answer = new JsonObject();
        answer.addProperty("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        answer.add("video_red_num", page.get("video_red_num"));
        return answer;
    }
}
