/*
 * Adapts StartTrialButton to a two-argument function, forwarding the stored modifier, height,
 * width and click callback with the composer.
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TriggeredFreeTrialSlotLambda implements Function2 {
    public final androidx.compose.ui.o_2 $modifier;
    public final float $height;
    public final float $width;
    public final Function0 $onClick;
    public final int $$changed;
    public final int $$default;

    public TriggeredFreeTrialSlotLambda(androidx.compose.ui.o_2 modifier, float f, float f2, Function0 function0, int i, int i2) {
        this.$modifier = modifier;
        // The constructor's first float is height and its second is width, matching the argument
        // order of StartTrialButton.
        this.$height = f;
        this.$width = f2;
        this.$onClick = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of $$changed is forced on before Q, so a stored 0 becomes 1 and 4 becomes 5;
        // $$default is forwarded untouched as the final argument.
        int flags = androidx.compose.runtime.g_2.Q(this.$$changed | 1);
        TriggeredFreeTrialUpgradeRedesignKt.StartTrialButton(this.$modifier, this.$height, this.$width, this.$onClick, composer, flags, this.$$default);
        return Unit.a;
    }
}
