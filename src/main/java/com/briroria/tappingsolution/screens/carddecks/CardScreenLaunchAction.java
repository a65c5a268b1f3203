/*
 * Click action that hands the captured deck, image loader, context, card, scope and flip state to
 * a new CardContentKt$CardScreen$11$1$1 block and passes that block to c0_2.y.
 */
package com.briroria.tappingsolution.screens.carddecks;

import android.content.Context;

import com.briroria.tappingsolution.models.decks.domain.CardDeck;
import com.briroria.tappingsolution.models.decks.domain.TappingCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CardScreenLaunchAction implements Function0 {
    public final kotlinx.coroutines.b0_2 scope;
    public final CardDeck deck;
    public final coil.f_2 imageLoader;
    public final Context context;
    public final TappingCard card;
    public final androidx.compose.runtime.b1_2 flipState;

    public CardScreenLaunchAction(kotlinx.coroutines.b0_2 scope, CardDeck deck, coil.f_2 imageLoader, Context context, TappingCard card, androidx.compose.runtime.b1_2 flipState) {
        this.scope = scope;
        this.deck = deck;
        this.imageLoader = imageLoader;
        this.context = context;
        this.card = card;
        this.flipState = flipState;
    }

    @Override
    public final Object invoke() {
        // scope is given both as the first argument to c0_2.y and inside the block; the block's
        // last constructor argument is null.
        kotlinx.coroutines.c0_2.y(scope, null, null, new CardContentKt$CardScreen$11$1$1(deck, imageLoader, context, card, scope, flipState, null), 3);
        return Unit.INSTANCE;
    }
}
