/*
 * Renders one TappingMedia entry as a QuickTapCard in the ordinal 9 grid of
 * TappingListItemContent. The card shows the media title, formatted length, author, image, new and
 * free flags, and the value read from expandedState. A click runs a CardDeckAction made from the
 * item, context, list type and both state holders. That action comes from composerImpl.M() and is
 * rebuilt when the item, context or list type checks report a change.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.carddecks.CardDeckAction
import com.briroria.tappingsolution.utils.AppUtils
import functions.UserReactionHandler
import tiles.QuickTapCard

// grid cell for a tapping media item
class TappingMediaItemContent(
    private val context: Context,
    private val listType: DetailsListEnum,
    private val expandedState: MutableState<Boolean?>,
    private val selectedState: MutableState<Boolean?>
) : UserReactionHandler<Modifier, Int, TappingMedia, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        modifier: Modifier,
        index: Int,
        item: TappingMedia,
        composer: Composer,
        flags: Int
    ) {
        val mediaTitle = item.mediaTitle
        val isNew = item.isMediaNew
        val isFree = item.isMediaFree
        // mediaLengthSec is formatted by AppUtils.formatDurationMinutes and becomes the only
        // argument of R.string.session_duration_text, as in the session and quick tap cells.
        val duration = AppUtils.formatDurationMinutes(item.mediaLengthSec)
        val sessionDuration =
            androidx.work.y_2.y(
                R.string.session_duration_text,
                arrayOf<Any?>(duration),
                composer
            )
        val mediaAuthor = item.mediaAuthorName
        val mediaImageUrl = item.mediaImageUrl
        // This value fills the card's second argument, the slot that QuickTapItemContent fills
        // with selected and SessionItemContent with the loading value.
        val isActionIconNeeded = read(expandedState)
        val composerImpl = composer as ComposerImpl
        // The checks are joined with or, so all three run on every call. index is not checked,
        // because CardDeckAction is not given it.
        val itemChanged = composerImpl.i(item) or composerImpl.i(context)
        val changed = composerImpl.e(listType.ordinal) or itemChanged
        var onCardClick: Any? = composerImpl.M()
        if (changed || onCardClick === androidx.compose.runtime.i_2.a) {
            onCardClick = CardDeckAction(item, context, listType, expandedState, selectedState)
            composerImpl.j0(onCardClick)
        }
        QuickTapCard(
            modifier,
            isActionIconNeeded,
            item,
            mediaTitle,
            sessionDuration,
            mediaAuthor,
            mediaImageUrl,
            isNew,
            isFree,
            false,
            null,
            onCardClick as () -> Unit,
            composer,
            flags and 0x38e,
            1536
        )
    }
}
