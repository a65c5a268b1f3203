package com.briroria.tappingsolution.screens.home.details_lists.tapping

import android.content.Context
import com.briroria.tappingsolution.models.tapping.TappingSubCategory

/**
 * This class handles the user's click on a category tile.
 * @property category The selected category.
 * @property context The context that is used to open the category screen.
 */
internal class CategoryClickHandler(
    private val category: TappingSubCategory,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        // Every click opens the same screen label with the flag false; only the category id
        // varies.
        DetailsListActivity.openCategory(
            context,
            "category screen",
            category.id,
            false
        )
    }
}
