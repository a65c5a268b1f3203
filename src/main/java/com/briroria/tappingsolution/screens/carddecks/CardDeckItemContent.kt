/*
 * Draws one card of a deck grid as a composable lambda that receives a modifier, a card, the
 * composer and a changed-bits int. It first works out which of the two arguments changed. When the
 * composer allows it, the body is skipped. Otherwise it draws TappingCardItem with the modifier
 * extended through the shared transition scope, keyed by the card's id.
 */
package com.briroria.tappingsolution.screens.carddecks

import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard

class CardDeckItemContent(
    val sharedTransitionScope: androidx.compose.animation.c1_2,
    val animatedVisibilityScope: androidx.compose.animation.h_2,
    val onCardClick: (CardDeck) -> Unit
) : gs.m {
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val modifier = o as androidx.compose.ui.o_2
        val tappingCard = o1 as TappingCard
        val composer = o2 as androidx.compose.runtime.j_2
        val changed = o3 as Int
        val composerImpl = composer as androidx.compose.runtime.e0_2
        // If the caller left the modifier's bits (mask 6) unset, the modifier is compared with the
        // stored value: 4 marks it changed and 2 marks it unchanged.
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.g(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        // The same check is done for the card in mask 0x30: 32 means changed and 16 means
        // unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.g(tappingCard)) 32 else 16)
        }
        // Drawing goes ahead unless the masked bits equal 146, the pattern where nothing is
        // reported changed.
        if (composerImpl.P(dirty and 1, (dirty and 0x93) != 146)) {
            // Share transition keys need unique identifier per item
            val sharedTransitionKey = "card-id-" + tappingCard.id
            // Shifting right by 3 moves the card's bits into TappingCardItem's first slot, for
            // example 32 shr 3 and 0xe gives 4, which still means changed.
            TappingCardItem(
                tappingCard,
                androidx.compose.animation.c1_2.c(
                    sharedTransitionScope,
                    modifier,
                    androidx.compose.animation.c1_2.e(sharedTransitionKey, composer),
                    animatedVisibilityScope,
                ),
                onCardClick,
                composer,
                (dirty shr 3) and 0xe,
            )
        } else {
            composerImpl.S()
        }
        return Unit
    }
}
