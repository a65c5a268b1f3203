/*
 * A click handler that reports one fixed speed value through onValueSelected and then runs
 * followUp.
 */
package com.briroria.tappingsolution.screens.media.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SpeedChangeAction implements Function0 {

    public final Function1 onValueSelected;

    public final float value;

    public final Function0 followUp;

    public SpeedChangeAction(Function1 onValueSelected, float value, Function0 followUp) {
        this.onValueSelected = onValueSelected;
        this.value = value;
        this.followUp = followUp;
    }

    @Override
    public final Object invoke() {
        // The value is boxed as a Float before the callback runs; for example, 1.25f is passed as
        // Float 1.25. followUp always runs second.
        this.onValueSelected.invoke(Float.valueOf(this.value));
        this.followUp.invoke();
        return Unit.INSTANCE;
    }
}
