/*
 * Handles a slider change. The fraction is scaled by width into an offset kept in progressState,
 * and the unscaled fraction is then passed to onValueChange.
 */
package com.briroria.tappingsolution.screens.miniplayer;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MiniPlayerSeekLambda implements Function1 {
    public final Function1 onValueChange;
    public final MutableFloatState progressState;
    public final long width;

    public MiniPlayerSeekLambda(long width, Function1 onValueChange, MutableFloatState progressState) {
        this.width = width;
        this.onValueChange = onValueChange;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke(Object newValue) {
        Float fraction = (Float) newValue;
        // width is a long converted to float. For example, width 300 and fraction 0.5 store 150.0
        // and forward 0.5.
        float newOffset = fraction * width;
        progressState.setFloatValue(newOffset);
        onValueChange.invoke(fraction);
        return Unit.INSTANCE;
    }
}
