/*
 * Adapts FeaturesSection to a two-argument function, forwarding the three stored resource ints in
 * constructor order along with the composer.
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TriggeredFreeTrialDividerLambda implements Function2 {
    public final int $stringResource;
    public final int $subscriptionTitleResource;
    public final int $trialTextResource;
    public final int $$changed;

    public TriggeredFreeTrialDividerLambda(int i, int i2, int i3, int i4) {
        this.$stringResource = i;
        this.$subscriptionTitleResource = i2;
        this.$trialTextResource = i3;
        this.$$changed = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing the second argument makes a null throw NullPointerException; its value is
        // otherwise not used.
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before Q: a stored $$changed of 6 becomes 6 | 1 = 7, and 0 becomes 1.
        TriggeredFreeTrialUpgradeRedesignKt.FeaturesSection(this.$stringResource, this.$subscriptionTitleResource, this.$trialTextResource, composer, androidx.compose.runtime.g_2.Q(this.$$changed | 1));
        return Unit.a;
    }
}
