package com.briroria.tappingsolution.screens.settings;

import kotlin.jvm.functions.Function0;

/**
 * Supplies one of the three inputs that androidx view model creation takes from SettingsActivity.
 * Variant 0 gives the provider factory, 1 the view model store, and any other value the creation
 * extras.
 */
public final class SettingsViewModelSupplier implements Function0 {
    public final int variant;
    public final SettingsActivity activity;

    public SettingsViewModelSupplier(SettingsActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Each call asks the activity again, so no result is kept between calls.
        switch (variant) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
