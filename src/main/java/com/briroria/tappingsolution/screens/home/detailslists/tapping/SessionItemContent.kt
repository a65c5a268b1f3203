/*
 * Renders one session as a QuickTapCard in the sessions grid. The card shows the session's name,
 * duration, author, image and new and free flags, with the value read from loadingState and the
 * session's TappingMedia. Tapping the card runs a SessionLaunchAction built from the session,
 * context, index and both state holders. That action is rebuilt when the item, context or index
 * checks report a change.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.session.toTappingMedia
import com.briroria.tappingsolution.utils.AppUtils
import functions.UserReactionHandler
import tiles.QuickTapCard

class SessionItemContent(
    private val context: Context,
    private val loadingState: MutableState<Boolean?>,
    private val refreshState: MutableState<Boolean?>
) : UserReactionHandler<Modifier, Int, Session?, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        modifier: Modifier,
        index: Int,
        item: Session?,
        composer: Composer,
        flags: Int
    ) {
        // Each field falls back to an empty string or false when it is missing. The item itself
        // must be non-null, since item!! below fails on null.
        val sessionName: String = item?.sessionName ?: ""
        val isNew = item?.isNew == true
        val isFree = item?.isFree == true

        // A null sessionLengthInSec skips formatting, so the duration text gets an empty string as
        // its argument.
        val duration = item?.sessionLengthInSec?.let {
            AppUtils.formatDurationMinutes(it)
        } ?: ""
        val sessionDuration =
            androidx.work.y_2.y(
                R.string.session_duration_text,
                arrayOf<Any?>(duration),
                composer
            )
        val sessionAuthor = item?.sessionAuthor?.authorName ?: ""
        val sessionImageUrl = item?.imageUrl ?: ""
        val isLoading = read(loadingState)

        val tappingMedia = item!!.toTappingMedia()

        val composerImpl = composer as ComposerImpl
        val itemChanged = composerImpl.i(item) or composerImpl.i(context)
        // With flags and 0x70 equal to 0, 0 xor 0x30 is 48, which is above 32, so e(index)
        // decides. With flags 0x20, flags and 0x30 is 32, so the index counts as changed without a
        // check. With flags 0x10, 0x20 is not above 32 and 16 is not 32, so the index counts as
        // unchanged.
        val changed = (((flags and 0x70) xor 0x30) > 32 && composerImpl.e(index) || (flags and 0x30) == 32) or itemChanged
        var onCardClick: Any? = composerImpl.M()
        if (changed || onCardClick === androidx.compose.runtime.i_2.a) {
            onCardClick = SessionLaunchAction(item, context, index, loadingState, refreshState)
            composerImpl.j0(onCardClick)
        }

        QuickTapCard(
            modifier,
            isLoading,
            tappingMedia,
            sessionName,
            sessionDuration,
            sessionAuthor,
            sessionImageUrl,
            isNew,
            isFree,
            false,
            null,
            onCardClick as () -> Unit,
            composer,
            (flags and 0xe) or 0x30000000,
            1024
        )
    }
}
