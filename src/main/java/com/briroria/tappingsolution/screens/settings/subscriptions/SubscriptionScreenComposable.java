/*
 * Renders one of two subscription screens from the same four inputs, chosen by which constructor
 * built it. The constructor that takes the modifier before the enabled flag sets variant 0 and
 * draws CancelReasonScreen. The one that takes enabled before the modifier sets variant 1 and
 * draws SubscriptionScreen. Both calls pass g_2.Q(1) and the composer first, then the modifier,
 * view model, purchase info and enabled flag.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions;

import g8.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionScreenComposable implements Function2 {
    public final int variant;
    public final boolean enabled;
    public final p_2 purchaseInfo;
    public final SubscriptionViewModel viewModel;
    public final androidx.compose.ui.o_2 modifier;

    public SubscriptionScreenComposable(p_2 purchaseInfo, SubscriptionViewModel viewModel, androidx.compose.ui.o_2 modifier, boolean enabled, int flags) {
        this.variant = 0;
        this.enabled = enabled;
        this.purchaseInfo = purchaseInfo;
        this.viewModel = viewModel;
        this.modifier = modifier;
    }

    public SubscriptionScreenComposable(p_2 purchaseInfo, SubscriptionViewModel viewModel, boolean enabled, androidx.compose.ui.o_2 modifier, int flags) {
        this.variant = 1;
        this.purchaseInfo = purchaseInfo;
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        // Any variant other than 0 reaches SubscriptionScreen; only the second constructor sets
        // such a value, namely 1.
        switch (variant) {
            case 0:
                CancelSubscriptionScreenKt.CancelReasonScreen(androidx.compose.runtime.g_2.Q(1), composer, this.modifier, this.viewModel, this.purchaseInfo, this.enabled);
                return Unit.INSTANCE;
            default:
                SubscriptionScreenKt.SubscriptionScreen(androidx.compose.runtime.g_2.Q(1), composer, this.modifier, this.viewModel, this.purchaseInfo, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
