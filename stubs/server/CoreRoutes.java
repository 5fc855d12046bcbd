// Part of the stand-in for the app's server (see StubServer): the configuration.
package server;

import com.google.gson.JsonObject;

final class CoreRoutes {
    static void register(StubServer s) {
        s.route("config", params -> {
            JsonObject config = s.state("config").deepCopy();
            config.add("user_data", s.state("user"));
            // a user whose 1-yuan target withdrawal is paid has withdrawn
            boolean paid = WithdrawRoutes.find(s, WithdrawRoutes.uid(params), "target") != null;
            config.addProperty("rta_is_tx", paid || config.get("rta_is_tx").getAsBoolean());
            return config;
        });
    }
}
