/*
 * Pointer-input handler that, when its stored state is non-null, hands the pointer scope, a new
 * h_2 built from the three stored objects, and the continuation to a2_2.e. It then reports back to
 * the coroutine machinery whether that call suspended.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.foundation.gestures.a2_2;
import androidx.compose.foundation.gestures.h_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import w1.g_2;
import w1.j0_2;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final j0_2 state;
    public final Map pointerOffsets;
    public final g_2 interactionState;

    public PointerGestureHandler(j0_2 state, Map pointerOffsets, g_2 interactionSource) {
        this.state = state;
        this.pointerOffsets = pointerOffsets;
        this.interactionState = interactionSource;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.t scope, Continuation continuation) {
        // With a null state no call is made, and invoke completes at once with Unit.
        if (this.state == null) {
            return Unit.INSTANCE;
        }
        // A new h_2 is created on every invoke, each wrapping the same three stored objects.
        Object result = a2_2.e(scope, null, new h_2(18, state, pointerOffsets, interactionState), continuation, 7);
        // Under Kotlin's coroutine convention, COROUTINE_SUSPENDED must be returned unchanged so
        // that the caller waits to be resumed. Any other result means the call completed and is
        // replaced with Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
