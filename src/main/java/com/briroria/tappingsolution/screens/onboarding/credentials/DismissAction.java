/*
 * Wraps a call to TextStyler.apply on one captured FieldState as a no-argument callback that
 * returns Unit.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import state.FieldState;
import styling.TextStyler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    public final int variant;
    public final FieldState state;

    /**
     * The state is kept by reference, so each invoke hands the same FieldState object to
     * TextStyler.apply.
     */
    public DismissAction(final FieldState state, final int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both variants run the same action.
        switch (this.variant) {
            case 0:
                TextStyler.apply(this.state);
                return Unit.INSTANCE;
            default:
                TextStyler.apply(this.state);
                return Unit.INSTANCE;
        }
    }
}
