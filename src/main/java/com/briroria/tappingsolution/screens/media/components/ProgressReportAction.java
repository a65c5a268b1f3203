/*
 * Adapts a callback that takes a Long so that it reports the stored position state rather than the
 * value it is called with.
 */
package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotMutableLongStateImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressReportAction implements Function1 {

    public final int variant;

    public final Function1 callback;

    public final MutableLongState positionState;

    public ProgressReportAction(Function1 callback, MutableLongState positionState, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.positionState = positionState;
    }

    @Override
    public final Object invoke(Object value) {
        // Both variants behave the same. The incoming Long is unboxed and discarded, and the
        // callback receives positionState's current value. For example, a call with 5000 while the
        // state holds 1200 passes 1200.
        switch (this.variant) {
            case 0:
                ((Long) value).longValue();
                // positionState must be a SnapshotMutableLongStateImpl, or this cast throws
                // ClassCastException.
                this.callback.invoke(Long.valueOf(((SnapshotMutableLongStateImpl) this.positionState).getLongValue()));
                return Unit.INSTANCE;
            default:
                ((Long) value).longValue();
                this.callback.invoke(Long.valueOf(((SnapshotMutableLongStateImpl) this.positionState).getLongValue()));
                return Unit.INSTANCE;
        }
    }
}
