/*
 * Pointer-input handler for a draggable card that, on each invocation, builds three callbacks over
 * shared state and passes them with the pointer scope and continuation to e0_2.f. The first gets
 * onPress and both offsets, the second the drag callback, offsetXPosition2, offsetY and dragState,
 * and the third both offsets and dragState, so all three are bound to the same state objects.
 */
package com.briroria.tappingsolution.screens.carddecks;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CardDeckDragHandler implements PointerInputEventHandler {
    public final Function0 onPress;
    public final androidx.compose.runtime.b1_2 offsetX;
    public final androidx.compose.runtime.b1_2 offsetY;
    public final Function1 onDrag;
    public final Function0 offsetXPosition2;
    public final androidx.compose.runtime.y0_2 dragState;

    public CardDeckDragHandler(Function0 onPress, androidx.compose.runtime.b1_2 offsetX,
            androidx.compose.runtime.b1_2 offsetY, Function1 onDrag, Function0 offsetXPosition2,
            androidx.compose.runtime.y0_2 dragState) {
        this.onPress = onPress;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.onDrag = onDrag;
        this.offsetXPosition2 = offsetXPosition2;
        this.dragState = dragState;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.t p1_, Continuation p2) {
        androidx.compose.runtime.b1_2 offsetX;
        androidx.compose.runtime.b1_2 offsetY;
        androidx.compose.runtime.y0_2 obj;
        // Java evaluates arguments left to right, so the field-to-local assignments made inside
        // the first and second arguments are done before the third argument uses offsetX, offsetY
        // and obj.
        Object obj2 = androidx.compose.foundation.gestures.e0_2.f(p1_,
                new androidx.compose.foundation.gestures.h_2(16, onPress, offsetX = this.offsetX, offsetY = this.offsetY),
                new CardDeckActionLambda(onDrag, offsetXPosition2, offsetY, obj = this.dragState),
                new androidx.compose.foundation.gestures.q1(8, offsetX, offsetY, obj), p2);
        if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj2;
        }
        return Unit.INSTANCE;
    }
}
