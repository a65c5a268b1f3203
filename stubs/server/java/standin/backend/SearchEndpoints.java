/*
 * Part of the backend stand-in (see BackendServer): search. The Algolia search and insights calls
 * the app's real Algolia client makes (its hosts pointed here by the system property
 * "algolia.hosts"): POST /1/indexes/{index}/query answers from an index built from the catalog
 * (sessions, quick taps, challenges), POST /1/events keeps the insights events in
 * Store.insightsEvents. And the backend's own search lists: top searches (the catalog's
 * "top_searches", most searched first), suggested searches (the catalog's "suggested_searches" as
 * index records) and each user's recent searches (Store.recentSearches).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;
import standin.backend.Store.User;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class SearchEndpoints {
    private SearchEndpoints() {
    }

    static void register(BackendServer server) {
        server.handle("fetch-top-searches.php", r -> top(server, r));
        server.handle("fetch-suggested-searches.php", r -> suggested(server, r));
        server.handle("fetch-recent-searches.php", r -> recent(server, r));
        server.handle("add-recent-search.php", r -> addRecent(server, r));
        server.handle("delete-recent-search.php", r -> deleteRecent(server, r));
        server.handle("clear-all-recent-search.php", r -> clearRecent(server, r));
        server.route("/1/", exchange -> algolia(server, exchange));
    }

    // ---- Algolia (JSON in and out, keyed by the app id and key the general info hands out) ----

    private static void algolia(BackendServer server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        Object body;
        try {
            JsonObject info = server.catalog.object("general_info");
            String appId = exchange.getRequestHeaders().getFirst("x-algolia-application-id");
            String key = exchange.getRequestHeaders().getFirst("x-algolia-api-key");
            if (!info.get("search_app_id").getAsString().equals(appId) || !info.get("search_api_key").getAsString().equals(key)) {
                throw new ApiError(403, "Invalid Application-ID or API key");
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            if (path.matches("/1/indexes/[^/]+/query")) {
                body = query(server, request);
            } else if (path.equals("/1/events")) {
                body = events(server, request);
            } else {
                throw new ApiError(404, "No such endpoint: " + path);
            }
        } catch (ApiError e) {
            status = e.status;
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("message", e.getMessage());
            error.put("status", e.status);
            body = error;
        } catch (RuntimeException e) {
            status = 400;
            body = Map.of("message", String.valueOf(e), "status", 400);
        }
        byte[] bytes = BackendServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The index records whose title, author or kind holds every word of the query (all for an empty one). */
    private static Object query(BackendServer server, JsonObject request) {
        String query = request.has("query") ? request.get("query").getAsString() : "";
        int perPage = request.has("hitsPerPage") ? request.get("hitsPerPage").getAsInt() : 20;
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> record : index(server)) {
            // Matching is a plain lowercase substring test on every word, with no typo tolerance
            // or relevance ranking as Algolia has. Hits keep the index's order: sessions, then
            // quick taps, then challenges.
            String haystack = (record.get("title") + " " + record.get("author") + " " + record.get("sub_header")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
                if (!word.isEmpty() && !haystack.contains(word)) all = false;
            }
            // nbHits counts only the hits returned, at most hitsPerPage. Algolia's nbHits counts
            // all matches. A page parameter is ignored: the answer is always page 0 of 1.
            if (all && hits.size() < perPage) hits.add(record);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("hits", hits);
        answer.put("nbHits", hits.size());
        answer.put("page", 0);
        answer.put("nbPages", 1);
        answer.put("hitsPerPage", perPage);
        answer.put("exhaustiveNbHits", true);
        answer.put("query", query);
        answer.put("params", "query=" + query);
        // Fixed at 1; Algolia reports the time the query took.
        answer.put("processingTimeMS", 1);
        if (request.has("clickAnalytics") && request.get("clickAnalytics").getAsBoolean()) {
            // The queryID is random and is not stored, so nothing links a later insights event to
            // this search. Algolia ties click and conversion events to the query through it.
            answer.put("queryID", UUID.randomUUID().toString().replace("-", ""));
        }
        return answer;
    }

    /** Keeps the insights events; each needs its name, type, index, user token and objects. */
    private static Object events(BackendServer server, JsonObject request) throws ApiError {
        JsonArray events = request.getAsJsonArray("events");
        if (events == null || events.isEmpty()) throw new ApiError(422, "No events");
        List<Map<String, Object>> kept = new ArrayList<>();
        for (JsonElement e : events) {
            JsonObject event = e.getAsJsonObject();
            for (String field : List.of("eventName", "eventType", "index", "userToken", "objectIDs")) {
                if (!event.has(field)) throw new ApiError(422, "Missing " + field);
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> map = BackendServer.GSON.fromJson(event, Map.class);
            kept.add(map);
        }
        // Events are kept as sent. No check ties their objectIDs or queryID to the index or to a
        // search.
        synchronized (server.store.insightsEvents) {
            server.store.insightsEvents.addAll(kept);
        }
        return Map.of("status", 200, "message", "OK");
    }

    /** The catalog as search records (the fields the app's hit mapper reads). */
    static List<Map<String, Object>> index(BackendServer server) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (JsonElement e : server.catalog.array("sessions")) {
            JsonObject s = e.getAsJsonObject();
            records.add(record("SESSION", "session", s, "Session", s.has("author") ? s.get("author").getAsString() : "",
                    String.valueOf(s.get("duration").getAsInt()), !isFree(s)));
        }
        for (JsonElement e : server.catalog.array("quick_taps")) {
            JsonObject q = e.getAsJsonObject();
            records.add(record("QUICK_TAP_SESSION", "quick_tap", q, "Quick Tap", "", String.valueOf(q.get("duration").getAsInt()), !isFree(q)));
        }
        for (JsonElement e : server.catalog.array("challenges")) {
            JsonObject c = e.getAsJsonObject();
            records.add(record("CHALLENGE", "challenge", c, "Challenge", "", c.getAsJsonArray("session_ids").size() + " days", !isFree(c)));
        }
        return records;
    }

    private static Map<String, Object> record(String type, String key, JsonObject item, String header, String author, String details, boolean premium) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("objectID", key + "_" + item.get("id").getAsInt());
        r.put("object_id", item.get("id").getAsInt());
        r.put("object_type", type);
        r.put("title", item.get("title").getAsString());
        r.put("author", author);
        r.put("sub_header", header);
        r.put("image_url", "");
        r.put("object_details", details);
        r.put("premium_contents", premium);
        return r;
    }

    private static boolean isFree(JsonObject item) {
        return item.has("is_free") && item.get("is_free").getAsInt() == 1;
    }

    // ---- the backend's search lists ----

    /** The catalog's top searches, the ones users searched most first (the catalog's order on a tie). */
    private static Object top(BackendServer server, Request r) throws ApiError {
        AccountEndpoints.requireUser(server.store, r);
        Map<String, Integer> counts = new HashMap<>();
        for (List<Map<String, Object>> searches : server.store.recentSearches.values()) {
            synchronized (searches) {
                for (Map<String, Object> s : searches) counts.merge(((String) s.get("search_text")).toLowerCase(Locale.ROOT), 1, Integer::sum);
            }
        }
        List<String> terms = new ArrayList<>();
        for (JsonElement e : server.catalog.array("top_searches")) terms.add(e.getAsString());
        List<String> ranked = new ArrayList<>(terms);
        ranked.sort((a, b) -> counts.getOrDefault(b.toLowerCase(Locale.ROOT), 0) - counts.getOrDefault(a.toLowerCase(Locale.ROOT), 0));
        List<Map<String, Object>> objects = new ArrayList<>();
        for (String term : ranked) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("top_search_id", terms.indexOf(term) + 1);
            o.put("value", term);
            o.put("sort_order", objects.size() + 1);
            objects.add(o);
        }
        return list(objects);
    }

    /** The catalog's suggested items ("kind:id"), as search records. */
    private static Object suggested(BackendServer server, Request r) throws ApiError {
        AccountEndpoints.requireUser(server.store, r);
        Map<String, Map<String, Object>> byId = new HashMap<>();
        for (Map<String, Object> record : index(server)) byId.put((String) record.get("objectID"), record);
        List<Map<String, Object>> objects = new ArrayList<>();
        for (JsonElement e : server.catalog.array("suggested_searches")) {
            Map<String, Object> record = byId.get(e.getAsString());
            if (record != null) objects.add(record);
        }
        return list(objects);
    }

    /** The user's recent searches, latest first. */
    private static Object recent(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        List<Map<String, Object>> searches = server.store.recentSearchesOf(user.id);
        synchronized (searches) {
            List<Map<String, Object>> objects = new ArrayList<>();
            for (int i = searches.size() - 1; i >= 0; i--) objects.add(searches.get(i));
            return list(objects);
        }
    }

    /** Adds a search; searching the same text again moves it to the front. At most 10 are kept. */
    private static Object addRecent(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        String text = r.require("search_text");
        List<Map<String, Object>> searches = server.store.recentSearchesOf(user.id);
        synchronized (searches) {
            searches.removeIf(s -> text.equalsIgnoreCase((String) s.get("search_text")));
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("search_text", text);
            s.put("user_recent_search_id", String.valueOf(server.store.nextRecentSearchId()));
            s.put("user_id", user.id);
            searches.add(s);
            while (searches.size() > 10) searches.remove(0);
        }
        return BackendServer.status("Recent search added");
    }

    private static Object deleteRecent(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        String id = r.require("user_recent_search_id");
        List<Map<String, Object>> searches = server.store.recentSearchesOf(user.id);
        synchronized (searches) {
            if (!searches.removeIf(s -> id.equals(s.get("user_recent_search_id")))) throw new ApiError(404, "No such recent search: " + id);
        }
        return BackendServer.status("Recent search deleted");
    }

    private static Object clearRecent(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        List<Map<String, Object>> searches = server.store.recentSearchesOf(user.id);
        synchronized (searches) {
            searches.clear();
        }
        return BackendServer.status("Recent searches cleared");
    }

    private static Map<String, Object> list(List<Map<String, Object>> objects) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("objects", objects);
        answer.put("count", objects.size());
        return answer;
    }
}
