package com.briroria.tappingsolution.screens.home.details_lists.tapping

import com.briroria.tappingsolution.models.series.Series

// Every item in the row shares the same (null) content type.
internal class CategorySessionsContentTypeA(private val items: List<Series>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing throws for an out-of-range index even though the value is unused.
        items[index]
        return null
    }
}
