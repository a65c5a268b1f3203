/*
 * Part of the backend stand-in (see BackendServer): the Library tab's calls (SessionRepository):
 * the library (popular, recommended, categories, the foundation's collections) computed from the
 * catalog and the stored plays,
 * and the popular searches; the popular sessions' see-all list.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;
import standin.backend.Store.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LibraryEndpoints {
    private LibraryEndpoints() {}

    static void register(BackendServer server) {
        server.handle("v2/library/fetch-library.php", r -> fetchLibrary(server, r));
        server.handle("fetch-popular-sessions.php", r -> popularSessions(server, r));
    }

    /**
     * Popular: the catalog's sessions by how often all users played them (catalog order on ties);
     * recommended: the sessions this user has not played yet; categories with their session counts.
     */
    private static Object fetchLibrary(BackendServer server, Request r) throws ApiError {
        if (QuickTapEndpoints.isQuickTapLibrary(r)) return QuickTapEndpoints.library(server, r);
        User user = AccountEndpoints.requireUser(server.store, r);
        Map<Integer, Integer> playCounts = new HashMap<>();
        Set<Integer> playedByUser = new HashSet<>();
        for (Map.Entry<Integer, List<Map<String, Object>>> e : server.store.plays.entrySet()) {
            synchronized (e.getValue()) {
                for (Map<String, Object> play : e.getValue()) {
                    if (!"session".equals(play.get("item_type"))) continue;
                    int id = (Integer) play.get("item_id");
                    playCounts.merge(id, 1, Integer::sum);
                    if (e.getKey() == user.id) playedByUser.add(id);
                }
            }
        }
        List<Integer> sessionIds = new ArrayList<>();
        for (JsonElement s : server.catalog.array("sessions")) sessionIds.add(s.getAsJsonObject().get("id").getAsInt());
        List<Integer> byPlays = new ArrayList<>(sessionIds);
        byPlays.sort((a, b) -> playCounts.getOrDefault(b, 0) - playCounts.getOrDefault(a, 0));

        List<Map<String, Object>> popular = new ArrayList<>();
        for (int id : byPlays) popular.add(PlayEndpoints.tile(server, user, "session", id, 0));
        List<Map<String, Object>> recommended = new ArrayList<>();
        for (int id : sessionIds) if (!playedByUser.contains(id)) recommended.add(PlayEndpoints.tile(server, user, "session", id, 0));
        List<Map<String, Object>> categories = new ArrayList<>();
        for (JsonElement c : server.catalog.array("categories")) categories.add(categoryTile(c.getAsJsonObject()));

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("popular", popular);
        answer.put("recommended", recommended);
        answer.put("featured", new ArrayList<>());
        answer.put("categories", categories);
        List<Map<String, Object>> foundation = new ArrayList<>();
        for (JsonElement e : server.catalog.array("subcategories")) {
            JsonObject sub = e.getAsJsonObject();
            if (sub.has("foundation") && sub.get("foundation").getAsInt() == 1) foundation.add(subcategoryTile(sub));
        }
        answer.put("tts_foundation", foundation);
        return answer;
    }

    /** The popular sessions' list (a see-all): the library's popular row, as the app's Session reads them. */
    private static Object popularSessions(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        List<Map<String, Object>> sessions = new ArrayList<>();
        for (Object tile : (List<?>) ((Map<?, ?>) fetchLibrary(server, r)).get("popular")) {
            sessions.add(TappingEndpoints.session(server, user, server.catalog.byId("sessions", (Integer) ((Map<?, ?>) tile).get("item_id"))));
        }
        return PlayEndpoints.list(sessions);
    }

    /** A catalog subcategory (collection) as the app's TappingMedia reads it. */
    static Map<String, Object> subcategoryTile(JsonObject sub) {
        Map<String, Object> tile = categoryTile(sub);
        tile.put("item_type", "subcategory");
        tile.put("secondary_item_id", sub.get("category_id").getAsInt());
        return tile;
    }

    /** A catalog category as the app's TappingMedia reads it. */
    static Map<String, Object> categoryTile(JsonObject category) {
        Map<String, Object> tile = new LinkedHashMap<>();
        tile.put("item_type", "category");
        tile.put("item_id", category.get("id").getAsInt());
        tile.put("secondary_item_id", 0);
        tile.put("header", null);
        tile.put("name", category.get("title").getAsString());
        tile.put("image_url", "");
        tile.put("author_name", "");
        tile.put("subitem_count", category.getAsJsonArray("session_ids").size());
        tile.put("total_joined", 0);
        tile.put("item_duration", 0);
        tile.put("item_duration_type", null);
        tile.put("item_length_in_sec", 0);
        tile.put("item_progress_in_sec", 0);
        tile.put("is_free", false);
        tile.put("is_new", false);
        tile.put("is_favorite", false);
        return tile;
    }
}
