/*
 * Packs twelve values for ChooseCardScreenKt.CardDeckBody into an object that can be invoked later
 * with a composer. The constructor only stores its arguments, and each invoke reuses them
 * unchanged, adding the composer and a flag value derived from changedFlags, so one instance
 * renders the same inputs every time it runs.
 */
package com.briroria.tappingsolution.screens.carddecks;

import com.briroria.tappingsolution.enums.ScreenViewSource;
import com.briroria.tappingsolution.models.decks.domain.CardDeck;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import listeners.ChangeListener;

public final class CardDeckBodyLambda implements Function2 {
    public final boolean isLandscape;
    public final int pageIndex;
    public final boolean isExpanded;
    public final androidx.compose.foundation.pager.i0_2 pagerState;
    public final CardDeck deck;
    public final boolean isSelected;
    public final Function1 onCardSelected;
    public final Function1 onFlip;
    public final Function1 onDismiss;
    public final ScreenViewSource source;
    public final ChangeListener contentHolder;
    /**
     * Caller-supplied flag bits; invoke sets the lowest bit before passing them through g_2.Q, so
     * 6 becomes 7 and 7 stays 7.
     */
    public final int changedFlags;

    public CardDeckBodyLambda(boolean isLandscape, int pageIndex, boolean isExpanded, androidx.compose.foundation.pager.i0_2 pagerState, CardDeck deck, boolean isSelected, Function1 onCardSelected, Function1 onFlip, Function1 onDismiss, ScreenViewSource source, ChangeListener contentHolder, int changedFlags) {
        this.isLandscape = isLandscape;
        this.pageIndex = pageIndex;
        this.isExpanded = isExpanded;
        this.pagerState = pagerState;
        this.deck = deck;
        this.isSelected = isSelected;
        this.onCardSelected = onCardSelected;
        this.onFlip = onFlip;
        this.onDismiss = onDismiss;
        this.source = source;
        this.contentHolder = contentHolder;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The first argument must be a Composer and the second a non-null Integer, or the cast and
        // the getClass call throw ClassCastException or NullPointerException; the integer's value
        // is then discarded.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
        ((Integer) arg2).getClass();
        int changed = androidx.compose.runtime.g_2.Q(changedFlags | 1);
        ChooseCardScreenKt.CardDeckBody(isLandscape, pageIndex, isExpanded, pagerState, deck, isSelected, onCardSelected, onFlip, onDismiss, source, contentHolder, composer, changed);
        return Unit.INSTANCE;
    }
}
