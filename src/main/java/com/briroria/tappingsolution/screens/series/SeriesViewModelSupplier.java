/*
 * Supplies one of the three inputs that androidx view model creation takes from SeriesActivity,
 * chosen by variant. Variant 0 gives the provider factory, 1 the view model store, and any other
 * value the creation extras.
 */
package com.briroria.tappingsolution.screens.series;

import kotlin.jvm.functions.Function0;

public final class SeriesViewModelSupplier implements Function0 {
    public final int variant;
    public final SeriesActivity activity;

    public SeriesViewModelSupplier(SeriesActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Each call queries the activity again, so nothing is cached in this supplier.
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
