/*
 * Part of the backend stand-in (see BackendServer): general info, sign-up, login, Google sign-in,
 * the user profile and the age verification record.
 */
package standin.backend;

import com.google.gson.JsonObject;
import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;
import standin.backend.Store.User;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class AccountEndpoints {
    private static final Set<String> AGE_RANGES = Set.of("ADULT", "MINOR", "UNKNOWN");
    private static final Set<String> CONSENTS = Set.of("GRANTED", "NOT_GRANTED", "NOT_REQUIRED", "UNKNOWN");

    private AccountEndpoints() {}

    static void register(BackendServer server) {
        Store store = server.store;
        server.handle("fetch-general-info.php", r -> generalInfo(server, r));
        server.handle("user-signup.php", r -> signup(store, r));
        server.handle("user-login.php", r -> login(store, r));
        server.handle("google-oauth-login.php", r -> googleLogin(store, r));
        server.handle("fetch-user-profile.php", r -> {
            User me = requireUser(store, r);
            Integer id = r.intOrNull("user_id");
            User user = id == null ? me : store.users.get(id);
            if (user == null) throw new ApiError(404, "User not found");
            return userJson(user, user == me);
        });
        server.handle("app/user/fetch-age-verification.php", r -> {
            User user = requireUser(store, r);
            return ageAnswer(user, user.ageVerification == null ? "No age verification on file" : "Age verification found");
        });
        server.handle("app/user/add-n-edit-age-verification.php", r -> saveAgeVerification(store, r));
    }

    /**
     * The user named by requesting_user_id and user_token. A request without them is refused (403);
     * a token that is not the user's current one answers 401, which the app takes as an expired
     * session and logs out.
     */
    public static User requireUser(Store store, Request r) throws ApiError {
        Integer id = r.intOrNull("requesting_user_id");
        String token = r.get("user_token");
        if (id == null || token == null || token.isEmpty()) throw new ApiError(403, "Not signed in");
        User user = store.authenticate(id, token);
        if (user == null) throw new ApiError(401, "Invalid user token");
        return user;
    }

    private static Object generalInfo(BackendServer server, Request r) {
        JsonObject info = server.catalog.object("general_info");
        // The "n+ sessions" figure is the catalog's own session count.
        info.addProperty("app_sessions_plus", String.valueOf(server.catalog.array("sessions").size()));
        // Each welcome video's third line is where it plays from: the file the catalog names for it.
        for (int n = 1; n <= 3; n++) {
            String url = MediaFiles.url(server, "welcome", n);
            var lines = info.get("welcome_" + n);
            if (url != null && lines != null && lines.isJsonArray() && lines.getAsJsonArray().size() > 2) lines.getAsJsonArray().set(2, new com.google.gson.JsonPrimitive(url));
        }
        return info;
    }

    private static Object signup(Store store, Request r) throws ApiError {
        String name = r.require("name");
        String email = r.require("email");
        String password = r.require("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "Please enter a valid email address");
        if (password.length() < 6) throw new ApiError(400, "Password must be at least 6 characters");
        synchronized (store) {
            if (store.findByEmail(email) != null) throw new ApiError(409, "An account with this email already exists");
            User user = store.createUser(name, email, password, r.get("timezone"), "1".equals(r.get("is_tapped")));
            return userJson(user, true);
        }
    }

    private static Object login(Store store, Request r) throws ApiError {
        String email = r.require("email");
        String password = r.require("password");
        User user = store.findByEmail(email);
        if (user == null || !store.passwordMatches(user, password)) throw new ApiError(400, "Incorrect email or password");
        user.token = store.newToken();
        if (r.get("timezone") != null) user.timezone = r.get("timezone");
        return userJson(user, true);
    }

    /**
     * Google sign-in: the ID token must be one issued for the posted Google account id
     * (Store.googleIdTokens). The account signed in with that Google id, else the one with the
     * posted email (which is then linked to it), else a new account, gets a new session token.
     */
    private static Object googleLogin(Store store, Request r) throws ApiError {
        String googleId = r.require("oauth_id");
        String email = r.require("email");
        String idToken = r.require("id_token");
        if (!googleId.equals(store.googleIdTokens.get(idToken))) throw new ApiError(401, "Invalid Google ID token");
        synchronized (store) {
            User user = store.findByGoogleId(googleId);
            if (user == null) user = store.findByEmail(email);
            if (user == null) {
                String name = r.get("name");
                user = store.createUser(name == null || name.isEmpty() ? email : name, email, store.newToken(), null, false);
            }
            user.googleOauthId = googleId;
            user.token = store.newToken();
            return userJson(user, true);
        }
    }

    private static Object saveAgeVerification(Store store, Request r) throws ApiError {
        User user = requireUser(store, r);
        String range = r.require("age_range").toUpperCase();
        String consent = r.require("consent_status").toUpperCase();
        if (!AGE_RANGES.contains(range)) throw new ApiError(422, "Invalid age_range: " + range);
        if (!CONSENTS.contains(consent)) throw new ApiError(422, "Invalid consent_status: " + consent);
        String now = Instant.now().toString();
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("user_id", user.id);
        record.put("age_range", range);
        record.put("consent_status", consent);
        record.put("is_compliant", "ADULT".equals(range) || ("MINOR".equals(range) && "GRANTED".equals(consent)));
        record.put("verification_source", r.require("verification_source"));
        record.put("verification_method", r.require("verification_method"));
        record.put("verified_at", now);
        record.put("consent_granted_at", "GRANTED".equals(consent) ? now : null);
        record.put("state_region", r.get("state_region"));
        boolean existed = user.ageVerification != null;
        user.ageVerification = record;
        return ageAnswer(user, existed ? "Age verification updated" : "Age verification added");
    }

    private static Object ageAnswer(User user, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("message", message);
        answer.put("data", user.ageVerification);
        return answer;
    }

    /** The user as the app's User model reads it; the token only goes to the user themself. */
    public static Map<String, Object> userJson(User user, boolean self) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("user_id", user.id);
        json.put("user_full_name", user.name);
        json.put("user_email", user.email);
        json.put("user_google_oauth_id", user.googleOauthId);
        if (self) json.put("user_token", user.token);
        json.put("is_user_new", System.currentTimeMillis() - user.createdAt < 24L * 3600 * 1000);
        json.put("is_tapped", user.tapped ? 1 : 0);
        json.put("user_timezone", user.timezone);
        json.put("user_subscription_source", null);
        return json;
    }
}
