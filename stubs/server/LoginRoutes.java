// Part of the stand-in for the app's server (see StubServer): the WeChat and Alipay logins, and the WeChat binding.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** Logins with a WeChat code or an Alipay auth code, and the WeChat binding: each code is taken once, and the answer is the user. */
final class LoginRoutes {
    static void register(StubServer s) {
        s.route("wechat_login", params -> login(s, params.has("code") ? params.get("code").getAsString() : ""));
        s.route("alipay_login", params -> login(s, params.has("auth_code") ? params.get("auth_code").getAsString() : ""));
        // Binding WeChat takes a code as a login does, and marks the channel that sign/withdraw pays to.
        s.route("wechat_bind", params -> {
            JsonObject user = login(s, params.has("code") ? params.get("code").getAsString() : "");
            s.state("homedlg_sign").getAsJsonObject("bound").addProperty("1", true);
            return user;
        });
    }

    private static JsonObject login(StubServer s, String code) throws StubServer.Fail {
        JsonArray used = s.state("login_codes").getAsJsonArray("used");
        if (code.isEmpty() || used.contains(new JsonPrimitive(code))) {
            throw new StubServer.Fail(1, "授权码无效");
        }
        used.add(code);
        return s.state("user");
    }
}
