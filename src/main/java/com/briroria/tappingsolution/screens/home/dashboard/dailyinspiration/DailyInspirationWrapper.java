/*
 * Adapts one of two daily inspiration screens to a Function2 of composer and int, so it can go
 * where a composable lambda is expected. invoke unboxes its arguments and calls invokeComposable.
 * There, kind 0 renders DailyInspirationActivityScreen and any other kind renders
 * DailyInspirationSeeAllScreen, each with the stored view model and content callback.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration;

import androidx.compose.runtime.j_2;

import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.seeall.DailyInspirationSeeAllKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DailyInspirationWrapper implements Function2 {
    public final Function0 content;
    public final int kind;
    public final DailyInspirationViewModel state;

    public DailyInspirationWrapper(DailyInspirationViewModel state, Function0 content, int n, int kind) {
        this.kind = kind;
        this.state = state;
        this.content = content;
    }

    public Object invokeComposable(j_2 composer, int i) {
        switch (this.kind) {
            case 0:
                // Both branches compute the flags argument as Q(1), the same value for either
                // screen.
                int i2 = androidx.compose.runtime.g_2.Q(1);
                DailyInspirationActivityScreenKt.DailyInspirationActivityScreen(this.state, this.content, composer, i2);
                return Unit.INSTANCE;
            default:
                int i3 = androidx.compose.runtime.g_2.Q(1);
                DailyInspirationSeeAllKt.DailyInspirationSeeAllScreen(this.state, this.content, composer, i3);
                return Unit.INSTANCE;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, since unboxing null throws
        // NullPointerException.
        return this.invokeComposable((j_2) obj, ((Integer) obj2).intValue());
    }
}
