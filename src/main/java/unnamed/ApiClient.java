/*
 * Performs each server call: post builds a JSON body from a uid entry plus the caller's
 * parameters, appends the path to the server_url string and runs the HTTP POST on a cached thread
 * pool. The reply is read as a JSON object with an integer code, an optional msg and optional
 * data, and data is converted to the caller's type only when code is 0. The outcome goes back
 * through MAIN, so every RequestCallback runs on the main thread, with onSuccess for code 0 and
 * onError otherwise.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quateto.app.AppApplication;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.model.AppConfigHolder;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one way the app talks to its server: POSTs the parameters as JSON on a background thread and
 * answers on the main thread. The server's address is the string resource server_url.
 */
public final class ApiClient {
    private static final Gson GSON = new Gson();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ApiClient() {
    }

    public static <T> void post(String path, Map<String, ?> params, Type type, RequestCallback<T> callback) {
        post(path, params, type, 0, callback);
    }

    /**
     * actionType is never sent to the server; it only comes back to onSuccess, so one callback can
     * tell its calls apart.
     */
    public static <T> void post(String path, Map<String, ?> params, Type type, int actionType, RequestCallback<T> callback) {
        Map<String, Object> body = new HashMap<>();
        String uid = AppConfigHolder.getUserData() == null ? null : AppConfigHolder.getUserData().getUid();
        // Sent as an empty string when there is no user or no uid; a uid key in params overrides
        // it, because putAll runs afterwards.
        body.put("uid", uid == null ? "" : uid);
        if (params != null) {
            body.putAll(params);
        }
        // The path is appended as is, so any separating slash has to come from server_url.
        String url = AppApplication.getAppContext().getString(R.string.server_url) + path;
        EXECUTOR.execute(() -> {
            int code;
            String msg;
            T data = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
                JsonObject answer;
                try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    answer = JsonParser.parseReader(in).getAsJsonObject();
                }
                // A missing code field, a reply that is not a JSON object, an HTTP error status or
                // any I/O failure all throw here and end in the catch with code -1.
                code = answer.get("code").getAsInt();
                msg = answer.has("msg") ? answer.get("msg").getAsString() : "";
                JsonElement json = answer.get("data");
                // A non-zero code leaves data null, and a code-0 reply without data reaches
                // onSuccess with a null result.
                if (code == 0 && json != null && !json.isJsonNull()) {
                    data = GSON.fromJson(json, type);
                }
            } catch (Exception e) {
                code = -1;
                msg = "网络错误：" + e.getMessage();
            }
            final int resultCode = code;
            final String resultMsg = msg;
            final T result = data;
            MAIN.post(() -> {
                if (resultCode == 0) {
                    callback.onSuccess(result, actionType);
                } else {
                    callback.onError(resultMsg, resultCode);
                }
            });
        });
    }
}
