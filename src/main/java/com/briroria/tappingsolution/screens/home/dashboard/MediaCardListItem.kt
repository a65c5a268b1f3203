/*
 * Draws one dashboard media card per lazy-list index. invoke merges the caller's change flags with
 * its own scope and index checks, then either skips or draws a MediaCard. The card's
 * MediaClickAction is rebuilt only when a captured input reports a change or none was stored, and
 * the premium flag is re-read on each draw.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.content.Context
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.SeriesViewModel
import components.MediaCard
import dimens.MediaCardDimensions
import kotlin.jvm.functions.Function4

class MediaCardListItem(
    private val mediaList: List<TappingMedia>,
    private val model: DashboardViewModel,
    private val context: Context,
    private val cardDeckViewModel: CardDeckViewModel,
    private val seriesViewModel: SeriesViewModel,
    private val quickTapsState: MutableState<Boolean>,
    private val cardDeckState: MutableState<Boolean>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Bits 0x6 carry the scope and 0x30 the index. A group the caller left at zero is filled
        // here, with 16 for an unchanged index and 32 for a changed one.
        var dirty = if (changed and 6 == 0) {
            changed or (if (composer.U(itemScope)) 4 else 2)
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips the card when neither the scope nor the index changed.
        if (composer.shouldExecute(dirty and 0x93 != 146, dirty and 1)) {
            // Entered unless the flags under mask 0x93 equal 146, which happens for caller bit
            // 0x80 plus scope bit 2 and unchanged-index bit 16.
            if (isTraceInProgress()) {
                traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            val item = mediaList[index]
            val scopeAndIndexFlags = dirty and 0x7e
            composer.V(987571025)
            val modifier = Modifier.i(MediaCardDimensions.cardHeight)
            val isUserPremium = model.isPremiumUser()
            // The index part is true for index bits 32, or for bits 64 when
            // composer.changed(index) agrees. Bits 16 give 16 xor 48 = 32, which is not above 32,
            // so that part is false.
            val invalid = composer.E(item) or composer.E(context) or composer.E(model) or
                composer.E(cardDeckViewModel) or composer.E(seriesViewModel) or
                ((dirty and 0x70 xor 0x30) > 32 && composer.changed(index) || dirty and 0x30 == 32)
            var onCardClicked = composer.C()
            // Composer.Empty means no action was stored yet, so one is built even if no input
            // changed.
            if (invalid || onCardClicked === Composer.Empty) {
                val action = MediaClickAction(
                    media = item,
                    context = context,
                    model = model,
                    cardDeckViewModel = cardDeckViewModel,
                    seriesViewModel = seriesViewModel,
                    quickTapsState = quickTapsState,
                    cardDeckState = cardDeckState,
                    position = index,
                )
                composer.t(action)
                onCardClicked = action
            }
            // The index bits, shifted left by 6 and masked with 0x1c00, land in 0x1c00. For
            // example, a changed index 32 becomes 2048, so the flags passed are 6 or 2048 = 2054.
            @Suppress("UNCHECKED_CAST")
            MediaCard(
                modifier,
                item,
                isUserPremium,
                index,
                onCardClicked as () -> Unit,
                composer,
                6 or (scopeAndIndexFlags shl 6 and 0x1c00),
                0,
            )
            composer.P()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        composer.L()
    }
}
