/*
 * Adapts FreeAndPremiumBadges to a two-argument function. invoke casts the first argument to j_2
 * and only type-checks the Integer. It then calls the badges with the stored $compact flag and the
 * value from Q(1).
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TriggeredFreeTrialBannerLambda implements Function2 {
    public final boolean $compact;

    public TriggeredFreeTrialBannerLambda(boolean z, int i) {
        this.$compact = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).getClass();
        int flags = androidx.compose.runtime.g_2.Q(1);
        TriggeredFreeTrialUpgradeRedesignKt.FreeAndPremiumBadges(this.$compact, composer, flags);
        return Unit.a;
    }
}
