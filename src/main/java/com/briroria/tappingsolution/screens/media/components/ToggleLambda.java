/*
 * Replays MediaComposables.Toggle with a captured enabled flag, checked flag, two callbacks and
 * g_2.Q(changedBits | 1) each time it is invoked.
 */
package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {

    public final boolean isEnabled;

    public final boolean isChecked;

    public final Function0 onCheck;

    public final Function0 onUncheck;

    /**
     * Stored and combined with 1 per call; for 8 the call receives g_2.Q(9).
     */
    public final int changedBits;



    public ToggleLambda(boolean isEnabled,
            boolean isChecked,
            Function0 onCheck,
            Function0 onUncheck,
            int changedBits){
        this.isEnabled = isEnabled;
        this.isChecked = isChecked;
        this.onCheck = onCheck;
        this.onUncheck = onUncheck;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        final j_2 c = (j_2) composer;
        intValue = (Integer) intValue;
        final int i = g_2.Q(changedBits | 1);
        // isEnabled and isChecked, like onCheck and onUncheck, share a type, so swapping either
        // pair compiles but changes behaviour.
        MediaComposables.Toggle(isEnabled, isChecked, onCheck, onUncheck, (j_2) c, i);
        return Unit.a;
    }
}
