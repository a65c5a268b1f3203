/*
 * Part of the backend stand-in (see BackendServer): the user's progress history
 * (v2/users/fetch-my-progress), computed from the plays stored by add-item-play, latest first,
 * one page at a time; each play is the played item's tile with when it was played.
 */
package standin.backend;

import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;
import standin.backend.Store.User;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProgressEndpoints {
    private ProgressEndpoints() {}

    static void register(BackendServer server) {
        server.handle("v2/users/fetch-my-progress.php", r -> progress(server, r));
    }

    private static Object progress(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        Integer page = r.intOrNull("page");
        Integer size = r.intOrNull("page_size");
        if (page == null || page < 1 || size == null || size < 1) throw new ApiError(400, "page and page_size must be positive");
        List<Map<String, Object>> plays = server.store.playsOf(user.id);
        List<Map<String, Object>> latestFirst = new ArrayList<>();
        synchronized (plays) {
            for (int i = plays.size() - 1; i >= 0; i--) latestFirst.add(plays.get(i));
        }
        List<Map<String, Object>> data = new ArrayList<>();
        int from = Math.min((page - 1) * size, latestFirst.size());
        for (Map<String, Object> play : latestFirst.subList(from, Math.min(from + size, latestFirst.size()))) {
            Map<String, Object> item = PlayEndpoints.tile(server, user, (String) play.get("item_type"), (Integer) play.get("item_id"), (Integer) play.get("seconds_meditated"));
            item.put("item_duration_type", 0);
            item.put("stress_level_start", play.get("start_stress"));
            item.put("stress_level_end", play.get("end_stress"));
            long seconds = play.get("timestamp") == null ? 0L : (Long) play.get("timestamp");
            item.put("timestamp", seconds);
            item.put("atom_date_time", Instant.ofEpochSecond(seconds).toString());
            data.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("data", data);
        answer.put("page", page);
        answer.put("page_count", (latestFirst.size() + size - 1) / size);
        answer.put("has_more", from + size < latestFirst.size());
        answer.put("total_count", latestFirst.size());
        return answer;
    }
}
