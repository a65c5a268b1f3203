/*
 * Part of the backend stand-in (see BackendServer): the Quick Taps tab's calls (QuickTapsRepository):
 * the quick taps library (fetch-library with is_quick_tap=1: the catalog's quick taps as the featured
 * row, its quick tap categories with their counts) and one quick tap by id.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;
import standin.backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class QuickTapEndpoints {
    private QuickTapEndpoints() {}

    static void register(BackendServer server) {
        server.handle("fetch-one-quick-tap-session.php", r -> fetchOne(server, r));
    }

    /** Whether a fetch-library call asks for the quick taps library (is_quick_tap=1). */
    static boolean isQuickTapLibrary(Request r) {
        Integer flag = r.intOrNull("is_quick_tap");
        return flag != null && flag == 1;
    }

    /** The quick taps library: every catalog quick tap (free and new as the catalog marks them) and the categories. */
    static Object library(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        List<Map<String, Object>> featured = new ArrayList<>();
        for (JsonElement e : server.catalog.array("quick_taps")) {
            JsonObject q = e.getAsJsonObject();
            Map<String, Object> tile = PlayEndpoints.tile(server, user, "quick_tap", q.get("id").getAsInt(), 0);
            tile.put("is_new", flag(q, "is_new"));
            featured.add(tile);
        }
        List<Map<String, Object>> categories = new ArrayList<>();
        for (JsonElement e : server.catalog.array("quick_tap_categories")) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            category.add("session_ids", category.get("quick_tap_ids"));
            Map<String, Object> tile = LibraryEndpoints.categoryTile(category);
            tile.put("item_type", "category_quick_tap");
            categories.add(tile);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("popular", new ArrayList<>());
        answer.put("recommended", new ArrayList<>());
        answer.put("featured", featured);
        answer.put("categories", categories);
        answer.put("tts_foundation", new ArrayList<>());
        return answer;
    }

    /** One quick tap as the app's QuickTap reads it; premium unless the catalog marks it free. */
    private static Object fetchOne(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        Integer id = r.intOrNull("quick_tap_id");
        if (id == null) throw new ApiError(400, "Not a number: quick_tap_id");
        JsonObject q = server.catalog.byId("quick_taps", id);
        if (q == null) throw new ApiError(404, "No such quick_tap: " + id);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", id);
        answer.put("objectID", "quick_tap_" + id);
        answer.put("title", q.get("title").getAsString());
        answer.put("slug", q.get("title").getAsString().toLowerCase().replaceAll("[^a-z0-9]+", "-"));
        answer.put("is_new", flag(q, "is_new") ? 1 : 0);
        answer.put("is_favorite", server.store.favoritesOf(user.id).contains("quick_tap:" + id));
        answer.put("is_premium", flag(q, "is_free") ? 0 : 1);
        answer.put("is_active", 1);
        answer.put("duration_in_sec", q.get("duration").getAsInt());
        // The video the player plays: the file the catalog's media object names for it, served by MediaFiles.
        String video = MediaFiles.url(server, "quick_tap", id);
        if (video != null) answer.put("video_url", video);
        return answer;
    }

    private static boolean flag(JsonObject item, String name) {
        return item.has(name) && item.get(name).getAsInt() == 1;
    }
}
