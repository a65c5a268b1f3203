/*
 * Takes a new position as a Long, stores it in positionState and runs a no-argument action.
 */
package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotMutableLongStateImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProgressSeekAction implements Function1 {

    // 0 runs the action before storing the position, otherwise after.
    public final int variant;

    public final Function0 action;

    public final MutableLongState positionState;

    public ProgressSeekAction(Function0 action, MutableLongState positionState, int variant) {
        this.variant = variant;
        this.action = action;
        this.positionState = positionState;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                // The argument is unboxed before anything else happens, so an argument that is not
                // a Long fails before the action runs.
                long newPosition = ((Long) value).longValue();
                this.action.invoke();
                ((SnapshotMutableLongStateImpl) this.positionState).setLongValue(newPosition);
                return Unit.INSTANCE;
            default:
                ((SnapshotMutableLongStateImpl) this.positionState).setLongValue(((Long) value).longValue());
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
