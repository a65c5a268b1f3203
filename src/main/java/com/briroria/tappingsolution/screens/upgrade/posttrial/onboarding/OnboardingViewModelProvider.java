/*
 * Returns one of three view-model lookup objects from the onboarding activity, chosen by kind: 0
 * gives the default factory, 1 the ViewModelStore, and anything else the default creation extras.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding;

import kotlin.jvm.functions.Function0;

public final class OnboardingViewModelProvider implements Function0 {
    public final int kind;
    public final OnboardingPostFreeTrialUpgradeActivity activity;

    public OnboardingViewModelProvider(OnboardingPostFreeTrialUpgradeActivity activity, int kind) {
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
            // Any kind other than 0 or 1, such as 2 or -1, lands here.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
