/*
 * Adapts an int state holder to a one-argument callback. Each call unboxes its Integer argument,
 * passes it to k on the holder and returns Unit. A null or non-Integer argument throws instead.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard;

import androidx.compose.runtime.h1_2;
import androidx.compose.runtime.z0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntStateSetter implements Function1 {
    public final z0_2 state;

    public IntStateSetter(z0_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        ((h1_2) this.state).k(((Integer) value).intValue());
        return Unit.INSTANCE;
    }
}
