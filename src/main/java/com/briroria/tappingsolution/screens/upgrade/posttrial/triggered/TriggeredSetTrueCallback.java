/*
 * Stores Boolean.TRUE into the held b1_2 each time it is invoked; repeated calls write the same
 * value again.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered;

import androidx.compose.runtime.b1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TriggeredSetTrueCallback implements Function0 {
    public final b1_2 state;

    public TriggeredSetTrueCallback(b1_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Boolean bool = Boolean.TRUE;
        state.setValue(bool);
        return Unit.a;
    }
}
