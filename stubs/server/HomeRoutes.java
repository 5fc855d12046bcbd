// Part of the stand-in for the app's server (see StubServer): the home page's calls.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The home page's calls: home data (money, lives, popup list, page urls), user info, free life, notices. */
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
