/*
 * Part of the backend stand-in (see BackendServer): the downloads record DownloadManagerImpl keeps
 * on the backend. add-downloaded-session(s-batch) stores session ids per user, remove-download-session
 * drops them, fetch-downloaded-sessions answers the stored sessions from the catalog.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;
import standin.backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DownloadEndpoints {
    private DownloadEndpoints() {}

    static void register(BackendServer server) {
        server.handle("add-downloaded-session.php", r -> add(server, r));
        server.handle("add-downloaded-sessions-batch.php", r -> addBatch(server, r));
        server.handle("remove-download-session.php", r -> remove(server, r));
        server.handle("fetch-downloaded-sessions.php", r -> fetch(server, r));
    }

    private static Object add(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        Integer id = r.intOrNull("session_id");
        if (id == null) throw new ApiError(400, "Not a number: session_id");
        store(server, user, List.of(id));
        return BackendServer.status("Session downloaded");
    }

    /** "sessions" is one JSON array of {session_id, downloaded_as_audiobook}. */
    private static Object addBatch(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        List<Integer> ids = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.require("sessions")).getAsJsonArray()) {
                ids.add(e.getAsJsonObject().get("session_id").getAsInt());
            }
        } catch (RuntimeException e) {
            throw new ApiError(400, "sessions must be a JSON array of {session_id}");
        }
        store(server, user, ids);
        return BackendServer.status(ids.size() + " sessions downloaded");
    }

    /** "session_ids" holds the ids separated by commas. */
    private static Object remove(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        Set<Integer> downloads = server.store.downloadsOf(user.id);
        synchronized (downloads) {
            for (String part : r.require("session_ids").split(",")) {
                if (part.isBlank()) continue;
                try {
                    downloads.remove(Integer.valueOf(part.trim()));
                } catch (NumberFormatException e) {
                    throw new ApiError(400, "Not a number in session_ids: " + part);
                }
            }
        }
        return BackendServer.status("Downloads removed");
    }

    private static Object fetch(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        List<Map<String, Object>> sessions = new ArrayList<>();
        Set<Integer> downloads = server.store.downloadsOf(user.id);
        synchronized (downloads) {
            for (int id : downloads) {
                var item = item(server, id);
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("session_id", id);
                s.put("session_name", item.get("title").getAsString());
                s.put("session_main_url", MediaFiles.url(server, "session", id));
                int seconds = item.has("duration") ? item.get("duration").getAsInt() : 0;
                s.put("session_length_in_sec", seconds);
                sessions.add(s);
            }
        }
        return PlayEndpoints.list(sessions);
    }

    /** Only catalog sessions and audiobook chapters (the app's sessions of a book) are stored; an unknown id refuses the whole call. */
    private static void store(BackendServer server, User user, List<Integer> ids) throws ApiError {
        for (int id : ids) {
            if (item(server, id) == null) throw new ApiError(404, "No such session: " + id);
        }
        Set<Integer> downloads = server.store.downloadsOf(user.id);
        synchronized (downloads) {
            downloads.addAll(ids);
        }
    }

    /** The catalog session with this id, or else the audiobook chapter with it. */
    private static com.google.gson.JsonObject item(BackendServer server, int id) {
        var session = server.catalog.byId("sessions", id);
        if (session != null) return session;
        for (JsonElement book : server.catalog.array("audiobooks")) {
            for (JsonElement chapter : book.getAsJsonObject().getAsJsonArray("chapters")) {
                if (chapter.getAsJsonObject().get("id").getAsInt() == id) return chapter.getAsJsonObject();
            }
        }
        return null;
    }
}
