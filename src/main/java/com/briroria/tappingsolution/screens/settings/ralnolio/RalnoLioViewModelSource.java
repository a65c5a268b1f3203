/*
 * Returns, per variant, one thing the activity supplies for obtaining view models, read from the
 * activity on each call. Variant 0 gives the default provider factory, 1 the view model store, and
 * anything else the default creation extras.
 */
package com.briroria.tappingsolution.screens.settings.ralnolio;

import kotlin.jvm.functions.Function0;

public final class RalnoLioViewModelSource implements Function0 {
    // Selects which view model source invoke() returns.
    public final int variant;
    public final RalnoLioActivity activity;

    public RalnoLioViewModelSource(RalnoLioActivity ralnoLioActivity, int i) {
        this.variant = i;
        this.activity = ralnoLioActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
