/*
 * Reacts to a tap on the card at a given index. Without a deck it only reports the tapped card's
 * id through onCardClick; with a deck it asks ChooseCardScreenKt.handleDeckSelection whether the
 * draw may proceed and, if so, logs two events before reporting the id.
 */
package com.briroria.tappingsolution.screens.carddecks;

import deck.analytics.CardDrawnEvent;
import deck.analytics.CardDrawnWithSelectionEvent;

import com.briroria.tappingsolution.enums.CardDeckAnalyticsAction$CardSelectionType;
import com.briroria.tappingsolution.models.decks.domain.CardDeck;
import com.briroria.tappingsolution.models.decks.domain.TappingCard;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CardSelectionHandler implements Function1 {
    public final CardDeck deck;
    public final List cards;
    public final androidx.compose.foundation.pager.c_2 pagerState;
    public final Function0 stateProvider;
    public final Function1 onSelect;
    public final Function1 onAnalyticsEvent;
    public final Function0 onFlipAllowed;
    public final Function1 onCardClick;

    public CardSelectionHandler(CardDeck deck, List cards, androidx.compose.foundation.pager.c_2 pagerState, Function0 stateProvider, Function1 onSelect, Function1 onAnalyticsEvent, Function0 onFlipAllowed, Function1 onCardClick) {
        this.deck = deck;
        this.cards = cards;
        this.pagerState = pagerState;
        this.stateProvider = stateProvider;
        this.onSelect = onSelect;
        this.onAnalyticsEvent = onAnalyticsEvent;
        this.onFlipAllowed = onFlipAllowed;
        this.onCardClick = onCardClick;
    }

    @Override
    public final Object invoke(Object arg1) {
        int index = ((Integer) arg1).intValue();
        // Both branches index cards directly, so an index outside 0..size-1 throws
        // IndexOutOfBoundsException instead of being ignored.
        if (deck == null) {
            onCardClick.invoke(((TappingCard) cards.get(index)).getId());
        } else {
            // The card logged in the events comes from the index held in pagerState, not from the
            // tapped index, so the two can name different cards.
            TappingCard card = (TappingCard) cards.get(((androidx.compose.runtime.h1_2) pagerState.d.c_3).j());
            Function0 provider = stateProvider;
            CardDeckUiState state = (CardDeckUiState) provider.invoke();
            Function1 analyticsHandler = onAnalyticsEvent;
            if (ChooseCardScreenKt.handleDeckSelection(state, onSelect, deck, analyticsHandler, onFlipAllowed)) {
                // The state is fetched again for isPremiumUser and its negation is sent: a premium
                // user yields false, a non-premium user true.
                analyticsHandler.invoke(new CardDrawnWithSelectionEvent(deck, card, CardDeckAnalyticsAction$CardSelectionType.MANUAL_SELECTION, !((CardDeckUiState) provider.invoke()).isPremiumUser));
                onSelect.invoke(new CardDrawnEvent(deck, card));
                onCardClick.invoke(((TappingCard) cards.get(index)).getId());
            }
        }
        return Unit.INSTANCE;
    }
}
