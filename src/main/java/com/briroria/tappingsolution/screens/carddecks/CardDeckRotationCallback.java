/*
 * Two-argument callback over the card's rotation state: p0 goes to k, and when j() then equals
 * threshold exactly, onSnapped receives isFrontFacing of the value, p1 being only cast and
 * null-checked.
 */
package com.briroria.tappingsolution.screens.carddecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardDeckRotationCallback implements Function2 {
    public final float threshold;
    public final Function1 onSnapped;
    public final androidx.compose.runtime.y0_2 rotation;

    public CardDeckRotationCallback(float threshold, Function1 onSnapped, androidx.compose.runtime.y0_2 rotation) {
        this.threshold = threshold;
        this.onSnapped = onSnapped;
        this.rotation = rotation;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        float p0_ = (Float) p0;
        ((Float) p1).getClass();

        androidx.compose.runtime.g1_2 obj = (androidx.compose.runtime.g1_2) this.rotation;
        obj.k(p0_);
        if (obj.j() == threshold) {
            // A full turn is the same as no turn
            if (Math.abs(obj.j()) == 360.0F) {
                obj.k(0.0F);
            }
            // Reads j() after any reset, so with threshold 360 and p0 = 360, isFrontFacing gets 0
            // rather than 360.
            Boolean isFacing = CardDeckScreenKt.isFrontFacing(obj.j());
            onSnapped.invoke(isFacing);
        }
        return Unit.INSTANCE;
    }
}
