/*
 * Captures the eighteen arguments of CardDeckScreenKt.CardScreen, from the deck and card through
 * animation and visibility state to the callbacks, and replays them with a composer each time
 * invoke runs. Nothing is computed here; the field order matches CardScreen's parameter order, so
 * adding or moving a parameter there means changing the constructor, the fields and the call
 * together.
 */
package com.briroria.tappingsolution.screens.carddecks;

import com.briroria.tappingsolution.enums.ScreenViewSource;
import com.briroria.tappingsolution.models.decks.domain.CardDeck;
import com.briroria.tappingsolution.models.decks.domain.TappingCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardDeckScreenLambda implements Function2 {
    public final CardDeck deck;
    public final TappingCard card;
    public final androidx.compose.animation.c1_2 animationState;
    public final androidx.compose.animation.h_2 visibilityState;
    public final ScreenViewSource source;
    public final Function0 onDismiss;
    public final int pageIndex;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final boolean isFavorite;
    public final Function1 onCardSelected;
    public final Function0 onRetry;
    public final Function1 onFlip;
    public final Function0 onShare;
    public final Function1 onPageChange;
    public final Function0 onClose;
    public final Function1 onDeckSelected;
    public final Function1 onCardTap;
    /**
     * Bits supplied by the caller that invoke forwards, with the lowest bit set, through g_2.Q as
     * CardScreen's final argument.
     */
    public final int changedFlags;

    public CardDeckScreenLambda(CardDeck deck, TappingCard card, androidx.compose.animation.c1_2 animationState, androidx.compose.animation.h_2 visibilityState, ScreenViewSource source, Function0 onDismiss, int pageIndex, boolean isVisible, boolean isEnabled, boolean isFavorite, Function1 onCardSelected, Function0 onRetry, Function1 onFlip, Function0 onShare, Function1 onPageChange, Function0 onClose, Function1 onDeckSelected, Function1 onCardTap, int changedFlags) {
        this.deck = deck;
        this.card = card;
        this.animationState = animationState;
        this.visibilityState = visibilityState;
        this.source = source;
        this.onDismiss = onDismiss;
        this.pageIndex = pageIndex;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.isFavorite = isFavorite;
        this.onCardSelected = onCardSelected;
        this.onRetry = onRetry;
        this.onFlip = onFlip;
        this.onShare = onShare;
        this.onPageChange = onPageChange;
        this.onClose = onClose;
        this.onDeckSelected = onDeckSelected;
        this.onCardTap = onCardTap;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // invoke accepts only a Composer and a non-null Integer; the casts fail otherwise, and the
        // integer value does not influence the call.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
        ((Integer) arg2).getClass();
        // OR-ing with 1 makes the low bit always present: changedFlags 2 yields 3 before g_2.Q is
        // applied, while 3 is unchanged.
        int changed = androidx.compose.runtime.g_2.Q(changedFlags | 1);
        CardDeckScreenKt.CardScreen(this.deck, this.card, this.animationState, this.visibilityState, this.source, this.onDismiss, this.pageIndex, this.isVisible, this.isEnabled, this.isFavorite, this.onCardSelected, this.onRetry, this.onFlip, this.onShare, this.onPageChange, this.onClose, this.onDeckSelected, this.onCardTap, composer, changed);
        return Unit.INSTANCE;
    }
}
