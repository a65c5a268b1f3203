package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.runtime.a1_2;
import androidx.compose.runtime.i1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Both variants are identical. The argument only has to be a Long, and the callback gets the
 * position held in positionState, not the argument.
 */
public final class ProgressReportAction implements Function1 {

    public final int variant;

    public final Function1 callback;

    public final a1_2 positionState;

    public ProgressReportAction(Function1 callback, a1_2 positionState, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.positionState = positionState;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                ((Long) value).longValue();
                this.callback.invoke(Long.valueOf(((i1_2) this.positionState).j()));
                return Unit.INSTANCE;
            default:
                ((Long) value).longValue();
                this.callback.invoke(Long.valueOf(((i1_2) this.positionState).j()));
                return Unit.INSTANCE;
        }
    }
}
