/*
 * Packs three lambda bodies into one Function1 class with four untyped slots (source, state,
 * argument and callback) whose meaning depends on mode. invoke casts each slot to the type its
 * branch expects, so a mode given objects of other types fails with ClassCastException at the
 * first cast. FlippableZoomableModifier builds it with mode 0 as its card flip handler, while the
 * four-argument constructor always fixes mode to 1.
 */
package com.briroria.tappingsolution.screens.carddecks

import android.content.Context
import com.briroria.tappingsolution.models.decks.domain.CardDeck

/**
 * Function1 shared by several call sites, selected by [mode]:
 * - 0 launches the card flip animation for the given target value
 * - 1 adds one LazyRow item per card
 * - otherwise adds the deck items to a LazyColumn
 */
class CardDeckLazyContent : Function1<Any?, Any?> {
    val mode: Int
    val source: Any?
    val state: Any?
    val argument: Any?
    val callback: tr.f_2

    constructor(source: Any?, state: Any?, argument: Any?, callback: Function1<*, *>, mode: Int) {
        this.mode = mode
        this.source = source
        this.state = state
        this.argument = argument
        this.callback = callback
    }

    /**
     * Fills the slots crosswise: context goes into argument and showDialog into state, which is
     * exactly where the mode 1 branch reads them back, so both places must change together.
     */
    constructor(
        deckCards: List<*>,
        context: Context,
        onCardClick: Function2<*, *, *>,
        showDialog: androidx.compose.runtime.b1_2
    ) {
        mode = 1
        this.source = deckCards
        this.argument = context
        this.callback = onCardClick
        this.state = showDialog
    }

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = source as kotlinx.coroutines.b0_2
                val flippingJobState = state as androidx.compose.runtime.b1_2
                val currentRotation = argument as androidx.compose.runtime.y0_2
                val flipHandler = callback as Function1<*, *>
                // p1 must be the target rotation as a Float; a null or any other type throws at
                // this cast before any job is touched. When flippingJobState holds null, the safe
                // call below cancels nothing.
                val targetValue = p1 as Float
                // Cancel a running flip before starting the next one
                val flippingJob = flippingJobState.value as kotlinx.coroutines.e1_2?
                flippingJob?.d(null)
                // The value returned for the new flip replaces the old one in flippingJobState, so
                // the following call finds it and cancels it first; targetValue, currentRotation
                // and flipHandler travel into it.
                flippingJobState.value = kotlinx.coroutines.c0_2.y(
                    scope, null, null,
                    `FlippableAndZoomableViewKt$flippableZoomable$1$flipCard$1$1$1`(
                        targetValue,
                        currentRotation,
                        flipHandler,
                        null
                    ),
                    3
                )
                return Unit
            }
            1 -> {
                val deckCards = source as List<*>
                val context = argument as Context
                val onCardClick = callback as Function2<*, *, *>
                val showDialog = state as androidx.compose.runtime.b1_2
                val p1 = p1 as androidx.compose.foundation.lazy.h_2
                // Grid items
                val size = deckCards.size
                // The item count equals the list size: three cards pass 3, and an empty list
                // passes 0. telephoneRingtoneDetector is built over the same list and passed
                // beside it.
                val telephoneRingtoneDetector = CardListIndexLambda(deckCards, 0)
                // deckCards is passed twice, followed by the context, the click callback and
                // showDialog that the item content captures.
                val itemContent = androidx.navigation.compose.y_2(deckCards, deckCards, context, onCardClick, showDialog, 1)
                p1.n(
                    size,
                    null, telephoneRingtoneDetector,
                    androidx.compose.runtime.internal.a_2(
                        itemContent,
                        802480018, true
                    )
                )
                return Unit
            }
            else -> {
                // Any mode other than 0 or 1, for example 2, lands here and expects a CardDeck in
                // source and a lazy list scope in p1.
                val cardDeck = source as CardDeck
                val animationScope = state as androidx.compose.animation.c1_2
                val animatedContentScope = argument as androidx.compose.animation.h_2
                val onEvent = callback as Function1<*, *>
                val p1 = p1 as androidx.compose.foundation.lazy.h_2
                // The header, the details and the shared footerItem are added in that order. Only
                // the first two are built per call from cardDeck; the footer object is reused from
                // CardDeckScreenKt.
                val header = androidx.compose.foundation.r0_2(cardDeck, 4)
                androidx.compose.foundation.lazy.h_2.m(
                    p1,
                    androidx.compose.runtime.internal.a_2(header, 2072560700, true)
                )
                val details = CardDeckDetailsItem(cardDeck, animationScope, animatedContentScope, onEvent)
                androidx.compose.foundation.lazy.h_2.m(
                    p1,
                    androidx.compose.runtime.internal.a_2(details, -1272671451, true)
                )
                androidx.compose.foundation.lazy.h_2.m(p1, CardDeckScreenKt.footerItem)
                return Unit
            }
        }
    }
}
