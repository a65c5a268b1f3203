/*
 * Picks a view-model input from the manage subscriptions activity by variant: the default factory
 * for 0, the store for 1, and the default creation extras otherwise. Each invoke reads the
 * activity afresh instead of keeping a result.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions;

import kotlin.jvm.functions.Function0;

public final class ManageSubscriptionsViewModelProvider implements Function0 {
    public final int variant;
    public final ManageSubscriptionsActivity activity;

    public ManageSubscriptionsViewModelProvider(ManageSubscriptionsActivity manageSubscriptionsActivity, int variant) {
        this.variant = variant;
        this.activity = manageSubscriptionsActivity;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
