package com.briroria.tappingsolution.screens.home.details_lists.dashboard

/**
 * Turns an (index, item) key function into an index-only lookup over items.
 */
internal fun <T> ItemsIndexedMeditationKey(key: (index: Int, item: T) -> Any, items: List<T>): (Int) -> Any =
    { index: Int -> key(index, items[index]) }
