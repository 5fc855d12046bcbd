package server;

import com.google.gson.JsonObject;

/** The app's configuration, with the signed-in user inside it. */
final class CoreRoutes {
    static void register(StubServer s) {
        s.route("config", params -> {
            JsonObject config = s.state("config").deepCopy();
            config.add("user_data", s.state("user"));
            return config;
        });
    }
}
