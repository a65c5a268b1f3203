/*
 * Stand-in backend: the settings screens' calls (SettingsItemsProvider): a suggested topic
 * (send-request), a played item's feedback (send-session-feedback), each kept per user, and
 * edit profile's disconnect of a linked account (delete-social-account), and the interests
 * (fetch-user-categories: the catalog's categories, each marked picked or not; pick-category).
 */
package standin.backend;

import standin.backend.BackendServer.ApiError;
import standin.backend.Store.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SettingsEndpoints {
    private SettingsEndpoints() {}

    static void register(BackendServer server) {
        Store store = server.store;
        server.handle("send-request.php", r -> {
            User user = AccountEndpoints.requireUser(store, r);
            String message = r.get("message");
            if (message == null || message.isBlank()) throw new ApiError(422, "Please enter a topic");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("message", message.trim());
            row.put("app_version", r.intOrNull("app_version"));
            row.put("timezone", r.get("timezone"));
            store.suggestions.computeIfAbsent(user.id, k -> Collections.synchronizedList(new ArrayList<>())).add(row);
            return BackendServer.status("Thank you for your suggestion");
        });
        server.handle("send-session-feedback.php", r -> {
            User user = AccountEndpoints.requireUser(store, r);
            Integer sessionId = r.intOrNull("session_id");
            if (sessionId == null) throw new ApiError(422, "Missing session_id");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("session_id", sessionId);
            row.put("start_stress", r.intOrNull("start_stress"));
            row.put("end_stress", r.intOrNull("end_stress"));
            row.put("feedback_text", r.get("feedback_text"));
            row.put("is_quick_tap", r.intOrNull("is_quick_tap"));
            store.feedback.computeIfAbsent(user.id, k -> Collections.synchronizedList(new ArrayList<>())).add(row);
            return BackendServer.status("Feedback received");
        });
        // Edit profile's disconnect of a linked account: Google (1) drops the Google id; an account
        // with no password of its own can't lose its only way in (the app sends it to email setup).
        server.handle("delete-social-account.php", r -> {
            User user = AccountEndpoints.requireUser(store, r);
            Integer type = r.intOrNull("account_type");
            if (type == null || (type != 1 && type != 2)) throw new ApiError(422, "Unknown account type");
            if (user.passwordHash == null) throw new ApiError(409, "Set up an email and password first");
            if (type == 1) user.googleOauthId = null;
            return AccountEndpoints.userJson(user, true);
        });
        server.handle("fetch-user-categories.php", r -> {
            User user = AccountEndpoints.requireUser(store, r);
            Set<Integer> picked = store.interests.getOrDefault(user.id, Set.of());
            List<Map<String, Object>> objects = new ArrayList<>();
            for (JsonElement element : server.catalog.array("categories")) {
                int id = element.getAsJsonObject().get("id").getAsInt();
                Map<String, Object> category = new LinkedHashMap<>();
                category.put("category_id", id);
                category.put("category_title", element.getAsJsonObject().get("title").getAsString());
                category.put("category_description", element.getAsJsonObject().get("description").getAsString());
                category.put("category_is_select_interest", 1);
                category.put("category_is_picked", picked.contains(id) ? 1 : 0);
                objects.add(category);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("objects", objects);
            answer.put("count", objects.size());
            return answer;
        });
        server.handle("pick-category.php", r -> {
            User user = AccountEndpoints.requireUser(store, r);
            Set<Integer> known = new java.util.HashSet<>();
            server.catalog.array("categories").forEach(e -> known.add(e.getAsJsonObject().get("id").getAsInt()));
            Set<Integer> picked = new java.util.LinkedHashSet<>();
            for (JsonElement id : JsonParser.parseString(r.require("category_ids_json")).getAsJsonArray()) {
                if (!known.contains(id.getAsInt())) throw new ApiError(422, "Unknown category " + id);
                picked.add(id.getAsInt());
            }
            store.interests.put(user.id, picked);
            return BackendServer.status("Interests saved");
        });
    }
}
