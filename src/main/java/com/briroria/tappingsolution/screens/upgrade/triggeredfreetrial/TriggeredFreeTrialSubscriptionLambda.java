/*
 * Adapts one of two PlansList functions to a two-argument function taking a j_2 and an Integer.
 * The Resource, modifier, selected subscription and click callback captured at construction are
 * forwarded unchanged. Kind 0 calls TriggeredFreeTrialUpgradeRedesignKt.PlansList, and any other
 * kind calls CredentialRequestParser.PlansList.
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial;

import com.briroria.tappingsolution.models.pricing.SubscriptionData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import paywall.CredentialRequestParser;

import app.json.Resource;

public final class TriggeredFreeTrialSubscriptionLambda implements Function2 {
    public final int kind;
    public final Resource $subApiResource;
    public final androidx.compose.ui.o_2 $modifier;
    public final SubscriptionData $subscriptionType;
    public final Function1 $onClick;

    public TriggeredFreeTrialSubscriptionLambda(Resource resource, androidx.compose.ui.o_2 modifier, SubscriptionData subscriptionData, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.$subApiResource = resource;
        this.$modifier = modifier;
        this.$subscriptionType = subscriptionData;
        this.$onClick = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).getClass();
                // Each branch passes its own constant to Q, 3121 here and 3073 in the other, so
                // keep each constant with its branch when editing.
                int flags = androidx.compose.runtime.g_2.Q(3121);
                TriggeredFreeTrialUpgradeRedesignKt.PlansList(this.$subApiResource, this.$modifier, this.$subscriptionType, this.$onClick, composer, flags);
                return Unit.a;
            default:
                // Kind 1, or any value other than 0, takes this path; in both branches the Integer
                // argument is only type-checked.
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).getClass();
                int flags2 = androidx.compose.runtime.g_2.Q(3073);
                CredentialRequestParser.PlansList(this.$subApiResource, this.$modifier, this.$subscriptionType, this.$onClick, composer2, flags2);
                return Unit.a;
        }
    }
}
