/*
 * Remembers the device width in dp, shows the upgrade dialog when the UI state asks for it, and
 * then renders ChooseCardScreenKt.CardDeckPagerContent with that width in its spacing position.
 * When the flag check on the integer argument fails, S is called on the composer and none of these
 * steps run. UI state is fetched through stateProvider on demand rather than stored.
 */
package com.briroria.tappingsolution.screens.carddecks;

import android.content.Context;
import android.content.res.Configuration;

import com.briroria.tappingsolution.models.decks.domain.CardDeck;

import app.composables.lambdas.DialogsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import units.DpValue;

public final class CardDeckScreenWidthLambda implements Function2 {
    public final Function0 stateProvider;
    public final Context context;
    public final Function0 getDeckState;
    public final CardDeck deck;
    public final int pageIndex;
    public final boolean isFlipped;
    public final androidx.compose.foundation.pager.c_2 pagerState;
    public final List cards;
    public final Function1 onCardSelected;
    public final Function1 onFlip;
    public final Function0 onBack;
    public final Function1 onClose;
    public final kotlinx.coroutines.b0_2 coroutineScope;
    public final Function0 onRetry;
    public final Configuration configuration;
    public final androidx.compose.runtime.b1_2 scopeState;

    public CardDeckScreenWidthLambda(Function0 stateProvider, Context context, Function0 getDeckState, CardDeck deck, int pageIndex, boolean isFlipped, androidx.compose.foundation.pager.c_2 pagerState, List cards, Function1 onCardSelected, Function1 onFlip, Function0 onBack, Function1 onClose, kotlinx.coroutines.b0_2 coroutineScope, Function0 onRetry, Configuration configuration, androidx.compose.runtime.b1_2 scopeState) {
        this.stateProvider = stateProvider;
        this.context = context;
        this.getDeckState = getDeckState;
        this.deck = deck;
        this.pageIndex = pageIndex;
        this.isFlipped = isFlipped;
        this.pagerState = pagerState;
        this.cards = cards;
        this.onCardSelected = onCardSelected;
        this.onFlip = onFlip;
        this.onBack = onBack;
        this.onClose = onClose;
        this.coroutineScope = coroutineScope;
        this.onRetry = onRetry;
        this.configuration = configuration;
        this.scopeState = scopeState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
        int intValue = (Integer) arg2;
        // Only the two low bits matter: 2 (binary 10) gives false, while 0, 1 or 3 give true; with
        // intValue 3, shouldRun is true and groupKey is 1.
        boolean shouldRun = (intValue & 3) != 2;
        int groupKey = intValue & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if (composerImpl.P(groupKey, shouldRun)) {
            // Screen width is remembered once per composition
            Object rememberedWidth = composerImpl.M();
            if (rememberedWidth == androidx.compose.runtime.i_2.a) {
                // Configuration.screenWidthDp is an int, widened to float here, so a width of 411
                // dp is stored as 411.0f inside the DpValue.
                float screenWidthDp = configuration.screenWidthDp;
                DpValue newWidth = new DpValue(screenWidthDp);
                composerImpl.j0(newWidth);
                rememberedWidth = newWidth;
            }
            float resolvedWidthDp = ((DpValue) rememberedWidth).value;
            Function0 stateProvider = this.stateProvider;
            // stateProvider is invoked once for this check and again for the dialog argument, so
            // the dialog receives whatever state the provider returns at that second call.
            if (((CardDeckUiState) stateProvider.invoke()).showUpgradeDialog) {
                // Each branch calls Y with its own key and then q(false), so the same pair of
                // calls is made whether or not the dialog shows.
                composerImpl.Y(629857452);
                DialogsKt.UpgradeDialog((CardDeckUiState) stateProvider.invoke(), context, getDeckState, "from_card_deck", composer, 3072);
                composerImpl.q(false);
            } else {
                composerImpl.Y(630127493);
                composerImpl.q(false);
            }
            // scopeState is read on every invocation, so a new value stored there reaches
            // CardDeckPagerContent on the next run.
            kotlinx.coroutines.e1_2 listState = (kotlinx.coroutines.e1_2) scopeState.getValue();
            ChooseCardScreenKt.CardDeckPagerContent(deck, pageIndex, isFlipped, pagerState, resolvedWidthDp, cards, stateProvider, onCardSelected, onFlip, onBack, onClose, listState, coroutineScope, onRetry, composer, 24576);
        } else {
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }
}
