package com.briroria.tappingsolution.models.meditations.search

/**
 * Yields "Unknown" when type, its eventType, or the eventTypeMap entry is missing.
 */
fun eventTypeToString(type: AlgoliaObjectType?): String {
    return type?.eventType?.let { AlgoliaObjectType.eventTypeMap[it] } ?: "Unknown"
}

/**
 * The kind of a search hit (the index's object_type, by name). eventType is the kind's key in the
 * analytics events; the results screen shows its sections in SEARCH_RESULTS_SECTION_ORDER.
 */
enum class AlgoliaObjectType(val eventType: String) {
    SESSION("session"),
    QUICK_TAP_SESSION("quick_tap"),
    SERIES("series"),
    AUDIOBOOK("audiobook"),
    CHALLENGE("challenge"),
    DAILY_INSPIRATION("daily_inspiration"),
    CARD_DECK("card_deck"),
    CATEGORY("category"),
    COLLECTION("collection"),
    DETAILS("details"),
    AUTHOR("author"),
    MEDITATION("meditation"),
    TOPIC("topic"),
    COMPILATION("compilation"),
    PLAYLIST("playlist"),
    CLASS("class"),
    UNKNOWN("unknown");

    companion object {
        @JvmField
        val eventTypeMap: Map<String, String> = entries.associate { type ->
            type.eventType to type.eventType.split('_').joinToString(" ") { it.replaceFirstChar(Char::uppercase) }
        }

        @JvmField
        val SEARCH_RESULTS_SECTION_ORDER: List<AlgoliaObjectType> =
            listOf(SESSION, SERIES, AUDIOBOOK, CHALLENGE, DAILY_INSPIRATION, QUICK_TAP_SESSION, CARD_DECK)
    }
}
