/*
 * Stand-in for the app's server: a small HTTP+JSON server on this machine (JDK's com.sun.net.httpserver).
 * Each call is POST /<path> with a JSON body of parameters and answers {"code":0,"msg":"ok","data":...}.
 * Its data are the JSON files in stubs/server/data, loaded on first use and then kept (and changed) in memory.
 * GET /page/<name> answers the web page data/page/<name>.html, read from its file.
 * Run it alone with: java -cp <classes>:<gson.jar> server.StubServer [port]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {
    public interface Route {
        Object handle(JsonObject params) throws Fail;
    }

    /** A refusal: answered as {"code":code,"msg":msg}. */
    public static final class Fail extends Exception {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static StubServer running;
    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonElement> state = new HashMap<>();
    private final Path dataDir = Paths.get(System.getProperty("stub.data", "stubs/server/data"));

    private StubServer() {
        CoreRoutes.register(this);
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        DialogRoutes.register(this);
        WithdrawRoutes.register(this);
        CashRoutes.register(this);
        ToolRoutes.register(this);
        AdRoutes.register(this);
    }

    /** Starts the server on the port once; later calls answer the running one. */
    public static synchronized StubServer start(int port) throws IOException {
        if (running == null) {
            StubServer server = new StubServer();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", server::serve);
            http.createContext("/page/", server::page);
            http.start();
            running = server;
        }
        return running;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The named data file (data/<name>.json) as kept in memory. */
    public synchronized JsonElement data(String name) {
        return state.computeIfAbsent(name, n -> {
            try {
                return JsonParser.parseString(Files.readString(dataDir.resolve(n + ".json")));
            } catch (IOException e) {
                throw new IllegalStateException("no data file " + n, e);
            }
        });
    }

    public JsonObject state(String name) {
        return data(name).getAsJsonObject();
    }

    /** Forgets what the calls changed: the data files are read again. */
    public synchronized void reset() {
        state.clear();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        JsonObject answer = new JsonObject();
        try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement params = JsonParser.parseReader(body);
            Route route = routes.get(path);
            if (route == null) {
                throw new Fail(404, "no such call: " + path);
            }
            Object data;
            synchronized (this) {
                data = route.handle(params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
            }
            answer.addProperty("code", 0);
            answer.addProperty("msg", "ok");
            answer.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (Fail fail) {
            answer.addProperty("code", fail.code);
            answer.addProperty("msg", fail.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("code", 500);
            answer.addProperty("msg", String.valueOf(e.getMessage()));
        }
        System.out.println("[stub server] " + path + " -> " + answer.get("code"));
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Path file = dataDir.resolve(path + ".html");
        boolean found = Files.isRegularFile(file);
        System.out.println("[stub server] " + path + " -> " + (found ? 200 : 404));
        send(exchange, found ? 200 : 404, "text/html",
                found ? Files.readAllBytes(file) : ("no such page: " + path).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8777;
        start(port);
        System.out.println("stub server on http://127.0.0.1:" + port + "/");
    }
}
