/*
 * Renders one downloaded media row at a lazy-list index. It reads the DownloadedTappingMedia at
 * that index and remembers a favorite state seeded from item.media.isMediaFavorite(). It derives a
 * visibility flag from that state and the online flag from the view model. The row is drawn with
 * DownloadedMediaTile, which gets a DownloadTileActionHandler built from the item, context, index,
 * view model, favorite state, pendingState and selectedState. The handler is stored in the
 * composer and rebuilt only when item, context, index or viewModel changed.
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
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.models.tapping.domain.DownloadedTappingMedia

import tiles.DownloadedMediaTile

/**
 * Renders a single item in the downloaded media list.
 *
 * @param mediaList The full list of media items.
 * @param viewModel The view model of the details list screen.
 * @param context The context handed to the tile's action handler.
 */
class DownloadedMediaItem(
    private val mediaList: List<DownloadedTappingMedia>,
    private val viewModel: DashboardDetailsListViewModel,
    private val context: Context,
    private val pendingState: MutableState<TappingMedia?>,
    private val selectedState: MutableState<Boolean>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Track which of the scope and index arguments changed since the last composition
        var dirty = changed
        // If the caller gave no bits in 6 for the scope, the composer compares it and records 4
        // when it changed or 2 when it did not.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            // With changed = 0 and nothing changed, dirty becomes 2 or 16 = 18.
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The first argument is false only when dirty masked with 0x93 is exactly 146. Otherwise
        // the row is composed again.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            // mediaList is typed, so no cast is needed, but an index past its end throws here.
            val item = mediaList[index]
            composer.startReplaceGroup(1940112033)
            // This is the first remembered slot of the group; the handler below uses the second.
            // The read order must stay the same between compositions.
            var rememberedFavorite = composer.rememberedValue()
            if (rememberedFavorite === Composer.Empty) {
                rememberedFavorite = mutableStateOf(item.media.isMediaFavorite())
                composer.updateRememberedValue(rememberedFavorite)
            }
            val isFavorite = rememberedFavorite as MutableState<Boolean>
            // isVisible is derived from the remembered favorite state rather than from the media
            // object, so it follows changes made through isFavorite.
            val isVisible = isFlagSetAlt(isFavorite)
            val isOnline = viewModel.isOnline()
            val modifier = Modifier
                .padding(vertical = 5.dp)
                .fillMaxWidth()
                .wrapContentHeight()

            // Recreate the action handler only when one of its inputs changed
            val indexDirty = dirty and 0x70
            // indexDirty keeps index's bits and is also passed to the tile with 6 added. Because
            // or does not short-circuit, all four checks run. The index check is true when the
            // 0x30 bits are 32; with 16 it computes 16 xor 48 = 32, which is not above 32.
            val invalid = composer.changedInstance(item) or composer.changedInstance(context) or
                (((indexDirty xor 0x30) > 32 && composer.changed(index)) || (dirty and 0x30) == 32) or
                composer.changedInstance(viewModel)
            var onAction = composer.rememberedValue()
            // A fresh handler replaces the stored one on first composition or after any tracked
            // input changed.
            if (invalid || onAction === Composer.Empty) {
                onAction = DownloadTileActionHandler(
                    item,
                    context,
                    index,
                    viewModel,
                    isFavorite,
                    pendingState,
                    selectedState
                )
                composer.updateRememberedValue(onAction)
            }

            // Render the media item within a padded container and pass the action handler
            DownloadedMediaTile(
                modifier,
                index,
                item,
                isVisible,
                isOnline,
                onAction as (Any?) -> Unit,
                composer,
                indexDirty or 6,
                0
            )
            // This closes the replace group started for this row before the trace event ends.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // This runs only when shouldExecute returned false, and keeps the row as it was last
        // composed.
        composer.skipToGroupEnd()
    }
}
