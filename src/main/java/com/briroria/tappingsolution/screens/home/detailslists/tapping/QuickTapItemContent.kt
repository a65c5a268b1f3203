/*
 * Renders one quick tap as a QuickTapCard in a list. The item is cast to QuickTap, and a
 * CardDeckLayoutCallback tied to dragState and expandedState is attached to the modifier. The card
 * gets the tap's title, formatted duration, author, image, new and free flags, and a parent title
 * chosen by the list type. Two callbacks come from composerImpl.M() and are rebuilt and handed to
 * j0 only when their change checks report true or M() returns the same object as empty. The layout
 * callback depends on dragState, and the PlayQuickTapAction depends on the tap, selected, context,
 * listType and onClick.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.quicktaps.isFree
import com.briroria.tappingsolution.models.quicktaps.isNew
import com.briroria.tappingsolution.screens.carddecks.CardDeckLayoutCallback
import com.briroria.tappingsolution.utils.AppUtils
import functions.UserReactionHandler
import gestures.DragState
import tiles.QuickTapCard

class QuickTapItemContent(
    private val dragState: DragState,
    private val listType: DetailsListEnum,
    private val selected: Boolean,
    private val context: Context,
    private val onClick: () -> Unit,
    private val expandedState: MutableState<Boolean?>
) : UserReactionHandler<Modifier, Int, QuickTap?, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        modifier: Modifier,
        index: Int,
        item: QuickTap?,
        composer: Composer,
        flags: Int
    ) {
        // Callers must pass a non-null item, because a null fails at this cast.
        val tap = item as QuickTap
        val composerImpl = composer as ComposerImpl
        val dragChanged = composerImpl.g(dragState)
        var onPositioned: Any? = composerImpl.M()
        val empty = androidx.compose.runtime.i_2.a
        // When g(dragState) is false and M() returns an earlier object, that object is reused as
        // the layout callback.
        if (dragChanged || onPositioned === empty) {
            onPositioned = CardDeckLayoutCallback(dragState, expandedState, 2)
            composerImpl.j0(onPositioned)
        }
        val cardModifier =
            androidx.compose.ui.layout.a0_2.m(modifier, onPositioned as (Any?) -> Unit)
        // A SUBCATEGORY_QUICK_TAPS list labels the card with the parent subcategory's title, and
        // every other list uses the parent category's title. A missing parent gives an empty
        // string rather than null.
        val subCategoryNameTapping =
            if (listType == DetailsListEnum.SUBCATEGORY_QUICK_TAPS) {
                tap.parentSubCategory?.subCategoryTitle ?: ""
            } else {
                tap.parentCategory?.categoryTitle ?: ""
            }

        val title = tap.title
        val isNew = tap.isNew
        val isFree = tap.isFree
        // The tap's durationSec, formatted by AppUtils.formatDurationMinutes, is the only argument
        // to R.string.session_duration_text.
        val sessionDuration = androidx.work.y_2.y(
            R.string.session_duration_text,
            arrayOf<Any?>(AppUtils.formatDurationMinutes(tap.durationSec)),
            composer
        )
        val sessionAuthorName = tap.author?.authorName ?: ""
        val imageUrl = tap.imageUrl

        // The checks are joined with or rather than ||, so each one is evaluated on every call in
        // this order: tap, selected, context, listType.ordinal, then onClick. Any true result
        // builds a new PlayQuickTapAction.
        val tapChanged = composerImpl.i(tap) or composerImpl.h(selected)
        val contextChanged = tapChanged or composerImpl.i(context)
        val listTypeChanged = composerImpl.e(listType.ordinal) or contextChanged
        val changed = listTypeChanged or composerImpl.g(onClick)
        var onCardClick: Any? = composerImpl.M()
        if (changed || onCardClick === empty) {
            onCardClick = PlayQuickTapAction(
                tap,
                selected,
                context,
                listType,
                onClick
            )
            composerImpl.j0(onCardClick)
        }

        // The same selected value drives both this card and the click action, so a change in it
        // also rebuilds the action.
        QuickTapCard(
            cardModifier,
            selected,
            null,
            title,
            sessionDuration,
            sessionAuthorName,
            imageUrl,
            isNew,
            isFree,
            false,
            subCategoryNameTapping,
            onCardClick as () -> Unit,
            composer,
            384,
            512
        )
    }
}
