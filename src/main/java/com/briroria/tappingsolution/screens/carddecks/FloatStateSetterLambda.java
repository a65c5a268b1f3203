/*
 * Writes an incoming Float into one MutableFloatState. Ids 0 to 2 store the value as given, and
 * any other id first rounds it with roundToInt.
 */
package com.briroria.tappingsolution.screens.carddecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatStateSetterLambda implements Function1 {
    public final int lambdaId;
    public final androidx.compose.runtime.MutableFloatState floatState;

    /**
     * Arguments come as state then id, the reverse of the field order.
     */
    public FloatStateSetterLambda(androidx.compose.runtime.MutableFloatState floatState, int lambdaId) {
        this.lambdaId = lambdaId;
        this.floatState = floatState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.lambdaId) {
            case 0:
                float newScale = (Float) value;
                this.floatState.setFloatValue(newScale);
                return Unit.INSTANCE;
            case 1:
                float newGesturesSpeedChangeSensitivity = (Float) value;
                this.floatState.setFloatValue(newGesturesSpeedChangeSensitivity);
                return Unit.INSTANCE;
            case 2:
                float newRotationX = (Float) value;
                this.floatState.setFloatValue(newRotationX);
                return Unit.INSTANCE;
            default:
                float newOffsetY = (Float) value;
                // roundToInt rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2. The int
                // is then widened back to float, so this branch stores only whole numbers, and a
                // NaN input throws IllegalArgumentException.
                float roundedOffset = kotlin.math.MathKt.roundToInt(newOffsetY);
                this.floatState.setFloatValue(roundedOffset);
                return Unit.INSTANCE;
        }
    }
}
