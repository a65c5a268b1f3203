/*
 * Handles a tap on a card's linked-content button: it logs the click when a deck is present,
 * clears two Compose state flags and opens the card's linked URL with a VIEW intent. The
 * isDeeplink callback decides whether the intent goes explicitly to DeeplinkActivity or is left
 * for the system to resolve.
 */
package com.briroria.tappingsolution.screens.carddecks;

import deck.analytics.LinkedContentButtonClickedEvent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.briroria.tappingsolution.managers.DeeplinkActivity;
import com.briroria.tappingsolution.models.decks.domain.CardDeck;
import com.briroria.tappingsolution.models.decks.domain.TappingCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CardLinkClickAction implements Function0 {
    public final CardDeck deck;
    public final Function1 isDeeplink;
    public final TappingCard card;
    public final Context context;
    public final Function1 onEvent;
    public final androidx.compose.runtime.b1_2 isLoading;
    public final androidx.compose.runtime.b1_2 isVisible;

    public CardLinkClickAction(CardDeck deck, Function1 isDeeplink, TappingCard card, Context context, Function1 onEvent, androidx.compose.runtime.b1_2 isLoading, androidx.compose.runtime.b1_2 isVisible) {
        this.deck = deck;
        this.isDeeplink = isDeeplink;
        this.card = card;
        this.context = context;
        this.onEvent = onEvent;
        this.isLoading = isLoading;
        this.isVisible = isVisible;
    }

    @Override
    public final Object invoke() {
        // A null deck only skips the analytics event; the flags are still cleared and the link
        // still opened. card must be non-null because its URL is read below.
        if (deck != null) {
            onEvent.invoke(new LinkedContentButtonClickedEvent(deck, card));
        }
        isLoading.setValue(Boolean.FALSE);
        isVisible.setValue(Boolean.FALSE);
        boolean isPeltedor = ((Boolean) isDeeplink.invoke(card.getLinkedContentUrl())).booleanValue();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(card.getLinkedContentUrl()));
        Context context = this.context;
        // When isDeeplink returns true, the explicit class and the boolean extra route the URI
        // into the app's own DeeplinkActivity.
        if (isPeltedor) {
            intent.setClass(context, DeeplinkActivity.class);
            intent.putExtra("deeplink_from_peltedor_action", true);
        }
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
