/*
 * Clears the favorite flag on a daily inspiration view model when invoked; both kinds call
 * setFavorite(false) and return Unit.INSTANCE.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail;

import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DailyInspirationDetailDismiss implements Function0 {
    public final int kind;
    public final DailyInspirationViewModel state;

    public DailyInspirationDetailDismiss(DailyInspirationViewModel state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The view model is fixed at construction, so the call always targets that
                // instance.
                state.setFavorite(false);
                return Unit.INSTANCE;
            default:
                state.setFavorite(false);
                return Unit.INSTANCE;
        }
    }
}
