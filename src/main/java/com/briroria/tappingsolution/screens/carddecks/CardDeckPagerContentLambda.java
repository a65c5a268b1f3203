/*
 * Holds the fourteen inputs of ChooseCardScreenKt.CardDeckPagerContent and replays them, together
 * with a composer, each time the object is invoked. Fields are assigned once in the constructor
 * and never changed, so repeated invocations pass identical arguments.
 */
package com.briroria.tappingsolution.screens.carddecks;

import com.briroria.tappingsolution.models.decks.domain.CardDeck;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardDeckPagerContentLambda implements Function2 {
    public final CardDeck deck;
    public final int pageIndex;
    public final boolean isFlipped;
    public final androidx.compose.foundation.pager.c_2 pagerState;
    /**
     * Sent as CardDeckPagerContent's fifth argument, the same position that
     * CardDeckScreenWidthLambda fills with a remembered screen width in dp.
     */
    public final float spacing;
    public final List cards;
    public final Function0 onBack;
    public final Function1 onCardSelected;
    public final Function1 onFlip;
    public final Function0 onRetry;
    public final Function1 onPageChange;
    public final kotlinx.coroutines.e1_2 listState;
    public final kotlinx.coroutines.b0_2 coroutineScope;
    public final Function0 onClose;

    public CardDeckPagerContentLambda(CardDeck deck, int pageIndex, boolean isFlipped, androidx.compose.foundation.pager.c_2 pagerState, float spacing, List cards, Function0 onBack, Function1 onCardSelected, Function1 onFlip, Function0 onRetry, Function1 onPageChange, kotlinx.coroutines.e1_2 listState, kotlinx.coroutines.b0_2 coroutineScope, Function0 onClose, int changedFlags) {
        this.deck = deck;
        this.pageIndex = pageIndex;
        this.isFlipped = isFlipped;
        this.pagerState = pagerState;
        this.spacing = spacing;
        this.cards = cards;
        this.onBack = onBack;
        this.onCardSelected = onCardSelected;
        this.onFlip = onFlip;
        this.onRetry = onRetry;
        this.onPageChange = onPageChange;
        this.listState = listState;
        this.coroutineScope = coroutineScope;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Casting the first argument to Composer and calling getClass on the boxed Integer second
        // argument throws if either has the wrong type or the integer is null; its value is
        // otherwise ignored.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
        ((Integer) arg2).getClass();
        // The flags handed to g_2.Q are the fixed constant 24577 rather than anything stored on
        // this object, so every invocation passes the same changed value.
        int changed = androidx.compose.runtime.g_2.Q(24577);
        ChooseCardScreenKt.CardDeckPagerContent(deck, pageIndex, isFlipped, pagerState, spacing, cards, onBack, onCardSelected, onFlip, onRetry, onPageChange, listState, coroutineScope, onClose, composer, changed);
        return Unit.INSTANCE;
    }
}
