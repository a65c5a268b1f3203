/*
 * Draws one item of a lazy row of series: for the given index it looks up the series, maps it to
 * tile state and draws a SeriesTile of a fixed 310 dp width. It passes the index as the position,
 * plus a click handler built from the series, view model, context and destination.
 */
package com.briroria.tappingsolution.screens.home.details_lists.tapping

import android.content.Context
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.screens.home.details_lists.dashboard.SeriesViewModel
import seriesmapper.mapSeriesToTileState
import seriesui.SeriesTile

internal class CategorySessionsItemA(
    private val items: List<Series>,
    private val seriesViewModel: SeriesViewModel,
    private val context: Context,
    private val destination: DetailsListEnum,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val series = items[index]
        SeriesTile(
            modifier = Modifier.width(310.dp),
            position = index,
            tileState = mapSeriesToTileState(series),
            onClick = remember(series, seriesViewModel, context, destination) {
                SeriesTileClickHandler(series, seriesViewModel, context, destination)
            }
        )
    }
}
