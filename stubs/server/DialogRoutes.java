// Part of the stand-in for the app's server (see StubServer): the home dialogs' calls (sign-in, tasks, red pack).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Locale;

/**
 * The home dialogs' calls: the newer sign-in (seven days, one a day, each withdrawn when signed),
 * the day's tasks and their rewards, and the home red pack.
 * Data: data/homedlg_sign.json, data/homedlg_tasks.json.
 */
final class DialogRoutes {
    static void register(StubServer s) {
        s.route("sign/home", params -> {
            JsonObject sign = s.state("homedlg_sign");
            JsonObject answer = new JsonObject();
            answer.addProperty("signed_finish", today().equals(sign.get("last_sign_date").getAsString()) || nextDay(sign) == null);
            answer.add("daily_gold", sign.get("daily_gold"));
            return answer;
        });
        // Codes: 3 message auth needed, 40 + channel the channel is not bound (1 WeChat, 2 Alipay; bound by
        // wechat_bind and alipay_bind).
        s.route("sign/withdraw", params -> {
            JsonObject sign = s.state("homedlg_sign");
            JsonObject day = nextDay(sign);
            if (day == null || today().equals(sign.get("last_sign_date").getAsString())) {
                throw new StubServer.Fail(1, "今天已经签到过了");
            }
            if (day.get("day").getAsInt() != params.get("day").getAsInt()) {
                throw new StubServer.Fail(1, "请按顺序签到");
            }
            double money = day.get("money").getAsDouble();
            if (money >= sign.get("message_auth_money").getAsDouble() && !sign.get("message_authed").getAsBoolean()) {
                throw new StubServer.Fail(3, "提现前需要短信验证");
            }
            int txType = sign.get("tx_type").getAsInt();
            if (!sign.getAsJsonObject("bound").get(String.valueOf(txType)).getAsBoolean()) {
                throw new StubServer.Fail(40 + txType, "账号未绑定");
            }
            day.addProperty("signed", true);
            sign.addProperty("last_sign_date", today());
            JsonObject result = new JsonObject();
            result.addProperty("money", money);
            result.addProperty("txType", txType);
            result.addProperty("prepay", "TX" + today().replace("-", "") + day.get("day").getAsInt());
            return result;
        });
        s.route("task/list", params -> s.data("homedlg_tasks"));
        s.route("task/reward", params -> {
            for (JsonElement e : s.data("homedlg_tasks").getAsJsonArray()) {
                JsonObject task = e.getAsJsonObject();
                if (task.get("id").getAsInt() == params.get("task_id").getAsInt()) {
                    if (task.get("status").getAsInt() != 1) {
                        throw new StubServer.Fail(1, "任务未完成或已领取");
                    }
                    task.addProperty("status", 2);
                    return addMoney(s, task.get("reward").getAsDouble());
                }
            }
            throw new StubServer.Fail(1, "任务不存在");
        });
        s.route("redpack/receive", params -> {
            JsonObject sign = s.state("homedlg_sign");
            if (sign.get("red_pack_received").getAsBoolean()) {
                throw new StubServer.Fail(1, "红包已经领过了");
            }
            sign.addProperty("red_pack_received", true);
            return addMoney(s, s.state("home_index").getAsJsonObject("red_pack").get("money").getAsDouble());
        });
    }

    private static JsonObject nextDay(JsonObject sign) {
        JsonArray days = sign.getAsJsonArray("daily_gold");
        for (JsonElement e : days) {
            if (!e.getAsJsonObject().get("signed").getAsBoolean()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject addMoney(StubServer s, double amount) {
        JsonObject user = s.state("user");
        user.addProperty("money", String.format(Locale.US, "%.2f", user.get("money").getAsDouble() + amount));
        return user;
    }

    private static String today() {
        return LocalDate.now().toString();
    }
}
