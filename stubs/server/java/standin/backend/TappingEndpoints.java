/*
 * Part of the backend stand-in (see BackendServer): the tapping lists and session details:
 * fetch-session answers one catalog session with its description, category, author and
 * whether the user favorited it (the favorites update-favorite stores); fetch-category a
 * catalog category with its sessions and its collections (the catalog's subcategories of that
 * category); fetch-subcategory one collection with its sessions.
 */
package standin.backend;

import com.google.gson.JsonObject;
import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;
import standin.backend.Store.User;

import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TappingEndpoints {
    private TappingEndpoints() {}

    static void register(BackendServer server) {
        server.handle("fetch-session.php", r -> fetchSession(server, r));
        server.handle("fetch-category.php", r -> fetchCategory(server, r));
        server.handle("fetch-subcategory.php", r -> fetchSubcategory(server, r));
    }

    private static Object fetchSession(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        int id = intField(r, "session_id");
        JsonObject item = server.catalog.byId("sessions", id);
        if (item == null) throw new ApiError(404, "No such session: " + id);
        return session(server, user, item);
    }

    private static Object fetchCategory(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        int id = intField(r, "category_id");
        JsonObject category = server.catalog.byId("categories", id);
        if (category == null) throw new ApiError(404, "No such category: " + id);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("category_id", id);
        c.put("category_title", category.get("title").getAsString());
        c.put("category_description", category.get("description").getAsString());
        c.put("category_is_active", 1);
        c.put("category_image", "");
        c.put("category_explore_term", category.get("title").getAsString());
        c.put("category_deep_link_android", "");
        c.put("sessions", sessions(server, user, category));
        List<Map<String, Object>> collections = new ArrayList<>();
        for (JsonElement e : server.catalog.array("subcategories")) {
            JsonObject sub = e.getAsJsonObject();
            if (sub.get("category_id").getAsInt() == id) collections.add(subcategory(server, user, sub, category));
        }
        c.put("subcategories", collections);
        c.put("series", new ArrayList<>());
        c.put("decks", new ArrayList<>());
        return c;
    }

    private static Object fetchSubcategory(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        int id = intField(r, "subcategory_id");
        JsonObject sub = server.catalog.byId("subcategories", id);
        // An audiobook is a subcategory too (the chapters screen opened by id).
        JsonObject book = sub == null ? server.catalog.byId("audiobooks", id) : null;
        if (book != null) return AudiobookEndpoints.bookJson(server, user, book);
        if (sub == null) throw new ApiError(404, "No such subcategory: " + id);
        return subcategory(server, user, sub, server.catalog.byId("categories", sub.get("category_id").getAsInt()));
    }

    private static Map<String, Object> subcategory(BackendServer server, User user, JsonObject sub, JsonObject category) {
        Map<String, Object> s = new LinkedHashMap<>();
        List<Map<String, Object>> sessions = sessions(server, user, sub);
        s.put("subcategory_id", sub.get("id").getAsInt());
        s.put("category_id", sub.get("category_id").getAsInt());
        s.put("category_title", category == null ? "" : category.get("title").getAsString());
        s.put("subcategory_title", sub.get("title").getAsString());
        s.put("subcategory_description", sub.get("description").getAsString());
        s.put("subcategory_image", "");
        s.put("subcategory_deep_link_android", "");
        s.put("subcategory_num_sessions", sessions.size());
        s.put("sessions", sessions);
        return s;
    }

    /** The catalog sessions [owner] lists by its session_ids, in that order. */
    private static List<Map<String, Object>> sessions(BackendServer server, User user, JsonObject owner) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement id : owner.getAsJsonArray("session_ids")) {
            JsonObject item = server.catalog.byId("sessions", id.getAsInt());
            if (item != null) list.add(session(server, user, item));
        }
        return list;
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
        s.put("session_author", author(server, item.has("author") ? item.get("author").getAsString() : ""));
        s.put("session_is_favorite", server.store.favoritesOf(user.id).contains("session:" + id) ? 1 : 0);
        return s;
    }

    /** The catalog's author of that name (title, bio, links, as the author bio shows them), else just the name. */
    static Object author(BackendServer server, String name) {
        for (JsonElement a : server.catalog.array("authors")) {
            if (a.getAsJsonObject().get("author_name").getAsString().equals(name)) return a;
        }
        Map<String, Object> author = new LinkedHashMap<>();
        author.put("author_id", 0);
        author.put("author_name", name);
        return author;
    }
}
