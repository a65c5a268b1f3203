/*
 * Part of the backend stand-in (see BackendServer): the tapping lists and session details
 * (P07): fetch-session answers one catalog session with its description, category, author and
 * whether the user favorited it (the favorites update-favorite stores).
 */
package standin.backend;

import com.google.gson.JsonObject;
import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;
import standin.backend.Store.User;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TappingEndpoints {
    private TappingEndpoints() {}

    static void register(BackendServer server) {
        server.handle("fetch-session.php", r -> fetchSession(server, r));
    }

    private static Object fetchSession(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        int id = intField(r, "session_id");
        JsonObject item = server.catalog.byId("sessions", id);
        if (item == null) throw new ApiError(404, "No such session: " + id);
        return session(server, user, item);
    }

    static int intField(Request r, String name) throws ApiError {
        try {
            return Integer.parseInt(r.require(name));
        } catch (NumberFormatException e) {
            throw new ApiError(422, name + " must be a number");
        }
    }

    /** A catalog session in the app's Session form. */
    static Map<String, Object> session(BackendServer server, User user, JsonObject item) {
        int id = item.get("id").getAsInt();
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("session_id", id);
        s.put("session_name", item.get("title").getAsString());
        s.put("session_description", item.has("description") ? item.get("description").getAsString() : "");
        s.put("session_main_url", MediaFiles.url(server, "session", id));
        s.put("session_length_in_sec", item.get("duration").getAsInt());
        s.put("session_is_free", item.get("is_free").getAsInt());
        s.put("session_type", "session");
        int categoryId = item.get("category_id").getAsInt();
        JsonObject category = server.catalog.byId("categories", categoryId);
        s.put("category_id", categoryId);
        s.put("category_title", category == null ? "" : category.get("title").getAsString());
        Map<String, Object> author = new LinkedHashMap<>();
        author.put("author_id", 0);
        author.put("author_name", item.has("author") ? item.get("author").getAsString() : "");
        s.put("session_author", author);
        s.put("session_is_favorite", server.store.favoritesOf(user.id).contains("session:" + id) ? 1 : 0);
        return s;
    }
}
