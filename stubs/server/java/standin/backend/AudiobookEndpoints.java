/*
 * Part of the backend stand-in (see BackendServer): audiobooks. The catalog's "audiobooks" (id,
 * title, author, description, chapters: id, title, duration in seconds, is_free) answered as one
 * audiobook category whose subcategories are the books and whose sessions are the chapters. A
 * user's listening is kept in Store.progressOf(user) under "audiobook:<id>": seconds into the
 * book, the chapter listened to last and seconds into it.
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

final class AudiobookEndpoints {
    private AudiobookEndpoints() {
    }

    static void register(BackendServer server) {
        server.handle("fetch-audiobooks.php", r -> fetch(server, r));
        server.handle("add-audiobook-progress.php", r -> addProgress(server, r));
    }

    private static Object fetch(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        List<Map<String, Object>> books = new ArrayList<>();
        for (JsonElement e : server.catalog.array("audiobooks")) books.add(bookJson(server, user, e.getAsJsonObject()));
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("category_id", 0);
        category.put("category_title", "Audiobooks");
        category.put("category_is_audiobook", 1);
        category.put("category_is_active", 1);
        category.put("category_num_subs", books.size());
        category.put("subcategories", books);
        return PlayEndpoints.list(List.of(category));
    }

    /**
     * Records where the user is in a book, as the player's AudiobookProgress counts it:
     * subcategory_progress seconds into the whole book, session_id the chapter and
     * session_progress seconds into it; answers the book's progress (and a completion event the
     * first time the whole book is heard).
     */
    private static Object addProgress(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        JsonObject book = server.catalog.byId("audiobooks", requireInt(r, "subcategory_id"));
        if (book == null) throw new ApiError(404, "No such audiobook: " + r.get("subcategory_id"));
        int chapterId = requireInt(r, "session_id");
        if (chapter(book, chapterId) == null) throw new ApiError(404, "No such chapter: " + chapterId);
        int bookSeconds = requireInt(r, "subcategory_progress");
        int chapterSeconds = requireInt(r, "session_progress");
        if (bookSeconds < 0 || chapterSeconds < 0) throw new ApiError(422, "Progress must not be negative");
        Map<String, Object> all = server.store.progressOf(user.id);
        Map<String, Object> answer = BackendServer.status("Progress saved");
        synchronized (all) {
            Map<String, Object> record = record(all, book);
            boolean wasDone = percent(book, record) >= 1f;
            record.put("book_sec", Math.min(bookSeconds, totalDuration(book)));
            record.put("last_session", chapterId);
            record.put("session_sec", chapterSeconds);
            answer.put("audiobook_progress", progressJson(server, user, book, record));
            int finished = 0;
            for (JsonElement e : server.catalog.array("audiobooks")) {
                if (percent(e.getAsJsonObject(), record(all, e.getAsJsonObject())) >= 1f) finished++;
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("total_duration", totalDuration(book));
            summary.put("num_audiobook_completed", finished);
            answer.put("summary", summary);
            if (!wasDone && percent(book, record) >= 1f) {
                Map<String, Object> event = new LinkedHashMap<>();
                event.put("completion_event_sent", 1);
                event.put("user_id", user.id);
                event.put("subcategory_id", book.get("id").getAsInt());
                answer.put("completion_event", event);
            }
        }
        return answer;
    }

    static Map<String, Object> bookJson(BackendServer server, User user, JsonObject book) {
        int id = book.get("id").getAsInt();
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("subcategory_id", id);
        json.put("subcategory_title", book.get("title").getAsString());
        json.put("subcategory_description", book.has("description") ? book.get("description").getAsString() : "");
        json.put("subcategory_image", "");
        json.put("subcategory_is_active", 1);
        json.put("subcategory_is_book", 1);
        json.put("subcategory_num_sessions", book.getAsJsonArray("chapters").size());
        json.put("category_id", 0);
        json.put("category_title", "Audiobooks");
        json.put("favorite", server.store.favoritesOf(user.id).contains("audiobook:" + id) ? 1 : 0);
        Map<String, Object> all = server.store.progressOf(user.id);
        Map<String, Object> record;
        synchronized (all) {
            record = record(all, book);
            json.put("audiobook_progress", record.get("last_session") == null ? null : progressJson(server, user, book, record));
        }
        boolean anyFree = false;
        List<Map<String, Object>> chapters = new ArrayList<>();
        int order = 0;
        for (JsonElement e : book.getAsJsonArray("chapters")) {
            JsonObject c = e.getAsJsonObject();
            boolean free = c.has("is_free") && c.get("is_free").getAsInt() == 1;
            anyFree |= free;
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("session_id", c.get("id").getAsInt());
            s.put("session_name", c.get("title").getAsString());
            s.put("session_length_in_sec", c.get("duration").getAsInt());
            s.put("session_sort_order", ++order);
            s.put("session_is_active", 1);
            s.put("session_is_chapter", 1);
            s.put("session_is_free", free ? 1 : 0);
            s.put("subcategory_id", id);
            chapters.add(s);
        }
        json.put("has_free_session", anyFree ? 1 : 0);
        json.put("sessions", chapters);
        return json;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> record(Map<String, Object> all, JsonObject book) {
        return (Map<String, Object>) all.computeIfAbsent("audiobook:" + book.get("id").getAsInt(), k -> new LinkedHashMap<String, Object>());
    }

    private static Map<String, Object> progressJson(BackendServer server, User user, JsonObject book, Map<String, Object> record) {
        int total = totalDuration(book);
        float percent = percent(book, record);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("user_id", user.id);
        p.put("subcategory_id", book.get("id").getAsInt());
        p.put("subcategory_progress", record.getOrDefault("book_sec", 0));
        p.put("subcategory_total_duration", total);
        p.put("session_id", record.get("last_session"));
        p.put("session_progress", record.get("session_sec"));
        p.put("percent_completed", percent);
        p.put("time_remaining", Math.round(total * (1 - percent) / 60f) + " min");
        // The book's author, as the chapters screen reads it from the progress.
        p.put("author", TappingEndpoints.author(server, book.get("author").getAsString()));
        return p;
    }

    /** The share of the book heard. */
    private static float percent(JsonObject book, Map<String, Object> record) {
        int total = totalDuration(book);
        return total == 0 ? 0f : Math.min(1f, (Integer) record.getOrDefault("book_sec", 0) / (float) total);
    }

    private static int totalDuration(JsonObject book) {
        int total = 0;
        for (JsonElement e : book.getAsJsonArray("chapters")) total += e.getAsJsonObject().get("duration").getAsInt();
        return total;
    }

    private static JsonObject chapter(JsonObject book, int id) {
        for (JsonElement e : book.getAsJsonArray("chapters")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static int requireInt(Request r, String name) throws ApiError {
        r.require(name);
        Integer v = r.intOrNull(name);
        if (v == null) throw new ApiError(400, "Not a number: " + name);
        return v;
    }
}
