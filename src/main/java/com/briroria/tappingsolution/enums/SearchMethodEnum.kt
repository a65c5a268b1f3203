package com.briroria.tappingsolution.enums

/** How a search was started, as the search analytics report it. */
enum class SearchMethodEnum(val value: String) {
    MANUAL("Manual"),
    SUGGESTED("Suggested"),
    SEARCH_TOPICS("Search Topics"),
    RECENT_SEARCHES("Recent Searches"),
    ADDITIONAL_RESOURCES("Additional Resources"),
    DEEPLINK("Deeplink"),
}
