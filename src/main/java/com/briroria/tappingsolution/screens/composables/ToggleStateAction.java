/*
 * Writes a Boolean into a MutableState it holds by reference, so every call acts on the value
 * other readers of that state see. The stored classId picks the write when invoked, and the call
 * always returns Unit.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-argument action on a MutableState holding a Boolean. classId 0 and any value above 3 flip the
 * value; 1 to 3 set it to true.
 */
public final class ToggleStateAction implements Function0 {
    public final int classId;
    /**
     * Its value must be a non-null Boolean for the flipping branches. The cast throws
     * ClassCastException on another type, and unboxing null throws NullPointerException.
     */
    public final MutableState state;

    public ToggleStateAction(int classId, MutableState state) {
        this.classId = classId;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                MutableState b1_2Var = this.state;
                // Reads and then writes. Starting from false, one call stores true and a second
                // stores false.
                b1_2Var.setValue(Boolean.valueOf(!((Boolean) b1_2Var.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                // Setting true is idempotent, so repeated calls leave the value true.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // Negative classIds also land here and flip the value.
                MutableState b1_2Var2 = this.state;
                b1_2Var2.setValue(Boolean.valueOf(!((Boolean) b1_2Var2.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
