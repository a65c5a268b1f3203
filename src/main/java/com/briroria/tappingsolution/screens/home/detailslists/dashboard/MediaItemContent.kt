/*
 * Renders one media row of a lazy indexed list by reading the item at the given index and drawing
 * it as a MediaTile. Flags for whether the item scope and index changed are merged into the
 * incoming bitmask, and that mask decides whether the body runs or the group is skipped. Inside a
 * replace group it remembers two values in order: a per-row MutableState seeded with the item,
 * then a DashboardTileActionHandler that receives the row's tile actions. The screen-level
 * selectedMediaState and flagState are not read here; they are passed through to the handler.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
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
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.composables.TileAction

import content.MediaContent

import tiles.MediaTile

class MediaItemContent(
    private val items: List<TappingMedia>,
    private val dashboardViewModel: DashboardDetailsListViewModel,
    private val context: Context,
    private val mediaContent: MediaContent,
    private val cardDeckViewModel: CardDeckViewModel,
    private val onItemAction: (Int, TappingMedia) -> Unit,
    private val selectedMediaState: MutableState<TappingMedia?>,
    private val flagState: MutableState<Boolean>
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var mutableChanged = changed

        // Record whether the item scope and the index changed since the last composition.
        if (changed and 6 == 0) {
            mutableChanged =
                mutableChanged or if (composer.changed(lazyItemScope)) 4 else 2
        }

        if (changed and 48 == 0) {
            mutableChanged =
                mutableChanged or if (composer.changed(index)) 32 else 16
        }

        // Example: with changed 0, an unchanged scope and a changed index, the flags become 2 or
        // 32 = 34, and 34 and 147 is 2, not 146, so the row is composed. Otherwise skipToGroupEnd
        // keeps the previous output.
        if (composer.shouldExecute(mutableChanged and 147 != 146, mutableChanged and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2039820996,
                    mutableChanged,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }

            val item = items[index]

            // Remembered values are read back by position within this group, so mediaState must
            // stay before the handler, and the start and end calls must stay paired.
            composer.startReplaceGroup(1609247683)

            // The state is created from the item only while the slot is empty; on later passes the
            // same state is returned, not one rebuilt from items[index].
            val mediaState = composer.rememberedValue().let { existing ->
                (if (existing === Composer.Empty) {
                    mutableStateOf(item).also { composer.updateRememberedValue(it) }
                } else {
                    existing
                }) as MutableState<TappingMedia>
            }

            val selectedMedia = getSelectedMedia(mediaState)

            val isFavorite = getSelectedMedia(mediaState).isMediaFavorite

            val isUserPremium = dashboardViewModel.isUserPremium()

            val mediaModifier = SizeKt.x(
                SizeKt.h(Modifier.padding(vertical = 5.dp), 0.0f, 1, null),
                null,
                false,
                3,
                null
            )

            // The non-short-circuit or makes every changed check run on each pass. For the index
            // term with flags 34, (34 and 112) xor 48 is 16, which is not over 32, but 34 and 48
            // is 32, so the handler is rebuilt; with flags 18 both tests fail.
            val shouldRecreateHandler = composer.changedInstance(context) or
                    composer.changedInstance(mediaContent) or
                    composer.changedInstance(cardDeckViewModel) or
                    ((mutableChanged and 112) xor 48 > 32 &&
                            composer.changed(index) ||
                            mutableChanged and 48 == 32) or
                    composer.changed(onItemAction) or
                    composer.changedInstance(dashboardViewModel)

            val handler = composer.rememberedValue().let { existingHandler ->
                (if (shouldRecreateHandler || existingHandler === Composer.Empty) {
                    DashboardTileActionHandler(
                        context,
                        mediaContent,
                        cardDeckViewModel,
                        index,
                        onItemAction,
                        dashboardViewModel,
                        mediaState,
                        selectedMediaState,
                        flagState
                    ).also {
                        composer.updateRememberedValue(it)
                    }
                } else {
                    existingHandler
                }) as (TileAction) -> Unit
            }

            // The flags passed on keep only the bits under 112 and add 6, so 34 becomes 38.
            MediaTile(
                mediaModifier,
                index,
                selectedMedia,
                isFavorite,
                isUserPremium,
                handler,
                composer,
                mutableChanged and 112 or 6,
                0
            )

            composer.endReplaceGroup()

            if (isTraceInProgress()) {
                traceEventEnd()
            }

        } else {
            composer.skipToGroupEnd()
        }
    }
}
