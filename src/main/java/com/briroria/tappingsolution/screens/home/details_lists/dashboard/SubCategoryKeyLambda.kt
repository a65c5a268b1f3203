/*
 * Maps a list index to the key of the sorted subcategory at that index; an index outside items
 * throws.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted

class SubCategoryKeyLambda(private val key: (SubCategorySorted) -> Any, private val items: List<SubCategorySorted>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }

}
