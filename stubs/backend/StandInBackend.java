// Stand-in for the app's backend server (JDK HttpServer): keeps what it is sent, serves the data files in stubs/backend/data.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each data file (one per area) is a JSON object with
 * "collections" (name -> array: the seed data),
 * "endpoints" (path -> {"list": collection} answers the collection, {"store": collection} adds the request to it
 * and answers it), and optionally "routes" (class names with a static register(StandInBackend) method that adds
 * routes in code). Every answer is {"code", "message", "data"}; every request body is kept under its path.
 */
public final class StandInBackend {
    /** Answers a request: its JSON body (or query parameters) in, the answer's data out. */
    public interface Route {
        Object handle(JsonObject request) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> collections = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private StandInBackend(int port, Path dataDir) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dataDir, "*.json")) {
            for (Path file : files) load(file);
        }
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on [port] (0: any free port) with the data files of the system property backend.data, else stubs/backend/data. */
    public static StandInBackend start(int port) throws Exception {
        return new StandInBackend(port, Paths.get(System.getProperty("backend.data", "stubs/backend/data")));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Serves [path] with [handler] alone, outside the {"code", "message", "data"} answers. */
    public void context(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    public JsonArray collection(String name) {
        return collections.computeIfAbsent(name, n -> new JsonArray());
    }

    /** The requests sent to [path], oldest first. */
    public List<JsonObject> received(String path) {
        return received.getOrDefault(path, Collections.emptyList());
    }

    private void load(Path file) throws Exception {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(file)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        if (data.has("collections")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("collections").entrySet()) {
                collection(e.getKey()).addAll(e.getValue().getAsJsonArray());
            }
        }
        if (data.has("endpoints")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("endpoints").entrySet()) {
                JsonObject spec = e.getValue().getAsJsonObject();
                if (spec.has("list")) {
                    String name = spec.get("list").getAsString();
                    route(e.getKey(), request -> collection(name));
                } else if (spec.has("store")) {
                    String name = spec.get("store").getAsString();
                    route(e.getKey(), request -> {
                        collection(name).add(request);
                        return request;
                    });
                }
            }
        }
        if (data.has("routes")) {
            for (JsonElement name : data.getAsJsonArray("routes")) {
                Class.forName(name.getAsString()).getMethod("register", StandInBackend.class).invoke(null, this);
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = new JsonObject();
        try {
            JsonObject request = readRequest(exchange);
            received.computeIfAbsent(path, p -> Collections.synchronizedList(new ArrayList<>())).add(request);
            Route route = routes.get(path);
            if (route == null) {
                answer.addProperty("code", 404);
                answer.addProperty("message", "Unknown endpoint " + path);
            } else {
                answer.addProperty("code", 200);
                answer.addProperty("message", "OK");
                answer.add("data", gson.toJsonTree(route.handle(request)));
            }
        } catch (Exception e) {
            answer.addProperty("code", 500);
            answer.addProperty("message", String.valueOf(e.getMessage()));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer.get("code").getAsInt(), body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject readRequest(HttpExchange exchange) throws IOException {
        JsonObject request = new JsonObject();
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = JsonParser.parseReader(reader);
            if (body.isJsonObject()) request = body.getAsJsonObject();
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                request.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return request;
    }

    /** Runs the server until stopped: port from the first argument, else 8080. */
    public static void main(String[] args) throws Exception {
        StandInBackend server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + server.baseUrl());
    }
}
