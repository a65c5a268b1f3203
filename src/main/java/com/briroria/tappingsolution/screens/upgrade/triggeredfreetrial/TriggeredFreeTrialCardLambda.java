/*
 * Adapts one of two PlanOption functions to a two-argument function taking a j_2 and an Integer.
 * The subscription, selected flag, modifier and onSelect callback captured at construction are
 * passed on unchanged. kind picks the target: 0 for TriggeredFreeTrialUpgradeRedesignKt and
 * anything else for CredentialRequestParser.
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial;

import com.briroria.tappingsolution.models.pricing.SubscriptionData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import paywall.CredentialRequestParser;

public final class TriggeredFreeTrialCardLambda implements Function2 {
    public final int kind;
    public final SubscriptionData $subscriptionType;
    public final boolean $selected;
    public final androidx.compose.ui.o_2 $modifier;
    public final Function1 $onSelect;

    public TriggeredFreeTrialCardLambda(SubscriptionData subscriptionData, boolean z, androidx.compose.ui.o_2 modifier, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.$subscriptionType = subscriptionData;
        this.$selected = z;
        this.$modifier = modifier;
        this.$onSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches cast the first argument to j_2, so any other type throws
        // ClassCastException; the Integer is only type-checked, and Q(1) supplies the int flags
        // instead.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).getClass();
                int flags = androidx.compose.runtime.g_2.Q(1);
                TriggeredFreeTrialUpgradeRedesignKt.PlanOption(this.$subscriptionType, this.$selected, this.$modifier, this.$onSelect, composer, flags);
                return Unit.a;
            // Any kind other than 0, for example 1, calls the CredentialRequestParser version with
            // identical arguments.
            default:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).getClass();
                int flags2 = androidx.compose.runtime.g_2.Q(1);
                CredentialRequestParser.PlanOption(this.$subscriptionType, this.$selected, this.$modifier, this.$onSelect, composer2, flags2);
                return Unit.a;
        }
    }
}
