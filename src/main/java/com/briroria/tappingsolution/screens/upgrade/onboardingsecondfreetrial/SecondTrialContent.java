/*
 * A composable content lambda that forwards its stored screen arguments and callbacks to
 * SecondFreeTrialScreen. All of these values are fixed at construction. Each invocation therefore
 * renders with the same variant, resources, indices and callbacks, and only the composer passed in
 * differs.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial;

import app.json.Resource;

import ui.DashboardDetailsListActivityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SecondTrialContent implements Function2 {
    public final int variant;
    public final Resource state;
    public final Resource uiState;
    public final int firstIndex;
    public final int secondIndex;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Function1 onNavigate;
    public final Function0 onBack;
    public final Function0 onRetry;

    public SecondTrialContent(int variant, Resource state, Resource uiState, int firstIndex, int secondIndex, Function1 onSelect,
            Function1 onDismiss, Function1 onNavigate, Function0 onBack, Function0 onRetry, int changed) {
        this.variant = variant;
        this.state = state;
        this.uiState = uiState;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onNavigate = onNavigate;
        this.onBack = onBack;
        this.onRetry = onRetry;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the composer and the second an Integer. Passing any other
        // types makes these casts throw a ClassCastException.
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).intValue();
        // The flags given to the screen are computed here rather than taken from the second
        // argument.
        int flags = androidx.compose.runtime.g_2.Q(100663297);
        DashboardDetailsListActivityKt.SecondFreeTrialScreen(this.variant, this.state, this.uiState, this.firstIndex, this.secondIndex, this.onSelect, this.onDismiss, this.onNavigate, this.onBack, this.onRetry, composer, flags);
        return Unit.INSTANCE;
    }
}
