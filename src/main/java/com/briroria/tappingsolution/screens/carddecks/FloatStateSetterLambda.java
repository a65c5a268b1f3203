package com.briroria.tappingsolution.screens.carddecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatStateSetterLambda implements Function1 {
    public final int lambdaId;
    public final androidx.compose.runtime.y0_2 $floatState;

    public FloatStateSetterLambda(androidx.compose.runtime.y0_2 y0Var, int i11) {
        this.lambdaId = i11;
        this.$floatState = y0Var;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            case 0:
                float newScale = (Float) obj;
                ((androidx.compose.runtime.g1_2) this.$floatState).k(newScale);
                return Unit.a;
            case 1:
                float newGesturesSpeedChangeSensitivity = (Float) obj;
                ((androidx.compose.runtime.g1_2) this.$floatState).k(newGesturesSpeedChangeSensitivity);
                return Unit.a;
            case 2:
                float newRotationX = (Float) obj;
                ((androidx.compose.runtime.g1_2) this.$floatState).k(newRotationX);
                return Unit.a;
            default:
                float newOffsetY = (Float) obj;
                float roundedOffset = hs.c_2.b(newOffsetY);
                ((androidx.compose.runtime.g1_2) this.$floatState).k(roundedOffset);
                return Unit.a;
        }
    }
}
