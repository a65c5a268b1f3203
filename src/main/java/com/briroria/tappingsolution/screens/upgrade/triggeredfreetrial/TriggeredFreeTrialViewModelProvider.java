/*
 * Returns one of three view-model lookup objects from the free-trial activity, chosen by kind: 0
 * gives the default factory, 1 the ViewModelStore, and anything else the default creation extras.
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial;

import kotlin.jvm.functions.Function0;

public final class TriggeredFreeTrialViewModelProvider implements Function0 {
    public final int kind;
    public final TriggeredFreeTrialUpgradeActivity activity;

    public TriggeredFreeTrialViewModelProvider(TriggeredFreeTrialUpgradeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            // Any kind other than 0 or 1, such as 2 or -1, returns the creation extras.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
