/*
 * Draws one swipe-to-reveal series media row for a given list index, pairing a per-position panel
 * state with an action handler built from the media item. The error flag, the removal-dialog texts
 * and the media and index to clear come in through the constructor and go to every handler. As a
 * result, the caller owns one shared dialog for all rows. The index must lie within items.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import panelstate.swipePanelStateOf
import swipeitem.SwipeRevealItem

class SeriesMediaItemRenderer(
    private val items: List<UserSeriesMedia>,
    private val seriesViewModel: SeriesViewModel,
    private val context: Context,
    private val showErrorDialog: MutableState<Boolean>,
    private val confirmDeleteShown: MutableState<Boolean>,
    private val seriesToClear: MutableState<UserSeriesMedia?>,
    private val meditationToClearIndex: MutableState<Int>,
    private val removalDialogTitle: MutableState<String>,
    private val removalDialogMessage: MutableState<String>,
    private val removalDialogActionTitle: MutableState<String>,
    private val removalDialogDismissTitle: MutableState<String>
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        val item = items[index]

        // Remembered without keys, so the panel state is built once from the item at this position
        // and survives recomposition. It is not rebuilt when the item changes.
        val localPanelState = remember {
            mutableStateOf(swipePanelStateOf(item, true, true, true))
        }

        // Reading .value here subscribes the row to the state, so storing a new panel state
        // recomposes it.
        val panelState = localPanelState.value

        val modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth()
            .wrapContentSize()

        // Rebuilt only when item, view model, context or index changes. It receives the
        // MutableState itself rather than its value, so a panel state it stores is what
        // SwipeRevealItem gets next.
        val onTileAction = remember(item, seriesViewModel, context, index) {
            SeriesTileActionHandler(
                meditation = item,
                viewModel = seriesViewModel,
                index = index,
                context = context,
                localPanelState = localPanelState,
                showErrorDialog = showErrorDialog,
                confirmDeleteShown = confirmDeleteShown,
                meditationToClear = seriesToClear,
                meditationToClearIndex = meditationToClearIndex,
                removalDialogTitle = removalDialogTitle,
                removalDialogMessage = removalDialogMessage,
                removalDialogActionTitle = removalDialogActionTitle,
                removalDialogDismissTitle = removalDialogDismissTitle
            )
        }

        SwipeRevealItem(
            modifier = modifier,
            index = index,
            panelState = panelState,
            onTileAction = onTileAction
        )
    }
}
