package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.content.Context
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.utils.toIntOrZero

/**
 * Handles click event for Category tapping exercise.
 *
 * @property category the tapping category associated
 * @property context the context from which this was called
 */
class OpenCategoryClickHandler(private val category: TappingSubCategory, private val context: Context) :
    () -> Unit {
    override fun invoke() {
        // Unlike the series handler, this click is never dropped. The id goes through toIntOrZero
        // even when it is absent.
        DetailsListActivity.openScreen(
            context,
            "category screen",
            category.subcategoryId.toIntOrZero(),
            false
        )
    }
}
