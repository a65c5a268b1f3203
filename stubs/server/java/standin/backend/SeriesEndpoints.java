/*
 * Part of the backend stand-in (see BackendServer): series. The catalog's "series" (id, title,
 * days, author, description, is_free, session_ids in series order) with the user's progress
 * computed from the stored plays (PlayEndpoints): a series session is done once a play of it
 * (item_type "session" or "series_session") was sent with session_completed true. A user series
 * exists once one of its sessions is done; its id is the series id. Removing it
 * (delete-user-series) keeps, in Store.progressOf(user) under "series_from:<id>", how many plays
 * were stored then: only later plays count.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;
import standin.backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SeriesEndpoints {
    private SeriesEndpoints() {
    }

    static void register(BackendServer server) {
        server.handle("fetch-one-series.php", r -> one(server, r));
        server.handle("v2/users/fetch-all-user-series.php", r -> userSeries(server, r));
        server.handle("fetch-all-series.php", r -> all(server, r));
        server.handle("delete-user-series.php", r -> remove(server, r));
    }

    private static Object one(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        Integer id = r.intOrNull("series_id");
        if (id == null) throw new ApiError(400, "Not a number: series_id");
        JsonObject series = server.catalog.byId("series", id);
        if (series == null) throw new ApiError(404, "No such series: " + id);
        Map<String, Object> json = seriesJson(server, user, series);
        json.put("status", "success");
        return json;
    }

    private static Object all(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        List<Map<String, Object>> objects = new ArrayList<>();
        for (JsonElement e : server.catalog.array("series")) objects.add(seriesJson(server, user, e.getAsJsonObject()));
        return PlayEndpoints.list(objects);
    }

    /**
     * Drops the user's series (its id is the series id): plays stored so far no longer count
     * towards it, so it starts over.
     */
    private static Object remove(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        Integer id = r.intOrNull("user_series_id");
        JsonObject series = id == null ? null : server.catalog.byId("series", id);
        if (series == null || progress(server, user, series) == null) throw new ApiError(404, "No such user series: " + r.get("user_series_id"));
        List<Map<String, Object>> plays = server.store.playsOf(user.id);
        Map<String, Object> all = server.store.progressOf(user.id);
        synchronized (plays) {
            synchronized (all) {
                all.put("series_from:" + id, plays.size());
            }
        }
        return BackendServer.status("Series removed");
    }

    /** The user's started series, split into unfinished and finished ones. */
    private static Object userSeries(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        List<Map<String, Object>> inProgress = new ArrayList<>();
        List<Map<String, Object>> completed = new ArrayList<>();
        for (JsonElement e : server.catalog.array("series")) {
            JsonObject series = e.getAsJsonObject();
            Map<String, Object> progress = progress(server, user, series);
            if (progress == null) continue;
            int id = series.get("id").getAsInt();
            Map<String, Object> media = new LinkedHashMap<>();
            media.put("item_type", "user_series");
            media.put("item_id", id);
            media.put("header", null);
            media.put("name", series.get("title").getAsString());
            media.put("image_url", "");
            media.put("author_name", text(series, "author"));
            media.put("subitem_count", progress.get("total_sessions"));
            media.put("total_joined", 0);
            media.put("item_duration", series.get("days").getAsInt());
            media.put("item_duration_type", "DAYS");
            media.put("is_free", series.has("is_free") && series.get("is_free").getAsInt() == 1);
            media.put("is_new", false);
            media.put("is_favorite", server.store.favoritesOf(user.id).contains("user_series:" + id));
            media.put("series_id", id);
            media.put("completed_sessions", progress.get("completed_sessions"));
            boolean done = (Boolean) progress.get("completed");
            media.put("completed", done);
            media.put("atom_date_time", progress.get("completed_date"));
            (done ? completed : inProgress).add(media);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("in_progress", inProgress);
        answer.put("completed", completed);
        return answer;
    }

    /** A series as the app's Series reads it, with its sessions in order and the user's progress. */
    static Map<String, Object> seriesJson(BackendServer server, User user, JsonObject series) {
        int id = series.get("id").getAsInt();
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("series_id", id);
        json.put("series_title", series.get("title").getAsString());
        json.put("series_description", text(series, "description"));
        json.put("series_days", series.get("days").getAsInt());
        json.put("series_image", "");
        json.put("series_author", text(series, "author"));
        json.put("series_is_active", true);
        json.put("series_num_sessions", series.getAsJsonArray("session_ids").size());
        json.put("series_is_favorite", server.store.favoritesOf(user.id).contains("series:" + id));
        Map<String, Object> userSeries = progress(server, user, series);
        Object doneIds = userSeries == null ? List.of() : userSeries.get("completed_session_ids");
        List<Map<String, Object>> sessions = new ArrayList<>();
        JsonArray ids = series.getAsJsonArray("session_ids");
        for (int i = 0; i < ids.size(); i++) {
            JsonObject session = server.catalog.byId("sessions", ids.get(i).getAsInt());
            if (session == null) continue;
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("session_id", session.get("id").getAsInt());
            s.put("session_name", session.get("title").getAsString());
            s.put("session_length_in_sec", session.has("duration") ? session.get("duration").getAsInt() : 0);
            s.put("session_sort_order", i + 1);
            s.put("session_is_active", 1);
            s.put("session_is_free", session.has("is_free") ? session.get("is_free").getAsInt() : 0);
            s.put("session_main_url", MediaFiles.url(server, "session", session.get("id").getAsInt()));
            s.put("series_id", id);
            s.put("series_day", i + 1);
            s.put("session_completed", ((List<?>) doneIds).contains(session.get("id").getAsInt()) ? 1 : 0);
            sessions.add(s);
        }
        json.put("sessions", sessions);
        json.put("user_series", userSeries);
        return json;
    }

    /** The user's progress on the series from their completed plays; null before any is done. */
    static Map<String, Object> progress(BackendServer server, User user, JsonObject series) {
        JsonArray ids = series.getAsJsonArray("session_ids");
        Set<Integer> wanted = new LinkedHashSet<>();
        for (JsonElement e : ids) wanted.add(e.getAsInt());
        Set<Integer> done = new LinkedHashSet<>();
        Long lastTimestamp = null;
        List<Map<String, Object>> plays = server.store.playsOf(user.id);
        Map<String, Object> all = server.store.progressOf(user.id);
        synchronized (plays) {
            Object from;
            synchronized (all) {
                from = all.get("series_from:" + series.get("id").getAsInt());
            }
            for (Map<String, Object> play : plays.subList(from == null ? 0 : (Integer) from, plays.size())) {
                Object type = play.get("item_type");
                if (!"session".equals(type) && !"series_session".equals(type)) continue;
                if (!Boolean.TRUE.equals(play.get("session_completed"))) continue;
                int sessionId = (Integer) play.get("item_id");
                if (!wanted.contains(sessionId) || !done.add(sessionId)) continue;
                Object ts = play.get("timestamp");
                if (ts instanceof Long l) lastTimestamp = l;
            }
        }
        if (done.isEmpty()) return null;
        int id = series.get("id").getAsInt();
        boolean completed = done.size() >= wanted.size();
        Map<String, Object> us = new LinkedHashMap<>();
        us.put("id", id);
        us.put("series_id", id);
        us.put("user_id", user.id);
        us.put("completed_sessions", done.size());
        us.put("total_sessions", wanted.size());
        us.put("completed", completed);
        // The app reads completed_time in seconds.
        Long seconds = completed && lastTimestamp != null ? (lastTimestamp > 100_000_000_000L ? lastTimestamp / 1000 : lastTimestamp) : null;
        us.put("completed_time", seconds);
        us.put("completed_date", seconds == null ? null
                : java.time.Instant.ofEpochSecond(seconds).toString().substring(0, 19));
        us.put("completed_session_ids", new ArrayList<>(done));
        return us;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
