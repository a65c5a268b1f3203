package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.content.Context
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.series.SeriesActivity

/**
 * Handles clicks on SeriesItemTile.
 *
 * @property series the Series associated
 * @property context the context from which this was called
 */
class SeriesTileClickHandler(
    private val series: Series,
    private val context: Context
) : (TileAction) -> Unit {
    /**
     * The tile action is never inspected, so every action on the tile opens the same series
     * screen.
     */
    override fun invoke(tileAction: TileAction) {
        // A null seriesId makes the click do nothing, and no screen is launched.
        series.seriesId?.toInt()
            ?.let { SeriesActivity.launch(context, it, ScreenViewSource.SERIES) }
    }
}
