/*
 * Stand-in backend: the subscription calls of network/TappingApi.kt – the cancellation reasons
 * the manage-subscription screen offers (the catalog's "cancellation_reasons") and the reason a
 * user gives when cancelling, stored per user (Store.cancellationReasons) – and the post-trial
 * offer's promo banners (the catalog's "promo_banners": the win-back ones or the others, as the
 * request's is_winback asks).
 */
package standin.backend;

import standin.backend.BackendServer.ApiError;
import standin.backend.Store.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

final class SubscriptionEndpoints {
    private SubscriptionEndpoints() {}

    static void register(BackendServer server) {
        Store store = server.store;
        server.handle("fetch-promo-banners.php", r -> {
            boolean winback = Boolean.parseBoolean(r.get("is_winback")) || "1".equals(r.get("is_winback"));
            JsonArray banners = new JsonArray();
            for (JsonElement e : server.catalog.array("promo_banners")) {
                if (e.getAsJsonObject().get("is_winback").getAsBoolean() == winback) banners.add(e);
            }
            Map<String, Object> answer = new LinkedHashMap<>(BackendServer.status("Promo banners"));
            answer.put("objects", banners);
            answer.put("count", banners.size());
            return answer;
        });
        server.handle("fetch-all-cancellation-reasons.php", r -> {
            AccountEndpoints.requireUser(store, r);
            JsonArray reasons = server.catalog.array("cancellation_reasons");
            Map<String, Object> answer = new LinkedHashMap<>(BackendServer.status("Cancellation reasons"));
            answer.put("objects", reasons);
            answer.put("count", reasons.size());
            return answer;
        });
        server.handle("add-user-cancellation-reason.php", r -> {
            User user = AccountEndpoints.requireUser(store, r);
            Integer id = r.intOrNull("cancellation_id");
            JsonObject reason = null;
            for (JsonElement e : server.catalog.array("cancellation_reasons")) {
                if (id != null && e.getAsJsonObject().get("cancellation_id").getAsInt() == id) reason = e.getAsJsonObject();
            }
            if (reason == null) throw new ApiError(400, "Unknown cancellation reason");
            store.cancellationReasons.computeIfAbsent(user.id, k -> new ArrayList<>()).add(id);
            JsonObject saved = new JsonObject();
            saved.addProperty("user_id", user.id);
            saved.addProperty("cancellation_id", id);
            saved.addProperty("reason", reason.get("reason").getAsString());
            Map<String, Object> answer = new LinkedHashMap<>(BackendServer.status("Cancellation reason saved"));
            JsonArray objects = new JsonArray();
            objects.add(saved);
            answer.put("objects", objects);
            return answer;
        });
    }
}
