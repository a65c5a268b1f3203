/*
 * Stand-in backend: the account calls of the older API client (network/TSService.kt, used by
 * TSRetrofitApi and UserManager): app version, app opens, notification token, password reset,
 * profile and email edits (the analytics figures are AnalyticsEndpoints').
 */
package standin.backend;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;
import standin.backend.Store.User;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ProfileEndpoints {
    private ProfileEndpoints() {}

    static void register(BackendServer server) {
        Store store = server.store;
        // Per user: the app version and the push token the app last sent.
        Map<Integer, Map<String, Object>> devices = store.devices;
        server.handle("update-user-version.php", r -> {
            User user = AccountEndpoints.requireUser(store, r);
            String version = r.require("version_number");
            Map<String, Object> device = devices.computeIfAbsent(user.id, k -> new ConcurrentHashMap<>());
            device.put("version_number", version);
            Integer os = r.intOrNull("os");
            if (os != null) device.put("os", os);
            Map<String, Object> json = AccountEndpoints.userJson(user, true);
            json.put("version_number", version);
            return json;
        });
        // The app records each start of a signed-in user once per process (UserManager2.trackUserAppOpen).
        server.handle("add-user-app-open.php", r -> {
            User user = AccountEndpoints.requireUser(store, r);
            Map<String, Object> device = devices.computeIfAbsent(user.id, k -> new ConcurrentHashMap<>());
            device.merge("app_opens", 1, (a, b) -> (Integer) a + (Integer) b);
            device.put("last_app_open", System.currentTimeMillis());
            return BackendServer.status("App open recorded");
        });
        server.handle("save-notification-token.php", r -> {
            User user = AccountEndpoints.requireUser(store, r);
            devices.computeIfAbsent(user.id, k -> new ConcurrentHashMap<>()).put("token", r.require("token"));
            return BackendServer.status("Token saved");
        });
        server.handle("forgot-password.php", r -> {
            String email = r.require("email");
            Store.User user = store.findByEmail(email);
            if (user == null) throw new ApiError(404, "No account with this email");
            // No email is sent here: the call only adds one to the user's count in
            // store.passwordResets, while the answer still says a reset link was sent.
            store.passwordResets.merge(user.id, 1, Integer::sum);
            return BackendServer.status("A reset link was sent to " + email);
        });
        server.handle("edit-profile.php", r -> {
            User user = AccountEndpoints.requireUser(store, r);
            JsonObject json = JsonParser.parseString(r.require("json")).getAsJsonObject();
            String email = text(json, "user_email");
            String name = text(json, "user_full_name");
            if (email != null && !email.equalsIgnoreCase(user.email)) setEmail(store, user, email);
            if (name != null) user.name = name;
            return AccountEndpoints.userJson(user, true);
        });
        server.handle("update-email-password.php", r -> {
            User user = AccountEndpoints.requireUser(store, r);
            String email = r.require("email");
            String password = r.require("password");
            if (password.length() < 6) throw new ApiError(422, "The password must have at least 6 characters");
            if (!email.equalsIgnoreCase(user.email)) setEmail(store, user, email);
            user.passwordHash = Store.hash(password);
            return AccountEndpoints.userJson(user, true);
        });
    }

    private static void setEmail(Store store, User user, String email) throws ApiError {
        if (!email.contains("@")) throw new ApiError(422, "Invalid email");
        if (store.findByEmail(email) != null) throw new ApiError(409, "This email is already used");
        user.email = email.toLowerCase();
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }
}
