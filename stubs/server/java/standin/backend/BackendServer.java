/*
 * Stand-in for the app's own REST backend (network/TappingApi.kt, all POST *.php, form-encoded).
 * A small working server on loopback (JDK com.sun.net.httpserver): in-memory storage (Store) over a
 * small catalog data file (stubs/server/catalog.json); every answer is computed from the request.
 * The app is pointed at it with the system property "api.base.url" (see baseUrl()).
 *
 * Adding endpoints: write a class with a static register(BackendServer) that calls
 * server.handle("name.php", request -> answer) (see AccountEndpoints), and call it in the
 * constructor below. Throw ApiError for a failed call (HTTP status + JSON body).
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer implements AutoCloseable {

    /** One endpoint: computes the JSON-serialisable answer from the request. */
    public interface Endpoint {
        Object answer(Request request) throws ApiError;
    }

    /** A failed call: the HTTP status and the JSON body the app reads. */
    public static final class ApiError extends Exception {
        public final int status;
        public final Object body;

        public ApiError(int status, String message) {
            super(message);
            this.status = status;
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("success", false);
            b.put("message", message);
            this.body = b;
        }
    }

    /** A call that succeeded with only a message to say. */
    public static Map<String, Object> status(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("message", message);
        return answer;
    }

    /** The form fields of one POST. */
    public static final class Request {
        public final String path;
        public final Map<String, String> fields;

        Request(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = fields;
        }

        public String get(String name) {
            return fields.get(name);
        }

        public String require(String name) throws ApiError {
            String v = fields.get(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError(400, "Missing field: " + name);
            return v.trim();
        }

        public Integer intOrNull(String name) {
            String v = fields.get(name);
            try {
                return v == null || v.isEmpty() ? null : Integer.valueOf(v.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The base path both Retrofit clients use (ComponentProvider and TSRetrofitApi follow api.base.url). */
    private static final String BASE = "/app/scripts/";

    public final Store store;
    public final Catalog catalog;
    public final StoriesFeed stories;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final HttpServer http;

    public BackendServer(int port) throws IOException {
        this.catalog = Catalog.load();
        this.store = new Store();
        AccountEndpoints.register(this);
        PlayEndpoints.register(this);
        AnalyticsEndpoints.register(this);
        ProfileEndpoints.register(this);
        DeckEndpoints.register(this);
        OnboardingEndpoints.register(this);
        ChallengeEndpoints.register(this);
        SettingsEndpoints.register(this);
        LibraryEndpoints.register(this);
        SubscriptionEndpoints.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        RevenueCatEndpoints.register(this);
        stories = new StoriesFeed();
        http.createContext("/stories/", stories::serve);
        MediaFiles.register(this);
        SearchEndpoints.register(this);
        DashboardEndpoints.register(this);
        SeriesEndpoints.register(this);
        AudiobookEndpoints.register(this);
        DownloadEndpoints.register(this);
        TappingEndpoints.register(this);
        QuickTapEndpoints.register(this);
        ProgressEndpoints.register(this);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts a server on a free loopback port and points the app at it. */
    private static BackendServer shared;

    /**
     * The stand-in for a whole process, started once: the runner that starts the app (start.AppRunner)
     * starts it before the application, which builds its API clients when it starts.
     */
    public static synchronized BackendServer startShared() throws IOException {
        if (shared == null) {
            shared = new BackendServer(0);
            shared.http.start();
        }
        return shared.pointApp();
    }

    /**
     * Starts a stand-in on a free loopback port and points the app at it; where the process already
     * has the shared one (see startShared), that one.
     */
    public static synchronized BackendServer startForApp() throws IOException {
        if (shared != null) return shared.pointApp();
        BackendServer server = new BackendServer(0);
        server.http.start();
        return server.pointApp();
    }

    /** The system properties the app reads for its base URLs. */
    private BackendServer pointApp() {
        System.setProperty("api.base.url", baseUrl());
        System.setProperty("peltedor.feed.url", root() + "/");
        System.setProperty("algolia.hosts", root());
        System.setProperty("revenuecat.base.url", root() + "/");
        return this;
    }

    /** Serves the paths under a prefix with their own handler (RevenueCatEndpoints). */
    void context(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    public void handle(String endpoint, Endpoint handler) {
        endpoints.put(endpoint, handler);
    }

    /** Serves every request under path with handler (calls that are not the backend's own, e.g. Algolia's). */
    public void route(String path, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(path, handler);
    }

    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String baseUrl() {
        return root() + BASE;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith(BASE) ? path.substring(BASE.length()) : null;
        Endpoint endpoint = name == null ? null : endpoints.get(name);
        int status;
        Object body;
        if (endpoint == null) {
            status = 404;
            body = new ApiError(404, "No such endpoint: " + path).body;
        } else if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            body = new ApiError(405, "POST only").body;
        } else {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                body = endpoint.answer(new Request(name, parseForm(form)));
                status = 200;
            } catch (ApiError e) {
                status = e.status;
                body = e.body;
            } catch (RuntimeException e) {
                status = 500;
                body = new ApiError(500, String.valueOf(e)).body;
            }
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (form.isEmpty()) return fields;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    @Override
    /** Stops this server; the process-wide one lives as long as the app does (its threads are daemons). */
    public void close() {
        if (this != shared) http.stop(0);
    }

    /** Runs the stand-in on its own: java standin.backend.BackendServer [port]. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.http.start();
        System.out.println("backend stand-in on " + server.baseUrl());
    }
}
