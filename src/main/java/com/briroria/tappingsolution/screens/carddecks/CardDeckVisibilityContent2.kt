/*
 * Adapts a three-argument untyped call into the deck page. invoke casts its arguments to an
 * AnimatedVisibilityScope, a Composer and an Int. Content2Lambda then reads the deck's wrapper
 * image URL, reuses or rebuilds a remembered DeckCardClickHandler, and hands both to
 * CardDeckComposables.DeckCardPage. The scope and the Int are cast but never read, so only the
 * composer drives the work.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.models.decks.domain.CardDeck

class CardDeckVisibilityContent2(
    val deck: CardDeck?,
    val pagerState: androidx.compose.foundation.pager.c_2,
    val spacing: Float,
    val decks: List<CardDeck>,
    val onBack: () -> Unit,
    val onDeckClick: (CardDeck) -> Unit,
    val onShare: (CardDeck) -> Unit,
    val onLike: () -> Unit,
    val onPlay: (CardDeck) -> Unit
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        Content2Lambda(
            p1 as AnimatedVisibilityScope,
            p2 as Composer,
            p3 as Int
        )
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun Content2Lambda(
        it: AnimatedVisibilityScope,
        composer: Composer,
        unused: Int
    ) {
        val imageUrl = deck?.wrapperImageUrl
        // The click handler is only rebuilt when one of its captured values changed
        val invalid = composer.changedInstance(deck) or
            composer.changedInstance(decks) or
            composer.changed(pagerState) or
            composer.changed(onBack) or
            composer.changed(onDeckClick) or
            composer.changed(onShare) or
            composer.changed(onLike) or
            composer.changed(onPlay)
        var handler = composer.rememberedValue()
        if (invalid || handler == Composer.Empty) {
            // spacing and imageUrl are left out of the check because the handler captures neither;
            // they go straight to DeckCardPage on every composition.
            val newHandler = DeckCardClickHandler(
                deck,
                decks,
                pagerState,
                onBack,
                onDeckClick,
                onShare,
                onLike,
                onPlay
            )
            composer.updateRememberedValue(newHandler)
            handler = newHandler
        }
        CardDeckComposables.DeckCardPage(
            imageUrl,
            pagerState,
            spacing,
            handler as (CardDeck) -> Unit,
            Modifier,
            composer,
            24576
        )
    }
}
