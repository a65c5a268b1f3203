/*
 * Adapts TriggeredFreeTrialUpgradeRedesign to a two-argument function taking a j_2 and an Integer.
 * It holds the subscription Resource, three resource ints and four callbacks captured at
 * construction. It forwards them unchanged, together with the composer and the value from
 * Q(12582913).
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.json.Resource;

public final class TriggeredFreeTrialPanelLambda implements Function2 {
    public final Resource $subApiResource;
    public final int $subscriptionTitleResource;
    public final int $stringResource;
    public final int $trialTextResource;
    public final Function0 $onOpenProducts;
    public final Function1 $onSelect;
    public final Function1 $onStartTrial;
    public final Function0 $onRetry;

    /**
     * i maps to the subscription title, i2 to the string resource and i3 to the trial text, and
     * invoke passes them in that same order, so swapping parameters here changes what the screen
     * receives.
     */
    public TriggeredFreeTrialPanelLambda(Resource resource, int i, int i2, int i3, Function0 function0, Function1 function1, Function1 function12, Function0 function02, int i4) {
        this.$subApiResource = resource;
        this.$subscriptionTitleResource = i;
        this.$stringResource = i2;
        this.$trialTextResource = i3;
        this.$onOpenProducts = function0;
        this.$onSelect = function1;
        this.$onStartTrial = function12;
        this.$onRetry = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).getClass();
        int flags = androidx.compose.runtime.g_2.Q(12582913);
        TriggeredFreeTrialUpgradeRedesignKt.TriggeredFreeTrialUpgradeRedesign(this.$subApiResource, this.$subscriptionTitleResource, this.$stringResource, this.$trialTextResource, this.$onOpenProducts, this.$onSelect, this.$onStartTrial, this.$onRetry, composer, flags);
        return Unit.a;
    }
}
