package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.content.Context
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.utils.toIntOrZero

/**
 * Handles click event for Quick Tap Category.
 *
 * @property context the context from which this was called
 * @property category the Quick Tap Category associated
 */
class OpenQuickTapCategoryHandler(
    private val context: Context,
    private val category: TappingSubCategory
) : () -> Unit {
    override fun invoke() {
        // No fourth argument is passed, unlike OpenCategoryClickHandler, so this relies on
        // openScreen's three-argument form.
        DetailsListActivity.openScreen(
            context,
            "category screen",
            category.subcategoryId.toIntOrZero()
        )
    }
}
