/*
 * Reports one analytics event for a card, the kind chosen by variant: 0 sends a CardFlippedEvent
 * with the manual tap-to-flip method and any other value sends a CardZoomedEvent.
 */
package com.briroria.tappingsolution.screens.carddecks;

import deck.analytics.CardFlippedEvent;
import deck.analytics.CardZoomedEvent;

import com.briroria.tappingsolution.enums.CardDeckAnalyticsAction;
import com.briroria.tappingsolution.models.decks.domain.CardDeck;
import com.briroria.tappingsolution.models.decks.domain.TappingCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CardFlipEventAction implements Function0 {
    /**
     * Copied from the constructor's rawValue; for example 1 and 5 both select the zoom event.
     */
    public final int variant;
    public final CardDeck deck;
    public final TappingCard card;
    public final Function1 onEvent;

    public CardFlipEventAction(CardDeck deck, TappingCard card, Function1 onEvent, int rawValue) {
        this.variant = rawValue;
        this.deck = deck;
        this.card = card;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // With a null deck or card nothing is sent, but Unit is still returned, so callers
                // cannot tell whether an event went out.
                if (deck != null && card != null) {
                    onEvent.invoke(new CardFlippedEvent(deck, card, CardDeckAnalyticsAction.FlipMethod.MANUAL_TAP_TO_FLIP));
                }
                return Unit.INSTANCE;
            default:
                if (deck != null && card != null) {
                    onEvent.invoke(new CardZoomedEvent(deck, card));
                }
                return Unit.INSTANCE;
        }
    }
}
