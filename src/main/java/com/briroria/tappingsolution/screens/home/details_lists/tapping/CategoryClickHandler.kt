/*
 * Click callback that opens DetailsListActivity for one tapping subcategory, passing its id and
 * the fixed "category screen" label each time it is invoked.
 */
package com.briroria.tappingsolution.screens.home.details_lists.tapping

import android.content.Context
import com.briroria.tappingsolution.models.tapping.TappingSubCategory

internal class CategoryClickHandler(
    private val context: Context,
    private val category: TappingSubCategory,
) : () -> Unit {
    override fun invoke() {
        DetailsListActivity.start(
            context,
            "category screen",
            category.getId()
        )
    }
}
