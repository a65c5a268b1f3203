/*
 * Part of the backend stand-in (see BackendServer): the dashboard's daily quote and the daily
 * reflections (daily inspirations) list, read from the catalog; a reflection's "favorite" comes
 * from the user's stored favorites ("daily_inspiration:<id>", as update-favorite stores them).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;
import standin.backend.Store.User;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class DashboardEndpoints {
    private DashboardEndpoints() {}

    static void register(BackendServer server) {
        server.handle("fetch-daily-dashboard-quote.php", r -> dailyQuote(server, r));
        server.handle("fetch-all-daily-reflections.php", r -> dailyReflections(server, r));
        server.handle("fetch-recommended-sessions.php", r -> recommendedSessions(server, r));
    }

    /** The quote of the day in the user's time zone: the day of the year picks one of the catalog's quotes. */
    private static Object dailyQuote(BackendServer server, Request r) throws ApiError {
        AccountEndpoints.requireUser(server.store, r);
        ZoneId zone;
        try {
            zone = r.get("timezone") == null ? ZoneId.of("UTC") : ZoneId.of(r.get("timezone"));
        } catch (DateTimeException e) {
            throw new ApiError(422, "Unknown timezone: " + r.get("timezone"));
        }
        JsonArray quotes = server.catalog.array("dashboard_quotes");
        return quotes.get(LocalDate.now(zone).getDayOfYear() % quotes.size());
    }

    private static Object dailyReflections(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        Set<String> favorites = server.store.favoritesOf(user.id);
        JsonArray list = new JsonArray();
        for (JsonElement e : server.catalog.array("daily_reflections")) {
            JsonObject item = e.getAsJsonObject();
            int id = item.get("daily_reflection_id").getAsInt();
            synchronized (favorites) {
                item.addProperty("favorite", favorites.contains("daily_inspiration:" + id) ? 1 : 0);
            }
            // The reflection's audio: the file the catalog's media object names for it (MediaFiles).
            String audio = MediaFiles.url(server, "daily_inspiration", id);
            if (audio != null) item.addProperty("audio_url", audio);
            for (JsonElement a : server.catalog.array("authors")) {
                if (a.getAsJsonObject().get("author_id").equals(item.get("author_id"))) item.add("author", a);
            }
            list.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", list);
        answer.put("description", server.catalog.root.get("daily_reflections_description").getAsString());
        return answer;
    }

    /** The catalog's sessions the user has not played yet, in catalog order, as the app's Session reads them. */
    private static Object recommendedSessions(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        Set<Object> played = new java.util.HashSet<>();
        var plays = server.store.playsOf(user.id);
        synchronized (plays) {
            for (Map<String, Object> play : plays) if ("session".equals(play.get("item_type"))) played.add(play.get("item_id"));
        }
        java.util.List<Map<String, Object>> sessions = new java.util.ArrayList<>();
        for (JsonElement e : server.catalog.array("sessions")) {
            JsonObject s = e.getAsJsonObject();
            int id = s.get("id").getAsInt();
            if (played.contains(id)) continue;
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("session_id", id);
            session.put("session_name", s.get("title").getAsString());
            session.put("session_length_in_sec", s.get("duration").getAsInt());
            session.put("session_is_free", s.get("is_free").getAsInt());
            sessions.add(session);
        }
        return PlayEndpoints.list(sessions);
    }
}
