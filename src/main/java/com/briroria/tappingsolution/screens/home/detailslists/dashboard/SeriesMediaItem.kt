/*
 * Renders one series media row at a lazy-list index. The list element is cast to UserSeriesMedia
 * and turned once into a remembered SeriesMediaTileState by toSeriesMediaTileState. That state
 * feeds getDetailsListStateAlt for the tile and is also handed to a remembered TileActionHandler.
 * The handler is given the view model, index, context and all eight state holders passed to this
 * class, so the tile's display state and the handler share one MutableState. The handler is
 * rebuilt only when item, context, viewModel or index changed.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.briroria.tappingsolution.models.series.UserSeriesMedia

import seriesmapper.toSeriesMediaTileState

import seriesmodel.SeriesMediaTileState

import seriestile.SeriesMediaTile

/**
 * Renders a single series media item in a lazy list.
 */
class SeriesMediaItem(
    private val seriesMediaList: List<Any?>,
    private val context: Context,
    private val viewModel: SeriesViewModel,
    private val favoriteState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val loadingState: t1_2,
    private val dialogState: MutableState<Boolean>,
    private val sheetState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>,
    private val messageState: MutableState<Boolean>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Track which of the scope and index arguments changed since the last composition
        var dirty = changed
        // Without caller bits in 6, the composer compares the scope: 4 means it changed and 2
        // means it did not.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            // For index, 32 means it changed and 16 means it did not. With changed = 0 and no
            // change, dirty is 18.
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // shouldExecute gets false as its first argument only when dirty masked with 0x93 equals
        // 146. When it returns false, only skipToGroupEnd runs.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            // This throws if index is past the list end. The cast below throws if the element is
            // not a UserSeriesMedia.
            val entry = seriesMediaList[index]
            composer.startReplaceGroup(-637558083)
            val item = entry as UserSeriesMedia
            // This is the first slot read in the group, so it holds the tile state. The second
            // read holds the handler.
            var rememberedState = composer.rememberedValue()
            if (rememberedState === Composer.Empty) {
                // The state is built only while the slot is empty, so later changes to the item at
                // this index do not rebuild it.
                rememberedState = mutableStateOf(toSeriesMediaTileState(item, true, true, true))
                composer.updateRememberedValue(rememberedState)
            }
            // mediaState is the single MutableState that both getDetailsListStateAlt and
            // TileActionHandler receive.
            val mediaState = rememberedState as MutableState<SeriesMediaTileState>

            // Derive the current interactive details list state for this specific tile.
            val detailsListState = getDetailsListStateAlt(mediaState)
            val modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()

            // Recreate the action handler only when one of its inputs changed
            val indexDirty = dirty and 0x70
            // or evaluates every check without short-circuit. The index part is true when the 0x30
            // bits of dirty are 32. With 16 it gives 16 xor 48 = 32, which is not above 32, so it
            // is false.
            val invalid = composer.changedInstance(item) or composer.changedInstance(context) or
                composer.changedInstance(viewModel) or
                (((indexDirty xor 0x30) > 32 && composer.changed(index)) || (dirty and 0x30) == 32)
            var onAction = composer.rememberedValue()
            // A new handler is built on first composition or after a tracked input changed;
            // otherwise the stored instance is reused.
            if (invalid || onAction === Composer.Empty) {
                onAction = TileActionHandler(
                    item,
                    viewModel,
                    index,
                    context,
                    mediaState,
                    favoriteState,
                    expandedState,
                    pendingState,
                    loadingState,
                    dialogState,
                    sheetState,
                    menuState,
                    messageState
                )
                // This stores the handler in the group's second slot so the next composition reads
                // it back.
                composer.updateRememberedValue(onAction)
            }

            // Render the tile with padding and action handler for item interactions.
            SeriesMediaTile(
                modifier,
                index,
                detailsListState,
                onAction as (Any?) -> Unit,
                composer,
                indexDirty or 6,
                0
            )
            // This ends the replace group opened for this row; it must pair with startReplaceGroup
            // on this path.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // This is reached only when shouldExecute returned false.
        composer.skipToGroupEnd()
    }
}
