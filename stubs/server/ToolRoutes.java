// Part of the stand-in for the app's server (see StubServer): the idiom tool screens' calls.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The idiom tools' calls: distinguish questions and study idioms in turn, the idiom list, the study
 * subjects and the allusions. Data: tools_idioms.json (idioms by subject type), tools_distinguish.json,
 * tools_subjects.json, tools_allusions.json.
 */
final class ToolRoutes {
    static void register(StubServer s) {
        s.route("tool/distinguish", params -> {
            JsonObject question = new JsonObject();
            question.add("list", next(s.state("tools_distinguish"), "暂无题目"));
            return question;
        });
        s.route("tool/idioms", params -> {
            JsonArray list = new JsonArray();
            for (JsonElement idiom : s.state("tools_idioms").getAsJsonArray("list")) {
                list.add(withWords(idiom.getAsJsonObject()));
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        s.route("tool/study_idiom", params -> {
            String type = params.has("idiom_type") ? params.get("idiom_type").getAsString() : "0";
            JsonObject idioms = s.state("tools_idioms");
            JsonObject ofType = new JsonObject();
            ofType.add("list", new JsonArray());
            for (JsonElement idiom : idioms.getAsJsonArray("list")) {
                if ("0".equals(type) || type.equals(idiom.getAsJsonObject().get("type").getAsString())) {
                    ofType.getAsJsonArray("list").add(idiom);
                }
            }
            ofType.add("next", idioms.get("next_" + type));
            JsonObject result = new JsonObject();
            result.add("list", withWords(next(ofType, "该专题暂无成语")));
            idioms.add("next_" + type, ofType.get("next"));
            return result;
        });
        s.route("tool/subjects", params -> s.state("tools_subjects"));
        s.route("tool/allusions", params -> s.state("tools_allusions"));
        s.route("tool/allusion", params -> {
            String id = params.has("id") ? params.get("id").getAsString() : "";
            for (JsonElement allusion : s.state("tools_allusions").getAsJsonArray("list")) {
                if (id.equals(allusion.getAsJsonObject().get("id").getAsString())) {
                    return allusion;
                }
            }
            throw new StubServer.Fail(1, "没有这个典故");
        });
    }

    /** The item after the one handed out last (kept under "next"), from the start again after the last. */
    private static JsonObject next(JsonObject data, String emptyMsg) throws StubServer.Fail {
        JsonArray list = data.getAsJsonArray("list");
        if (list.size() == 0) {
            throw new StubServer.Fail(1, emptyMsg);
        }
        int next = data.has("next") && !data.get("next").isJsonNull() ? data.get("next").getAsInt() : 0;
        data.addProperty("next", (next + 1) % list.size());
        return list.get(next % list.size()).getAsJsonObject();
    }

    /** The idiom with its four characters as word1..word4. */
    private static JsonObject withWords(JsonObject idiom) {
        JsonObject copy = idiom.deepCopy();
        String name = idiom.get("name").getAsString();
        for (int i = 0; i < 4 && i < name.length(); i++) {
            copy.addProperty("word" + (i + 1), String.valueOf(name.charAt(i)));
        }
        return copy;
    }
}
