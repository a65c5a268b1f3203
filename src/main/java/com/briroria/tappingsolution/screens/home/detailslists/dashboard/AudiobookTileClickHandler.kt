/*
 * Turns tile actions for an audiobook subcategory into navigation: only CLICK does anything,
 * opening AudiobookChaptersActivity for that subcategory with a ShowToastAction.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context

import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity

class AudiobookTileClickHandler(
    private val context: Context,
    private val category: TappingSubCategory
) : (TileAction) -> Unit {

    override fun invoke(action: TileAction) {
        when (action) {
            // A null subcategoryId is passed on as 0 rather than skipping the launch.
            TileAction.CLICK -> AudiobookChaptersActivity.start(context, category.subcategoryId ?: 0, ShowToastAction(context))
            else -> Unit
        }
    }
}
