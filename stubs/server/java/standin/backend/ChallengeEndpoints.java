/*
 * Part of the backend stand-in (see BackendServer): challenges. The catalog's "challenges" (id,
 * title, days, session_ids: one session a day) with the user's joined challenges in
 * Store.challenges (keyed by the user-challenge id, which is the challenge id here: a user joins
 * a challenge once at a time). A day is done when its session was completed
 * (complete-challenge-session, PlayEndpoints), in day order.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;
import standin.backend.Store.User;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChallengeEndpoints {
    private ChallengeEndpoints() {
    }

    static void register(BackendServer server) {
        server.handle("fetch-all-challenges.php", r -> list(server, r, null));
        server.handle("fetch-active-challenges.php", r -> list(server, r, false));
        server.handle("fetch-completed-challenges.php", r -> list(server, r, true));
        server.handle("fetch-challenge-intro.php", r -> intro(server, r));
        server.handle("fetch-challenge.php", r -> one(server, r));
        server.handle("add-user-challenge.php", r -> join(server, r));
        server.handle("update-user-challenge-signature.php", r -> sign(server, r));
        server.handle("edit-challenge-reminder.php", r -> reminder(server, r));
        server.handle("delete-user-challenge.php", r -> leave(server, r));
    }

    /** The catalog's challenges; joined == null: all, false: the user's unfinished ones, true: finished ones. */
    private static Object list(BackendServer server, Request r, Boolean completed) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        List<Map<String, Object>> objects = new ArrayList<>();
        for (JsonElement e : server.catalog.array("challenges")) {
            JsonObject challenge = e.getAsJsonObject();
            Map<String, Object> json = challengeJson(server, user, challenge, false);
            Object userChallenge = json.get("user_challenge");
            if (completed != null) {
                if (userChallenge == null) continue;
                boolean done = Integer.valueOf(1).equals(((Map<?, ?>) userChallenge).get("completed"));
                if (done != completed) continue;
            }
            objects.add(json);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("objects", objects);
        answer.put("count", objects.size());
        return answer;
    }

    /** The challenges tab's intro line, with how many challenges the catalog has. */
    private static Object intro(BackendServer server, Request r) throws ApiError {
        AccountEndpoints.requireUser(server.store, r);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("challenge_intro_text", server.catalog.root.get("challenge_intro_text").getAsString()
                .replace("{count}", String.valueOf(server.catalog.array("challenges").size())));
        return answer;
    }

    private static Object one(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        Map<String, Object> json = challengeJson(server, user, requireChallenge(server, r, "challenge_id"), true);
        json.put("status", "success");
        return json;
    }

    /** Joins the challenge (a second join while it is unfinished is refused). */
    private static Object join(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        JsonObject challenge = requireChallenge(server, r, "challenge_id");
        int id = challenge.get("id").getAsInt();
        var joined = server.store.challengesOf(user.id);
        synchronized (joined) {
            Map<String, Object> old = joined.get(id);
            if (old != null && daysDone(challenge, old) < days(challenge)) throw new ApiError(409, "Challenge already joined");
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("completed_session_ids", new ArrayList<Integer>());
            record.put("set_reminder", requireInt(r, "set_reminder"));
            record.put("notification_epoch", requireLong(r, "notification_epoch"));
            record.put("user_signature", r.get("user_signature"));
            record.put("joined_at", Instant.now().toString());
            joined.put(id, record);
        }
        Map<String, Object> answer = BackendServer.status("Challenge joined");
        answer.put("user_challenge_id", id);
        return answer;
    }

    private static Object sign(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        Map<String, Object> record = requireJoined(server, user, requireInt(r, "user_challenge_id"));
        synchronized (server.store.challengesOf(user.id)) {
            record.put("user_signature", r.require("user_signature"));
        }
        return BackendServer.status("Signature saved");
    }

    private static Object reminder(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        Map<String, Object> record = requireJoined(server, user, requireInt(r, "user_challenge_id"));
        synchronized (server.store.challengesOf(user.id)) {
            record.put("set_reminder", requireInt(r, "set_reminder"));
            record.put("notification_epoch", requireLong(r, "notification_epoch"));
        }
        return BackendServer.status("Reminder saved");
    }

    private static Object leave(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        int id = requireInt(r, "id");
        requireJoined(server, user, id);
        var joined = server.store.challengesOf(user.id);
        synchronized (joined) {
            joined.remove(id);
        }
        return BackendServer.status("Challenge removed");
    }

    /** A challenge as the app's Challenge reads it; with its day sessions when sessions is set. */
    static Map<String, Object> challengeJson(BackendServer server, User user, JsonObject challenge, boolean sessions) {
        int id = challenge.get("id").getAsInt();
        Map<String, Object> record = server.store.challengesOf(user.id).get(id);
        int joins = 0;
        for (Map<Integer, Map<String, Object>> joined : server.store.challenges.values()) {
            if (joined.containsKey(id)) joins++;
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("challenge_id", id);
        json.put("challenge_title", challenge.get("title").getAsString());
        json.put("challenge_description", text(challenge, "description"));
        json.put("challenge_image", "");
        json.put("challenge_is_active", 1);
        json.put("total_days", days(challenge));
        json.put("total_joins", joins);
        json.put("is_new", 0);
        json.put("favorite", server.store.favoritesOf(user.id).contains("challenge:" + id) ? 1 : 0);
        json.put("challenge_day_type", "DAY");
        json.put("challenge_is_free", challenge.has("is_free") ? challenge.get("is_free").getAsInt() : 0);
        json.put("challenge_invite_url", server.root() + "/challenges/" + id);
        int done = record == null ? 0 : daysDone(challenge, record);
        if (record != null) {
            Map<String, Object> uc = new LinkedHashMap<>();
            uc.put("id", id);
            uc.put("challenge_id", id);
            uc.put("user_id", user.id);
            uc.put("completed_sessions", done);
            uc.put("total_sessions", days(challenge));
            uc.put("completed", done >= days(challenge) ? 1 : 0);
            uc.put("set_reminder", record.get("set_reminder"));
            uc.put("notification_epoch", record.get("notification_epoch"));
            uc.put("challenge_state", done >= days(challenge) ? "completed" : done == 0 ? "started" : "active");
            uc.put("user_signature", record.get("user_signature"));
            json.put("user_challenge", uc);
        } else if (sessions) {
            // Not joined: the detail's user challenge has no state, so the screen offers to join.
            Map<String, Object> uc = new LinkedHashMap<>();
            uc.put("challenge_id", id);
            uc.put("completed_sessions", 0);
            uc.put("total_sessions", days(challenge));
            uc.put("completed", 0);
            uc.put("challenge_state", "");
            json.put("user_challenge", uc);
        } else {
            json.put("user_challenge", null);
        }
        if (sessions) {
            List<Map<String, Object>> list = new ArrayList<>();
            JsonArray ids = challenge.getAsJsonArray("session_ids");
            for (int day = 0; day < ids.size(); day++) {
                int sessionId = ids.get(day).getAsInt();
                JsonObject session = server.catalog.byId("sessions", sessionId);
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("session_id", sessionId);
                s.put("session_name", session == null ? "" : session.get("title").getAsString());
                s.put("session_length_in_sec", session == null || !session.has("duration") ? 0 : session.get("duration").getAsInt());
                s.put("session_is_free", session == null || !session.has("is_free") ? 0 : session.get("is_free").getAsInt());
                s.put("challenge_day", String.valueOf(day + 1));
                s.put("challenge_id", id);
                s.put("session_type", "Session");
                s.put("session_main_url", MediaFiles.url(server, "session", sessionId));
                s.put("session_completed", day < done ? 1 : 0);
                list.add(s);
            }
            json.put("sessions", list);
        }
        return json;
    }

    /** How many days, in order, have their session among the completions (each completion counts once). */
    @SuppressWarnings("unchecked")
    static int daysDone(JsonObject challenge, Map<String, Object> record) {
        List<Integer> left = new ArrayList<>((List<Integer>) record.getOrDefault("completed_session_ids", List.of()));
        JsonArray ids = challenge.getAsJsonArray("session_ids");
        int done = 0;
        for (JsonElement e : ids) {
            if (!left.remove((Integer) e.getAsInt())) break;
            done++;
        }
        return done;
    }

    private static int days(JsonObject challenge) {
        return challenge.getAsJsonArray("session_ids").size();
    }

    private static JsonObject requireChallenge(BackendServer server, Request r, String field) throws ApiError {
        int id = requireInt(r, field);
        JsonObject challenge = server.catalog.byId("challenges", id);
        if (challenge == null) throw new ApiError(404, "No such challenge: " + id);
        return challenge;
    }

    private static Map<String, Object> requireJoined(BackendServer server, User user, int userChallengeId) throws ApiError {
        Map<String, Object> record = server.store.challengesOf(user.id).get(userChallengeId);
        if (record == null) throw new ApiError(404, "No such user challenge: " + userChallengeId);
        return record;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static int requireInt(Request r, String name) throws ApiError {
        r.require(name);
        Integer v = r.intOrNull(name);
        if (v == null) throw new ApiError(400, "Not a number: " + name);
        return v;
    }

    private static long requireLong(Request r, String name) throws ApiError {
        try {
            return Long.parseLong(r.require(name));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Not a number: " + name);
        }
    }
}
