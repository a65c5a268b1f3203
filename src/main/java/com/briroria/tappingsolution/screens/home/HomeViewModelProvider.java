/*
 * Supplies one of three view-model support objects of a HomeActivity whenever it is invoked,
 * picked by an integer kind that is fixed when the provider is built.
 */
package com.briroria.tappingsolution.screens.home;

import kotlin.jvm.functions.Function0;

public final class HomeViewModelProvider implements Function0 {
    public final int kind;
    public final HomeActivity activity;

    public HomeViewModelProvider(HomeActivity homeActivity, int i) {
        this.kind = i;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns the factory and 1 the store; every other value, negatives included, falls
        // to the creation extras.
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
