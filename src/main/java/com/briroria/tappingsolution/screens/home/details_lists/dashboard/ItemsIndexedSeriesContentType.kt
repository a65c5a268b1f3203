/*
 * Builds a content-type lambda that checks the index, then always returns null.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

internal fun <T> ItemsIndexedSeriesContentType(items: List<T>): (Int) -> Any? =
    { index: Int ->
        items[index]
        null
    }
