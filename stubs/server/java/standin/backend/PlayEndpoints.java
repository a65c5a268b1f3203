/*
 * Part of the backend stand-in (see BackendServer): item plays, favorites and challenge session
 * completions, the calls SessionRepository makes (also when the offline queue is sent), and the
 * favorites and recents lists read back from them.
 */
package standin.backend;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;
import standin.backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayEndpoints {
    private PlayEndpoints() {}

    static void register(BackendServer server) {
        server.handle("v2/users/add-item-play.php", r -> addItemPlay(server, r));
        server.handle("v2/users/update-favorite.php", r -> updateFavorite(server, r));
        server.handle("complete-challenge-session.php", r -> completeChallengeSession(server, r));
        server.handle("v2/users/fetch-favorites.php", r -> fetchFavorites(server, r));
        server.handle("v2/users/fetch-recents.php", r -> fetchRecents(server, r));
    }

    private static Object addItemPlay(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        String type = r.require("item_type");
        int itemId = requireInt(r, "item_id");
        requireKnown(server, type, itemId);
        int seconds = requireInt(r, "seconds_meditated");
        if (seconds < 0) throw new ApiError(422, "seconds_meditated must not be negative");
        Map<String, Object> play = new LinkedHashMap<>();
        play.put("item_type", type);
        play.put("item_id", itemId);
        play.put("category_id", r.intOrNull("category_id"));
        play.put("subcategory_id", r.intOrNull("subcategory_id"));
        play.put("start_stress", r.intOrNull("start_stress"));
        play.put("end_stress", r.intOrNull("end_stress"));
        play.put("seconds_meditated", seconds);
        play.put("session_completed", Boolean.parseBoolean(r.get("session_completed")));
        play.put("timestamp", r.get("timestamp") == null ? null : Long.valueOf(r.get("timestamp")));
        List<Map<String, Object>> plays = server.store.playsOf(user.id);
        synchronized (plays) {
            plays.add(play);
        }
        return BackendServer.status("Play added");
    }

    private static Object updateFavorite(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        String type = r.require("item_type");
        int itemId = requireInt(r, "item_id");
        requireKnown(server, type, itemId);
        boolean favorite = Boolean.parseBoolean(r.require("is_favorite"));
        var favorites = server.store.favoritesOf(user.id);
        synchronized (favorites) {
            if (favorite) favorites.add(type + ":" + itemId);
            else favorites.remove(type + ":" + itemId);
        }
        return BackendServer.status(favorite ? "Added to favorites" : "Removed from favorites");
    }

    /** Marks the session done in the user's challenge; the challenge is joined on its first session. */
    @SuppressWarnings("unchecked")
    private static Object completeChallengeSession(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        int sessionId = requireInt(r, "session_id");
        int userChallengeId = requireInt(r, "user_challenge_id");
        if (server.catalog.byId("sessions", sessionId) == null) throw new ApiError(404, "No such session: " + sessionId);
        var challenges = server.store.challengesOf(user.id);
        synchronized (challenges) {
            Map<String, Object> challenge = challenges.computeIfAbsent(userChallengeId, k -> new LinkedHashMap<>());
            List<Integer> done = (List<Integer>) challenge.computeIfAbsent("completed_session_ids", k -> new ArrayList<Integer>());
            // Each completion counts: a challenge may repeat a session on several days (ChallengeEndpoints.daysDone).
            done.add(sessionId);
        }
        return BackendServer.status("Session completed");
    }

    /** The user's favorites, oldest first, as media tiles. */
    private static Object fetchFavorites(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        var favorites = server.store.favoritesOf(user.id);
        List<Map<String, Object>> tiles = new ArrayList<>();
        synchronized (favorites) {
            for (String key : favorites) {
                int colon = key.lastIndexOf(':');
                tiles.add(tile(server, user, key.substring(0, colon), Integer.parseInt(key.substring(colon + 1)), 0));
            }
        }
        return list(tiles);
    }

    /** The items the user played, latest first, each once, with the seconds of its latest play. */
    private static Object fetchRecents(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        List<Map<String, Object>> plays = server.store.playsOf(user.id);
        Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
        synchronized (plays) {
            for (int i = plays.size() - 1; i >= 0; i--) {
                Map<String, Object> play = plays.get(i);
                latest.putIfAbsent(play.get("item_type") + ":" + play.get("item_id"), play);
            }
        }
        List<Map<String, Object>> tiles = new ArrayList<>();
        for (Map<String, Object> play : latest.values()) {
            tiles.add(tile(server, user, (String) play.get("item_type"), (Integer) play.get("item_id"), (Integer) play.get("seconds_meditated")));
        }
        return list(tiles);
    }

    /** One media tile as the app's TappingMedia reads it, filled from the catalog where it has the item. */
    static Map<String, Object> tile(BackendServer server, User user, String type, int id, int progressSec) {
        String list = "session".equals(type) ? "sessions" : "quick_tap".equals(type) ? "quick_taps" : "series".equals(type) ? "series" : null;
        var item = list == null ? null : server.catalog.byId(list, id);
        Map<String, Object> tile = new LinkedHashMap<>();
        tile.put("item_type", type);
        tile.put("item_id", id);
        tile.put("secondary_item_id", item != null && item.has("category_id") ? item.get("category_id").getAsInt() : 0);
        tile.put("header", null);
        tile.put("name", item != null ? item.get("title").getAsString() : "");
        tile.put("image_url", "");
        tile.put("author_name", item != null && item.has("author") ? item.get("author").getAsString() : "");
        tile.put("subitem_count", 0);
        tile.put("total_joined", 0);
        int seconds = item != null && item.has("duration") ? item.get("duration").getAsInt() : 0;
        tile.put("item_duration", seconds / 60);
        tile.put("item_duration_type", "min");
        tile.put("item_length_in_sec", seconds);
        tile.put("item_progress_in_sec", progressSec);
        tile.put("is_free", item != null && item.has("is_free") && item.get("is_free").getAsInt() == 1);
        tile.put("is_new", false);
        tile.put("is_favorite", server.store.favoritesOf(user.id).contains(type + ":" + id));
        return tile;
    }

    static Map<String, Object> list(List<Map<String, Object>> objects) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("objects", objects);
        answer.put("count", objects.size());
        return answer;
    }

    /** Sessions and quick taps must be in the catalog; other kinds are taken as sent. */
    private static void requireKnown(BackendServer server, String type, int itemId) throws ApiError {
        String list = "session".equals(type) ? "sessions" : "quick_tap".equals(type) ? "quick_taps" : null;
        if (list != null && server.catalog.byId(list, itemId) == null) throw new ApiError(404, "No such " + type + ": " + itemId);
    }

    private static int requireInt(Request r, String name) throws ApiError {
        r.require(name);
        Integer v = r.intOrNull(name);
        if (v == null) throw new ApiError(400, "Not a number: " + name);
        return v;
    }
}
