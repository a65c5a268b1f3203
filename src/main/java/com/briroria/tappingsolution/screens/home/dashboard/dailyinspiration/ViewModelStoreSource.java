/*
 * Returns the activity's default view-model factory, view-model store or default creation extras
 * as a Function0, chosen by kind. Kinds 0 and 3 return the factory and 1 and 4 the store. Kind 2,
 * every kind above 4 and any negative kind return the creation extras.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreSource implements Function0 {
    public final int kind;
    public final DailyInspirationActivity activity;

    public ViewModelStoreSource(DailyInspirationActivity dailyInspirationActivity, int i) {
        this.kind = i;
        this.activity = dailyInspirationActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getDefaultViewModelProviderFactory();
            case 4:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
