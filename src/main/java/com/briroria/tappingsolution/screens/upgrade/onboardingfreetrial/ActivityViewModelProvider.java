/*
 * Supplies one of the activity's view model dependencies whenever it is invoked: id 0 returns the
 * default factory, 1 the view model store, and any other value the default creation extras.
 * Nothing is cached, so each call reads the activity again.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelProvider implements Function0 {
    // Selects which view model dependency invoke() returns.
    public final int id;
    public final OnboardingFreeTrialUpgradeActivity activity;

    public ActivityViewModelProvider(OnboardingFreeTrialUpgradeActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            // Every id other than 0 and 1, negative ones included, ends up here.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
