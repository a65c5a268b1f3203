/*
 * Returns one of three view-model lookup objects from the activity, chosen by kind. Kind 0 gives
 * the default provider factory, 1 the view-model store, and any other value the default creation
 * extras. Each call asks the activity again rather than holding a result.
 */
package com.briroria.tappingsolution.screens.settings.customize;

import kotlin.jvm.functions.Function0;

public final class CustomizeViewModelSupplier implements Function0 {
    public final int kind;
    public final CustomizeTappingActivity activity;

    public CustomizeViewModelSupplier(CustomizeTappingActivity customizeTappingActivity, int kind) {
        this.kind = kind;
        this.activity = customizeTappingActivity;
    }

    @Override
    public final Object invoke() {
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
