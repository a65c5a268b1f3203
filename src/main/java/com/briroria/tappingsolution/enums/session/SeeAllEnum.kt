package com.briroria.tappingsolution.enums.session

/**
 * The kinds of rows a "see all" list shows, each with the RecyclerView view type its adapter
 * reports (written from its callers: the audiobook chapters list; 13 is the type the adapter
 * gives a session that belongs to a series, so these stay clear of it).
 */
enum class SeeAllEnum(val viewType: Int) {
    SESSION(0),
    AUDIOBOOK_CHAPTER(1),
}
