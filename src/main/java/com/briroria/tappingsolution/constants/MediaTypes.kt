package com.briroria.tappingsolution.constants

/**
 * Kinds of media the backend sends in `item_type`, and the app's own session kinds. The order
 * matters: the card composables branch on the ordinal (0 audiobook, 1 daily inspiration,
 * 6 series, 8 challenge, 14 card deck).
 */
enum class MediaTypes(val value: String, val mediaTypeInt: Int) {
    AUDIOBOOK("audiobook", 0),
    DAILY_INSPIRATION("daily_inspiration", 1),
    SESSION("session", 2),
    QUICK_TAP("quick_tap", 3),
    SUBCATEGORY("subcategory", 4),
    SUBCATEGORY_QUICK_TAP("subcategory_quick_tap", 5),
    SERIES("series", 6),
    SERIES_SESSION("series_session", 7),
    CHALLENGE("challenge", 8),
    CHALLENGE_SESSION("challenge_session", 9),
    AUDIOBOOK_SESSION("audiobook_session", 10),
    CATEGORY("category", 11),
    CATEGORY_QUICK_TAP("category_quick_tap", 12),
    USER_SERIES("user_series", 13),
    TYPE_CARD("card", 14),
    DAILY_SERIES("daily_series", 15),
    EDUCATIONAL_VIDEO("educational_video", 16),
    MINI_COURSE_WEBINAR("mini_course_webinar", 17),
    AUDIOBOOK_AFFIRMATION("audiobook_affirmation", 18),
    UNKNOWN("unknown", 19);

    companion object {
        /** The item_type values the app can show; lists drop any other. */
        @JvmStatic
        val supportedTypes: List<String> = entries.filter { it != UNKNOWN }.map { it.value }

        /**
         * The constant whose value matches [value] ignoring case; anything else is UNKNOWN.
         */
        @JvmStatic
        fun fromValue(value: String?): MediaTypes =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
