// Part of the stand-in for the app's server (see StubServer): the ad reports and the tool view models' calls.
package server;

import com.google.gson.JsonObject;

/** Ad event reports (logged and kept in ads_reports), the tool challenge and the tool user. */
final class AdRoutes {
    static void register(StubServer s) {
        s.route("ad/report", params -> {
            System.out.println("[stub server] ad report " + params);
            s.state("ads_reports").getAsJsonArray("reports").add(params);
            return null;
        });
        s.route("tool/challenge", params -> {
            JsonObject answer = new JsonObject();
            answer.add("result", s.state("ads_challenge"));
            return answer;
        });
        s.route("tool/user", params -> {
            JsonObject user = s.state("user");
            String uid = WithdrawRoutes.uid(params);
            if (!user.get("uid").getAsString().equals(uid)) {
                throw new StubServer.Fail(404, "no such user: " + uid);
            }
            return user;
        });
    }
}
