/*
 * Part of the backend stand-in (see BackendServer): the user's analytics figures
 * (fetch-user-analytics), which the app hands to Amplitude as user properties. They are computed
 * from the stored plays and the account; nothing is bought here, so there are no purchase dates.
 */
package standin.backend;

import standin.backend.BackendServer.Request;
import standin.backend.Store.User;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AnalyticsEndpoints {
    private AnalyticsEndpoints() {}

    static void register(BackendServer server) {
        server.handle("fetch-user-analytics.php", r -> userAnalytics(server, r));
    }

    private static Object userAnalytics(BackendServer server, Request r) throws BackendServer.ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        ZoneId zone = zoneOf(user);
        LocalDate first = null;
        LocalDate last = null;
        int seconds = 0;
        int count = 0;
        List<Map<String, Object>> plays = server.store.playsOf(user.id);
        synchronized (plays) {
            for (Map<String, Object> play : plays) {
                seconds += (Integer) play.get("seconds_meditated");
                count++;
                // The app sends the play time in seconds; a play without one counts for no day.
                if (play.get("timestamp") instanceof Long time) {
                    LocalDate day = Instant.ofEpochSecond(time).atZone(zone).toLocalDate();
                    if (first == null || day.isBefore(first)) first = day;
                    if (last == null || day.isAfter(last)) last = day;
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("user_id", user.id);
        answer.put("first_session_day", first == null ? null : first.toString());
        answer.put("last_session_day", last == null ? null : last.toString());
        answer.put("all_session_minutes", seconds / 60);
        answer.put("avg_session_minutes", count == 0 ? 0 : seconds / count / 60);
        answer.put("first_time_login", Instant.ofEpochMilli(user.createdAt).atZone(zone).toLocalDate().toString());
        answer.put("first_purchase", null);
        answer.put("last_purchase_date", null);
        return answer;
    }

    /** The user's days are counted in the time zone the app sent, UTC when it sent none or an unknown one. */
    private static ZoneId zoneOf(User user) {
        try {
            return user.timezone == null ? ZoneId.of("UTC") : ZoneId.of(user.timezone);
        } catch (java.time.DateTimeException e) {
            return ZoneId.of("UTC");
        }
    }
}
