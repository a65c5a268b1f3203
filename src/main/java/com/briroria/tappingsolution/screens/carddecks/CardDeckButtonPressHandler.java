/*
 * Pointer-input handler for a card deck button that, on each invocation, builds a press callback
 * from the shared interaction source and pressed state, wraps onClick, and passes both with the
 * pointer scope and continuation to a2_2.e.
 */
package com.briroria.tappingsolution.screens.carddecks;

import androidx.compose.foundation.gestures.a2_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

public final class CardDeckButtonPressHandler implements PointerInputEventHandler {
    public final androidx.compose.foundation.interaction.l_2 interactionSource;
    public final androidx.compose.runtime.b1_2 pressed;
    public final Function0 onClick;

    public CardDeckButtonPressHandler(androidx.compose.foundation.interaction.l_2 interactionSource,
            androidx.compose.runtime.b1_2 pressed, Function0 onClick) {
        this.interactionSource = interactionSource;
        this.pressed = pressed;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.t p1_, Continuation p2) {
        androidx.compose.runtime.b1_2 pressed = this.pressed;
        androidx.compose.foundation.interaction.l_2 interactionSource = this.interactionSource;
        // Created fresh for each invocation and bound to the same interactionSource and pressed
        // objects this handler holds.
        CardDeckButtonsKt$CardDeckButton$2$2$1$1 onPress =
                new CardDeckButtonsKt$CardDeckButton$2$2$1$1(interactionSource, pressed, null);
        Function0 onClick = this.onClick;
        Object obj2 = a2_2.e(p1_, onPress, new androidx.compose.foundation.text.selection.y0_2(4, onClick), p2, 3);
        // A suspended result is handed back unchanged so the calling coroutine suspends; any other
        // result means the call ran to completion and Unit is returned.
        if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj2;
        }
        return Unit.INSTANCE;
    }
}
