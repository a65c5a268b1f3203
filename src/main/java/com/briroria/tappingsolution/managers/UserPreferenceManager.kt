package com.briroria.tappingsolution.managers

import android.content.SharedPreferences
import androidx.core.content.edit
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.ui.theme.ThemeEnum
import com.briroria.tappingsolution.utils.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.LinkedHashMap

/**
 * Manager class to store and retrieve user preferences aka settings
 * @param sharedPreferences: [SharedPreferences] for the app
 */
class UserPreferenceManager(
    val sharedPreferences: SharedPreferences,
    val gson: Gson
) {

    /**
     * Retrieves the user's auth token
     *
     * @return The user's auth token if it exists. Else returns null
     */
    fun getUserToken(): String? {
        val tokenFromPrefs = sharedPreferences.getString(CACHED_USER_TOKEN, null)
        if (tokenFromPrefs == null) {
            // Fall back to the cached user and store its token for later lookups
            return AppUtils.getCurrentUser(sharedPreferences)?.userToken?.let {
                // Writes the token under its own key so later calls skip parsing the cached user.
                // The androidx edit block applies asynchronously by default.
                sharedPreferences.edit {
                    putString(CACHED_USER_TOKEN, it)
                }
                return@let it
            }
        }
        return tokenFromPrefs
    }

    /**
     * Returns the logged in user's info
     *
     * @return Returns the user's Id if they're logged in, -1 otherwise
     */
    fun getUserId(): Int =
        AppUtils.getCurrentUser(sharedPreferences)?.userId ?: -1

    /** The stored current user (key "CURRENT_USER", as UserManager2 stores it), or null. */
    val user: User?
        get() = AppUtils.getCurrentUser(sharedPreferences)

    fun saveUser(user: User) = sharedPreferences.edit { putString("CURRENT_USER", gson.toJson(user)) }

    fun loadUserId(): Int = getUserId()

    /** Clears every stored preference. */
    fun clearAll() = sharedPreferences.edit { clear() }

    /**
     * Returns true if the user is logged in, else false
     */
    fun isUserLoggedIn(): Boolean {
        // A user id of -1 is the logged-out sentinel from getUserId, so a real id of -1 would also
        // count as logged out.
        return getUserId() != -1
    }

    /**
     * Determines if the user is set as premium locally or not
     */
    fun isUserPremium(): Boolean {
        return if (isUserLoggedIn()) sharedPreferences.getBoolean(
            "${getUserId()}_$USER_IS_PREMIUM", false
        ) else false
    }

    /**
     * Determines if a session of a series is marked as completed or not
     *
     * @param userSeriesId : user series id [Int]the unique identifier for the series
     * @param numberOfSessions : [Int] the id of the session in the series
     *
     * @return returns true if the session is marked as completed else returns false
     */
    fun isSessionCompletedInSeries(userSeriesId: Int, numberOfSessions: Int): Boolean {
        return if (isUserLoggedIn()) sharedPreferences.getBoolean(
            "${getUserId()}_userSeriesId_${userSeriesId}_completedSession_$numberOfSessions",
            false
        ) else false
    }

    /**
     * Determines if the tutorial is completed or not
     */
    fun isTutorialCompleted(): Boolean {
        return if (isUserLoggedIn()) sharedPreferences.getBoolean(
            "${getUserId()}_$COMPLETED_TUTORIAL",
            false
        ) else false
    }

    /**
     * Determines if the skipping the individual session is set by user or not
     *
     * @param sessionId: [Int] the unique identifier for the session
     *
     * @return returns true if skipping is set for the session else returns false
     */
    fun isSessionSkipped(sessionId: Int?): Boolean {
        // A null session id always reads as not skipped.
        return if (sessionId != null && isUserLoggedIn()) sharedPreferences.getBoolean(
            "${getUserId()}_${sessionId}_$SKIP_SESSION",
            false
        ) else false
    }

    /**
     * Determines if the skipping all sessions globally is set by user or not
     *
     * @return returns true if skipping is set for all sessions globally else returns false
     */
    fun isSessionSkipGlobalSwitchOn(): Boolean {
        return if (isUserLoggedIn()) sharedPreferences.getBoolean(
            "${getUserId()}_$SKIP_SESSION_GLOBAL_SWITCH",
            false
        ) else false
    }

    /**
     * Determines if the skipping the series is set by user or not
     *
     * @param seriesId : [Int] the unique identifier for the series
     *
     * @return returns true if skipping is set for that series by user else returns false
     */
    fun isSeriesSkipped(seriesId: Int): Boolean {
        // A series id of 0 always reads as not skipped, with no preference lookup.
        return if (isUserLoggedIn() && seriesId != 0) sharedPreferences.getBoolean(
            "${getUserId()}_${seriesId}_$SKIP_SERIES",
            false
        ) else false
    }

    /**
     * Returns whether this is the first interaction with Peltedor, true if no value is stored
     */
    fun isFirstInteractionWithPeltedor(): Boolean {
        // This flag is device-wide rather than per user, and it is true until something stores
        // false.
        return sharedPreferences.getBoolean(IS_FIRST_INTERACTION, true)
    }

    /**
     * Determines if notification is enabled or not
     */
    fun isNotificationSwitchOn(): Boolean {
        return sharedPreferences.getBoolean(NOTIFICATION_SWITCH, false)
    }

    /**
     * Retrieves a local flag for user from preferences
     *
     * @param name: [String] The flag identifier for which to fetch from preferences
     *
     * @return Returns true if there is a value selected, false if not, or if the user is not logged in
     */
    fun getUserFlag(name: String): Boolean {
        // The flag name is appended to the user id, e.g. user 7 and "foo" give "7_foo".
        return if (isUserLoggedIn()) sharedPreferences.getBoolean(
            "${getUserId()}_$name", false
        ) else false
    }

    /** Sets the user's local flag [name] (the one getUserFlag reads); nothing while logged out. */
    fun setUserFlag(name: String) {
        if (isUserLoggedIn()) sharedPreferences.edit { putBoolean("${getUserId()}_$name", true) }
    }

    /** Whether the user has begun the welcome videos (written from WelcomeVideoActivity). */
    fun hasStartedOnboarding(): Boolean = getUserFlag(STARTED_ONBOARDING)

    /** Marks the welcome videos as begun for the user. */
    fun setStartedOnboarding() = setUserFlag(STARTED_ONBOARDING)

    /**
     * Gets the stored time in millis
     *
     * @return the stored time in milliseconds. 0 if the value could not be retrieved
     */
    fun getTimeInMillis(): Long {
        return sharedPreferences.getLong(TIME_IN_MILLIS, 0)
    }

    /**
     * Gets the color mode for the app theme
     *
     * @return the [ThemeEnum] corresponding to the user's selection. If the value could not be retrieved,
     * it defaults to [ThemeEnum.DARK]; unknown values map to [ThemeEnum.SYSTEM]
     */
    fun getColorMode(): ThemeEnum {
        // Matching is case-sensitive. A missing value gives DARK, while any other stored string
        // gives SYSTEM.
        return when (sharedPreferences.getString(
            COLOR_MODE, "Dark"
        )) {
            "Dark" -> {
                ThemeEnum.DARK
            }

            "Light" -> {
                ThemeEnum.LIGHT
            }

            else -> {
                ThemeEnum.SYSTEM
            }
        }
    }

    /** Stores the theme picked in settings under the key getColorMode reads. */
    fun setColorMode(themeMode: ThemeEnum) {
        sharedPreferences.edit().putString(COLOR_MODE, themeMode.key).apply()
    }


    /**
     * Retrieves the audiobook progress data for user
     * @return  [Map] of audiobook and their progress
     */
    fun getAudiobookChapterProgressMap(): Map<String, Long> {
        // The key is built without a login check, so a logged-out call reads
        // "-1_AUDIOBOOK_LAST_CHAPTER_"; user 42 reads "42_AUDIOBOOK_LAST_CHAPTER_". It must match
        // the key in saveAudiobookChapterProgressMap.
        val jsonString = sharedPreferences.getString("${getUserId()}_$AUDIOBOOK_PROGRESS", "")

        // A TypeToken keeps the generic String-to-Long map type, which erasure would otherwise
        // lose, so Gson builds the map with Long values.
        val chapterMapType = object :  TypeToken<MutableMap<String, Long>>(){}.type

        // If Gson returns null, callers get an empty map instead.
        return gson.fromJson(jsonString, chapterMapType) ?: mapOf()
    }

    /**
     * Checks whether the user has selected the option to always skip tapping meditations for the given series.
     *
     * @param seriesId [Int] - The series Id for the series
     */
    fun isAudiobookTappingSkipped(seriesId: Int): Boolean {
        return if (isUserLoggedIn()) sharedPreferences.getBoolean(
            "${getUserId()}_${seriesId}_$SKIP_AUDIOBOOK_TAPPING",
            false
        ) else false
    }


    /** Written from SeriesCallbacks: whether the rating is skipped after this series' sessions (read by [isSeriesSkipped]). */
    fun setSkipState(seriesId: Int, skip: Boolean) {
        sharedPreferences.edit { putBoolean("${getUserId()}_${seriesId}_$SKIP_SERIES", skip) }
    }

    /** Written from SeriesStateCollector: marks a series as completed for the current user. */
    fun markSeriesCompleted(seriesId: Int) {
        // The key SeriesViewModel.isSeriesCompleted reads.
        sharedPreferences.edit { putBoolean("${getUserId()}_completedSeries_$seriesId", true) }
    }

    /**
     * Removes the completedSeries value for a specific series id from preferences.
     *
     * @param seriesId: [Int] the id of the series to remove
     */
    fun removeCompletedSeries(seriesId: Int) {
        sharedPreferences.edit {
            // There is no login check here, so a logged-out call removes a key prefixed with "-1".
            remove("${getUserId()}_completedSeries_$seriesId")
        }
    }

    /**
     * Removes the completedSession value for a specific series and session Id from preferences
     *
     * @param seriesId: [Int] the id of the series associated with the sesssion
     * @param sessionId: [Int] the id of the session or pack
     */
    fun removeCompletedSession(seriesId: Int, sessionId: Int) {
        sharedPreferences.edit {
            // Must stay identical to the key read in isSessionCompletedInSeries, or the removal
            // misses the stored flag.
            remove("${getUserId()}_userSeriesId_${seriesId}_completedSession_$sessionId")
        }
    }

    /**
     * Records the audiobook progress for the user
     * @param audiobookProgressMap [LinkedHashMap] of audiobook id to progress
     */
    fun saveAudiobookChapterProgressMap(
        audiobookProgressMap: LinkedHashMap<String, Long>
    ) {
        sharedPreferences.edit {
            putString(
                "${getUserId()}_$AUDIOBOOK_PROGRESS",
                gson.toJson(audiobookProgressMap)
            )
        }
    }

    /**
     * Sets the tutorial state for the user
     */
    fun setTutorialCompleted() {
        if (isUserLoggedIn()) sharedPreferences.edit {
            putBoolean("${getUserId()}_$COMPLETED_TUTORIAL", true)
        }
    }

    /**
     * Set if user is premium or not
     */
    fun setUserPremium(value: Boolean) {
        if (isUserLoggedIn()) sharedPreferences.edit {
            putBoolean(
                "${getUserId()}_$USER_IS_PREMIUM",
                value
            )
        }

    }

    /** Stores the reminder's next time (the alarm moves it on a day at a time). */
    fun updateTimeInMillis(timeInMillis: Long) = sharedPreferences.edit { putLong(TIME_IN_MILLIS, timeInMillis) }

    /** The reminder switch, stored where isNotificationSwitchOn reads it. */
    fun setReminderEnabled(enabled: Boolean) = sharedPreferences.edit { putBoolean(NOTIFICATION_SWITCH, enabled) }

    fun isReminderEnabled(): Boolean = isNotificationSwitchOn()

    /** The user's Health Connect preference (the health screen's toggle). */
    fun isAvailable(): Boolean = sharedPreferences.getBoolean(HEALTH_PREFERENCE, false)

    fun setAvailable(enabled: Boolean) = sharedPreferences.edit { putBoolean(HEALTH_PREFERENCE, enabled) }

    /** Stores the reminder's time of day as today at that time (the alarm rolls it forward). */
    fun setReminderTime(time: java.time.LocalTime) = updateTimeInMillis(
        time.atDate(java.time.LocalDate.now()).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
    )

    /** The stored reminder's time of day; 20:00 while none is stored. */
    fun getReminderTime(): java.time.LocalTime = getTimeInMillis().takeIf { it > 0L }?.let {
        java.time.Instant.ofEpochMilli(it).atZone(java.time.ZoneId.systemDefault()).toLocalTime().withSecond(0).withNano(0)
    } ?: java.time.LocalTime.of(20, 0)

    /**
     * These strings are persisted keys. Renaming one leaves values already stored under the old
     * key unread.
     */
    companion object {
        private const val CACHED_USER_TOKEN = "token"
        private const val NOTIFICATION_SWITCH = "NOTIFICATION_SWITCH"
        private const val HEALTH_PREFERENCE = "HEALTH_PREFERENCE"
        private const val IS_FIRST_INTERACTION = "IS_FIRST_INTERACTION_WITH_PELTEDOR"
        private const val TIME_IN_MILLIS = "TIME_IN_MILLIS"
        private const val COLOR_MODE = "COLOR_MODE"
        private const val SKIP_SESSION = "SKIP_SESSION"
        private const val SKIP_SESSION_GLOBAL_SWITCH = "SKIP_SESSION_GLOBAL_SWITCH"
        private const val SKIP_SERIES = "SKIP_SERIES"
        private const val COMPLETED_TUTORIAL = "completedTutorial"
        private const val STARTED_ONBOARDING = "startedOnboarding"
        private const val USER_IS_PREMIUM = "USER_IS_PREMIUM"
        private const val AUDIOBOOK_PROGRESS = "AUDIOBOOK_LAST_CHAPTER_"
        /**
         * The space is part of the stored key and must be kept to read existing values.
         */
        private const val SKIP_AUDIOBOOK_TAPPING = "SKIP_AUDIOBOOK_TAPPING MEDITATIONS"
    }
}
