/*
 * Wraps one of two actions as a Function0, and kind decides how target is cast. Kinds 0 and 1
 * clear the favorite flag on a DailyInspirationViewModel; any other kind calls d on the activity's
 * back-pressed dispatcher.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DailyInspirationCallback implements Function0 {
    public final int kind;
    public final Object target;

    public DailyInspirationCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((DailyInspirationViewModel) this.target).setFavorite(false);
                return Unit.INSTANCE;
            case 1:
                ((DailyInspirationViewModel) this.target).setFavorite(false);
                return Unit.INSTANCE;
            default:
                int i = DailyInspirationActivity.DEFAULT_INT;
                // For this branch target must be a DailyInspirationActivity, or the cast throws
                // ClassCastException.
                DailyInspirationActivity dailyInspirationActivity = (DailyInspirationActivity) this.target;
                dailyInspirationActivity.getOnBackPressedDispatcher().d();
                return Unit.INSTANCE;
        }
    }
}
