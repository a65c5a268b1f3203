/*
 * Adapts TestimonialSection to a two-argument function. invoke casts the first argument to j_2 and
 * type-checks the Integer. It then passes the two stored resource ints with the value from Q(1).
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TriggeredFreeTrialTextLambda implements Function2 {
    public final int $stringResource;
    public final int $subscriptionTitleResource;

    public TriggeredFreeTrialTextLambda(int i, int i2, int i3) {
        // i becomes $stringResource and i2 becomes $subscriptionTitleResource, the order in which
        // TestimonialSection receives them.
        this.$stringResource = i;
        this.$subscriptionTitleResource = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).getClass();
        int flags = androidx.compose.runtime.g_2.Q(1);
        TriggeredFreeTrialUpgradeRedesignKt.TestimonialSection(this.$stringResource, this.$subscriptionTitleResource, composer, flags);
        return Unit.a;
    }
}
