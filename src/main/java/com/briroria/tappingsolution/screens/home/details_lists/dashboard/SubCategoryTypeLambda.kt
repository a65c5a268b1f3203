/*
 * Maps a list index to whatever content type the supplied function returns for the subcategory
 * there, null included.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted

class SubCategoryTypeLambda(
    private val contentType: (SubCategorySorted) -> Any?,
    private val items: List<SubCategorySorted>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val sub = items[index]
        return contentType(sub)
    }
}
