// Part of the stand-in for the app's server (see StubServer): the home page's calls.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home page's calls: home data (money, lives, popup list, page urls), user info, free life, the
 * rewards for watched ads, notices.
 */
final class HomeRoutes {
    static void register(StubServer s) {
        s.route("home/index", params -> {
            JsonObject home = s.state("home_index").deepCopy();
            home.remove("notices");
            home.add("money", s.state("user").get("money"));
            return home;
        });
        s.route("home/user", params -> user(s));
        s.route("home/free_life", params -> {
            JsonObject live = s.state("home_index").getAsJsonObject("live");
            int free = live.get("free_power_num").getAsInt();
            if (free <= 0 || !"1".equals(live.get("free_power_num_admin").getAsString())) {
                throw new StubServer.Fail(1, "今日免费体力已领完");
            }
            live.addProperty("free_power_num", free - 1);
            live.addProperty("power_num", live.get("power_num").getAsInt() + 1);
            return user(s);
        });
        // A watched ad's reward while the day's count ("ad_num") lasts: scene 1 a life, 2 the random red pack's cash.
        s.route("home/ad_reward", params -> {
            boolean life = params.get("scene").getAsInt() == 1;
            JsonObject reward = s.state("home_index").getAsJsonObject(life ? "live" : "random_red_pack");
            int left = reward.get("ad_num").getAsInt();
            if (left <= 0) {
                throw new StubServer.Fail(1, life ? "今日看视频领体力次数已用完" : "今日红包已领完");
            }
            reward.addProperty("ad_num", left - 1);
            if (life) {
                reward.addProperty("power_num", reward.get("power_num").getAsInt() + 1);
            } else {
                DialogRoutes.addMoney(s, reward.get("money").getAsDouble());
            }
            return user(s);
        });
        s.route("home/notice", params -> {
            JsonElement notice = s.state("home_index").getAsJsonObject("notices").get(params.get("log_id").getAsString());
            if (notice == null) {
                throw new StubServer.Fail(1, "公告不存在");
            }
            return notice;
        });
    }

    private static JsonObject user(StubServer s) {
        JsonObject user = new JsonObject();
        user.add("money", s.state("user").get("money"));
        user.add("live", s.state("home_index").get("live"));
        return user;
    }
}
