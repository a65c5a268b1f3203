/*
 * Builds the item lambda for a lazy list of series. Each series gets a tile state created once by
 * createSeriesTileState and rendered by SeriesExpandedTile. Its click handler receives the same
 * state object, so a value it assigns recomposes the tile.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.models.series.Series
import seriestile.SeriesExpandedTile
import tilemapping.createSeriesTileState

/**
 * The tile state is remembered without keys, so it keeps the series from the slot's first
 * composition even when the handler is rebuilt.
 */
internal fun ItemsIndexedSeriesItem(
    items: List<Series>,
    seriesViewModel: SeriesViewModel,
    context: Context,
    viewModel: DashboardDetailsListViewModel,
    showErrorDialog: MutableState<Boolean>
): @Composable LazyItemScope.(index: Int) -> Unit = { index: Int ->
    val series = items[index]
    val tileState = remember { mutableStateOf(createSeriesTileState(series, false, true, true)) }
    SeriesExpandedTile(
        Modifier.padding(vertical = 5.dp).fillMaxWidth().wrapContentHeight(),
        index,
        tileState.value,
        remember(series, seriesViewModel, context, viewModel) {
            // The handler is rebuilt when the series, either view model or the context changes.
            // tileState and showErrorDialog are passed in but are not keys.
            SeriesTileClickHandler(series, seriesViewModel, context, viewModel, tileState, showErrorDialog)
        }
    )
}
