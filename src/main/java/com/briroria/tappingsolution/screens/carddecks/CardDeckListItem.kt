/*
 * Emits a lazy list item that hands a deck's cards to CardGrid, which draws each card with
 * CardDeckItemContent. Each branch opens a group under its own key and closes it right away with
 * q(false). This keeps the two branches apart in the composition. A null deck produces only an
 * empty group.
 */
package com.briroria.tappingsolution.screens.carddecks

import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.screens.composables.CardGrid

import kotlin.collections.CollectionsKt

/**
 * Lazy list item that shows the sorted cards of the given deck.
 */
class CardDeckListItem(
    val deck: CardDeck?,
    val sharedTransitionScope: androidx.compose.animation.c1_2,
    val animatedVisibilityScope: androidx.compose.animation.h_2,
    val onCardClick: (CardDeck) -> Unit
) : gs.l_2 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as androidx.compose.runtime.j_2
        val changed = o2 as Int
        val composerImpl = composer as androidx.compose.runtime.e0_2
        // The body runs unless changed masked with 0x11 equals 16, which is the case where the
        // composer may skip.
        if (composerImpl.P(changed and 1, (changed and 0x11) != 16)) {
            val deck = this.deck
            if (deck != null) {
                // Each Y call must stay paired with the q(false) below it, or group nesting for
                // later siblings breaks.
                composerImpl.Y(1816173321)
                val cards = CollectionsKt.f0(androidx.room.util.c_2(5), deck.cards as Iterable<TappingCard>)
                // Every time this body runs, a new CardDeckItemContent is built with the same
                // scopes and click callback, then wrapped through c1.g_2.d under a fixed key.
                CardGrid(
                    cards,
                    com.algolia.client.model.abtestingv3.b_2.e(androidx.compose.ui.l_2.a, vk.i_2.l, 0.0f, 2, 1.0f),
                    2,
                    8,
                    c1.g_2.d(-1394822451,
                        CardDeckItemContent(sharedTransitionScope, animatedVisibilityScope, onCardClick), composer),
                    composer,
                    28080,
                )
                composerImpl.q(false)
            } else {
                composerImpl.Y(1817330365)
                composerImpl.q(false)
            }
        } else {
            composerImpl.S()
        }
        return Unit
    }
}
