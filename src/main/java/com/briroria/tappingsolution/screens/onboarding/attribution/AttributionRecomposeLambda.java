/*
 * Calls AttributionComposablesKt.SelectionIndicator again with the captured isSelected value and
 * adjusted flags, acting as a Function2 over a composer and an int.
 */
package com.briroria.tappingsolution.screens.onboarding.attribution;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AttributionRecomposeLambda implements Function2 {
    public final boolean $isSelected;
    public final int $$changed;

    public AttributionRecomposeLambda(boolean isSelected, int changed) {
        this.$isSelected = isSelected;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j_2 composer = (j_2) obj;
        ((Integer) obj2).intValue();
        // The incoming int is only unboxed, so a null would throw. The stored flags get bit 0 set
        // before Q, so 4 becomes 5.
        int updatedFlags = g_2.Q(this.$$changed | 1);
        AttributionComposablesKt.SelectionIndicator(this.$isSelected, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
