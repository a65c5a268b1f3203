/*
 * Maps tile actions for one audiobook subcategory to navigation: a click opens its chapter list,
 * and every other action is ignored.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity

/**
 * Being a (TileAction) -> Unit, an instance serves directly as a tile callback.
 */
class AudiobookChapterTileAction(
    private val context: Context,
    private val sorted: SubCategorySorted,
    ): (TileAction) -> Unit {
    override fun invoke(tileAction: TileAction) {
        when (tileAction) {
            TileAction.CLICK -> {
                AudiobookChaptersActivity.start(context, sorted)
            }
            else -> { /* do nothing */ }
        }
    }
}
