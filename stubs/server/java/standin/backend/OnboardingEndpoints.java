/*
 * Part of the backend stand-in (see BackendServer): the onboarding attribution survey
 * (save-attribution, fetch-attribution) over the catalog's "attribution_options".
 */
package standin.backend;

import com.google.gson.JsonElement;
import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;
import standin.backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OnboardingEndpoints {
    private OnboardingEndpoints() {}

    static void register(BackendServer server) {
        Store store = server.store;
        server.handle("app/user/save-attribution.php", r -> saveAttribution(store, r));
        // The survey is shown (show) until the user has answered it once.
        server.handle("v2/users/fetch-attribution.php", r -> {
            User user = AccountEndpoints.requireUser(store, r);
            List<String> options = new ArrayList<>();
            for (JsonElement option : server.catalog.array("attribution_options")) options.add(option.getAsString());
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("show", user.attribution == null);
            answer.put("options", options);
            return answer;
        });
    }

    /** Either answer may be left out (the app omits a null one), but not both. */
    private static Object saveAttribution(Store store, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(store, r);
        String source = r.get("attribution_value");
        String ageRange = r.get("age_range");
        if ((source == null || source.isEmpty()) && (ageRange == null || ageRange.isEmpty())) {
            throw new ApiError(400, "Missing field: attribution_value or age_range");
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("user_id", user.id);
        record.put("user_attribution", source);
        record.put("user_age_range", ageRange);
        user.attribution = record;
        return record;
    }
}
