package com.briroria.tappingsolution.screens.home.details_lists.tapping

import com.briroria.tappingsolution.models.tapping.TappingSubCategory

// Every item in the row shares the same (null) content type.
internal class CategorySessionsContentTypeB(private val items: List<TappingSubCategory>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing throws for an out-of-range index even though the value is unused.
        items[index]
        return null
    }
}
