/*
 * Turns an index picked from a card list into a CardDeckScreenKt.navigateToCard call, passing the
 * same screen state, int and view model for both ids. Id 0 passes true with the CHOOSE_CARD_SCREEN
 * source, and any other id passes false with SEE_ALL_CARDS.
 */
package com.briroria.tappingsolution.screens.carddecks;

import com.briroria.tappingsolution.enums.ScreenViewSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardSelectLambda implements Function1 {
    public final int lambdaId;
    public final g8.f0_2 $screenState;
    public final int $this_run$inlined;
    public final CardDeckViewModel $viewModel$inlined;

    /**
     * The last argument becomes lambdaId, so the caller chooses which source and flag
     * navigateToCard receives.
     */
    public CardSelectLambda(g8.f0_2 f0Var, int i11, CardDeckViewModel cardDeckViewModel, int i12) {
        this.lambdaId = i12;
        this.$screenState = f0Var;
        this.$this_run$inlined = i11;
        this.$viewModel$inlined = cardDeckViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        switch (this.lambdaId) {
            case 0:
                // Unboxing throws if the argument is not an Integer or is null.
                int index = (Integer) it;
                CardDeckScreenKt.navigateToCard(this.$screenState, this.$this_run$inlined, index, this.$viewModel$inlined, true, ScreenViewSource.CHOOSE_CARD_SCREEN);
                return Unit.INSTANCE;
            default:
                int index2 = (Integer) it;
                CardDeckScreenKt.navigateToCard(this.$screenState, this.$this_run$inlined, index2, this.$viewModel$inlined, false, ScreenViewSource.SEE_ALL_CARDS);
                return Unit.INSTANCE;
        }
    }
}
