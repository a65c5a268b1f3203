/*
 * Composes one session card in a list: given a modifier, an index and an item, it treats the item
 * as a Session and renders a QuickTapCard with its title, author, image, duration and flags. Two
 * values are kept in the composer's remembered slots. One is a layout callback built by
 * CardDeckLayoutCallback from the view model and expandedState. The other is a click action built
 * by CardDeckAction2 from the context, session and index. Each is rebuilt only when its inputs
 * change or its slot is still empty.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import app.compose.tiles.QuickTapCard

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.session.toTappingMedia
import com.briroria.tappingsolution.screens.carddecks.CardDeckAction2
import com.briroria.tappingsolution.screens.carddecks.CardDeckLayoutCallback
import com.briroria.tappingsolution.utils.AppUtils

class SessionListItem(
    private val viewModel: i2.c_2,
    private val isPremium: Boolean,
    private val context: android.content.Context,
    private val expandedState: MutableState<Boolean?>
) : gs.n<Modifier, Int, Any?, Composer, Int, Unit> {
    override operator fun invoke(
        modifier: Modifier,
        index: Int,
        item: Any?,
        composer: Composer,
        changedFlags: Int
    ) {
        // Every item given to this renderer must be a Session; anything else fails the cast.
        val session = item as Session

        // Layout callback is remembered per view model
        val viewModelChanged = composer.changed(viewModel)
        var layoutCallback = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered in this slot yet, as on the first
        // composition.
        if (viewModelChanged || layoutCallback === Composer.Empty) {
            layoutCallback = CardDeckLayoutCallback(viewModel, expandedState, 3)
            composer.updateRememberedValue(layoutCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val dashboardModifier =
            androidx.compose.ui.layout.a0_2.m(Modifier, layoutCallback as (Any?) -> Unit).then(modifier)

        val duration = androidx.work.y_2.y(
            R.string.session_duration_text,
            arrayOf<Any?>(AppUtils.formatDurationMinutes(AppUtils.intOrZero(session.sessionLengthInSec))),
            composer
        )

        // Click handler is remembered per context, session and index
        val onClickInvalid = composer.changedInstance(context) or composer.changedInstance(session) or
            ((((changedFlags and 0x70) xor 0x30) > 32 && composer.changed(index)) || (changedFlags and 0x30) == 32)
        // Remembered slots are matched by call order, so the layout callback must be remembered
        // before the click action on every composition.
        var onCardClick = composer.rememberedValue()
        if (onClickInvalid || onCardClick === Composer.Empty) {
            onCardClick = CardDeckAction2(context, session, index)
            composer.updateRememberedValue(onCardClick)
        }

        @Suppress("UNCHECKED_CAST")
        QuickTapCard(modifier = dashboardModifier,
            isPremium = isPremium,
            media = session.toTappingMedia(),
            title = session.sessionName.orEmpty(),
            duration = duration,
            authorName = session.sessionAuthor?.authorName.orEmpty(),
            imageUrl = session.imageUrl,
            isNew = session.isNew,
            isFree = session.isFree,
            showNowPlayingOnImage = false,
            subTitle = session.categoryTitle(),
            onCardClick = onCardClick as () -> Unit,
            composer,
            805306368,
            0
        )
    }
}
