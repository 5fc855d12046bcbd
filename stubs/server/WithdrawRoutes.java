// Part of the stand-in for the app's server (see StubServer): the withdrawals and the Alipay binding.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Withdrawals: the RTA cash withdrawal, the 1-yuan target withdrawal and its result, and the Alipay
 * binding. Each user gets each kind once; the amounts come from data/withdraw_data.json.
 */
final class WithdrawRoutes {
    static void register(StubServer s) {
        s.route("rta_withdraw", params -> withdraw(s, params, "rta"));
        s.route("target_withdraw", params -> withdraw(s, params, "target"));
        // The target withdrawal as done, made now if it was not yet (the server pays it after the login).
        s.route("target_withdraw_result", params -> {
            JsonObject done = find(s, uid(params), "target");
            return done != null ? done : withdraw(s, params, "target");
        });
        s.route("alipay_bind", params -> {
            String code = params.has("auth_code") ? params.get("auth_code").getAsString() : "";
            if (code.isEmpty()) {
                throw new StubServer.Fail(1, "支付宝授权码为空");
            }
            s.state("withdraw_data").getAsJsonObject("alipay").addProperty(uid(params), code);
            s.state("homedlg_sign").getAsJsonObject("bound").addProperty("2", true);
            return new JsonObject();
        });
    }

    private static JsonObject withdraw(StubServer s, JsonObject params, String type) throws StubServer.Fail {
        String uid = uid(params);
        if (find(s, uid, type) != null) {
            throw new StubServer.Fail(1, "已经提现过了");
        }
        JsonObject data = s.state("withdraw_data");
        JsonObject record = new JsonObject();
        record.addProperty("uid", uid);
        record.addProperty("type", type);
        record.addProperty("money", data.get(type + "_money").getAsString());
        data.getAsJsonArray("withdrawals").add(record);
        return record;
    }

    static JsonObject find(StubServer s, String uid, String type) {
        for (JsonElement e : s.state("withdraw_data").getAsJsonArray("withdrawals")) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("uid").getAsString().equals(uid) && record.get("type").getAsString().equals(type)) {
                return record;
            }
        }
        return null;
    }

    static String uid(JsonObject params) {
        return params.has("uid") ? params.get("uid").getAsString() : "";
    }
}
