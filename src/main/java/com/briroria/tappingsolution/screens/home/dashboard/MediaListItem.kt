/*
 * Draws one dashboard media row per lazy-list index. invoke merges the caller's change flags with
 * its own scope and index checks, then either skips or builds a MediaListRow. The row uses the
 * item's title, author, image url, new and free flags, and a duration that DurationFormatter
 * formats into AppStrings.media_length_format. The row's SessionOpenAction is rebuilt only when
 * the context, item or index reports a change.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.utils.DurationFormatter
import components.MediaListRow
import resources.AppStrings
import kotlin.jvm.functions.Function4

class MediaListItem(
    private val mediaList: List<TappingMedia>,
    private val model: DashboardViewModel,
    private val context: Context,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Uses the same flag layout as the card item: 0x6 for the scope and 0x30 for the index.
        // Each group is filled here only when the caller left it at zero.
        var dirty = if (changed and 6 == 0) {
            changed or (if (composer.U(itemScope)) 4 else 2)
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips the row when neither the scope nor the index changed.
        if (composer.shouldExecute(dirty and 0x93 != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            // Holds one slot, which is filled below with the formatted length for the format
            // string.
            val formatArgs = arrayOfNulls<Any>(1)
            val item = mediaList[index]
            composer.V(-826485510)
            // Re-read on each draw, because it is not part of the remembered action.
            val isPremium = model.isPremiumUser()
            val title = item.mediaTitle
            formatArgs[0] = DurationFormatter.format(item.mediaLengthSec)
            val mediaLengthString = stringResource(AppStrings.media_length_format, formatArgs, composer, 0)
            val subtitle = item.mediaAuthorName
            val mediaImageUrl = item.mediaImageUrl
            val scopeAndIndexFlags = dirty and 0x7e
            val isMediaNew = item.isMediaNew
            val isMediaFree = item.isMediaFree
            val instancesChanged = composer.E(context) or composer.E(item)
            // Unlike the card item, the model is not checked here, and SessionOpenAction does not
            // capture it. Index bits 32, or bits 64 together with composer.changed(index), also
            // rebuild the action.
            val invalid = ((dirty and 0x70 xor 0x30) > 32 && composer.changed(index) || dirty and 0x30 == 32) or instancesChanged
            var onMediaClick = composer.C()
            // Composer.Empty means no action was stored yet, so one is built even if no input
            // changed.
            if (invalid || onMediaClick === Composer.Empty) {
                onMediaClick = SessionOpenAction(
                    context = context,
                    media = item,
                    position = index,
                )
                composer.t(onMediaClick)
            }
            // The index bits, shifted left by 18 and masked with 0x1c00000, land in 0x1c00000. For
            // example, a changed index 32 becomes 0x800000 (8388608).
            @Suppress("UNCHECKED_CAST")
            MediaListRow(
                null,
                isPremium,
                item,
                title,
                mediaLengthString,
                subtitle,
                mediaImageUrl,
                index,
                isMediaNew,
                isMediaFree,
                false,
                null,
                onMediaClick as () -> Unit,
                composer,
                scopeAndIndexFlags shl 18 and 0x1c00000,
                6,
                2049,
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
