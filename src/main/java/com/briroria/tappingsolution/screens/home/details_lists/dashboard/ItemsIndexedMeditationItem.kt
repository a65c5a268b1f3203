/*
 * Builds the item lambda for a lazy list of meditations. For each index it casts the element to
 * Meditation and keeps a remembered favorite flag. It then renders an expanded meditation tile
 * whose click handler gets that same flag state plus the caller's error-dialog and download
 * states. Because the handler holds the same MutableState, any write to it there recomposes this
 * tile with the new flag.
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
import com.briroria.tappingsolution.models.meditations.Meditation
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.screens.tiles.CommonExpandedMeditationTile

/**
 * Every element of items must be a Meditation, or the cast in the lambda throws.
 */
internal fun <T> ItemsIndexedMeditationItem(
    items: List<T>,
    viewModel: DashboardDetailsListViewModel,
    context: Context,
    seriesViewModel: SeriesViewModel,
    showErrorDialog: MutableState<Boolean>,
    downloadToClear: MutableState<Boolean>,
    isClearOneDownloadShown: MutableState<Boolean>
): @Composable LazyItemScope.(index: Int) -> Unit = { index: Int ->
    val meditation = items[index] as Meditation
    // Only daily inspirations and sessions carry a favorite flag
    val isFavoriteState = remember {
        // This is remembered without keys, so the flag is read from the model only on the slot's
        // first composition.
        mutableStateOf(
            when {
                // A daily inspiration is also cast to Session, so it must be one at runtime. The
                // tile counts as a favorite only when sessionIsFavorite equals 1.
                meditation.isDailyInspiration() || meditation.isSession() ->
                    (meditation as Session).sessionIsFavorite == 1
                // Audiobooks and every other kind start as not favorite.
                meditation.isAudiobook() -> false
                else -> false
            }
        )
    }
    val isFavorite = isFavoriteState.value
    val isDownloadsList = viewModel.isDownloadsList()
    CommonExpandedMeditationTile(
        Modifier.padding(vertical = 5.dp).fillMaxWidth().wrapContentHeight(),
        index,
        meditation,
        isFavorite,
        true,
        isDownloadsList,
        remember(meditation, context, seriesViewModel, index, viewModel) {
            // The handler is rebuilt only when one of the five keys changes. The flag and the
            // three dialog states are not keys, so the handler keeps the instances it was created
            // with.
            MeditationTileClickHandler(
                meditation,
                context,
                index,
                viewModel,
                seriesViewModel,
                isFavoriteState,
                showErrorDialog,
                downloadToClear,
                isClearOneDownloadShown
            )
        }
    )
}
