/*
 * Records where the card deck screen was opened from, then proceeds only if the click guard allows
 * it: kind 0 tags the view model with SEE_ALL_CARDS and any other kind with CARD_SCREEN.
 */
package com.briroria.tappingsolution.screens.carddecks;

import com.briroria.tappingsolution.enums.ScreenViewSource;

import guards.ClickGuard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CardDeckViewSourceAction implements Function0 {
    public final int kind;
    public final ClickGuard gate;
    public final Function0 onProceed;
    public final CardDeckViewModel viewModel;

    public CardDeckViewSourceAction(ClickGuard gate, Function0 onProceed, CardDeckViewModel viewModel, int kind) {
        this.kind = kind;
        this.gate = gate;
        this.onProceed = onProceed;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The source is written before the guard check, so it is updated even when
                // isBlocked() returns true and onProceed does not run.
                this.viewModel.screenSource = ScreenViewSource.SEE_ALL_CARDS;
                if (!this.gate.isBlocked()) {
                    onProceed.invoke();
                }
                return Unit.INSTANCE;
            default:
                this.viewModel.screenSource = ScreenViewSource.CARD_SCREEN;
                if (!this.gate.isBlocked()) {
                    onProceed.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
