/*
 * Hands back a view-model input from the interest selection activity based on variant: the default
 * factory for 0, the view-model store for 1, and the default creation extras for anything else.
 */
package com.briroria.tappingsolution.screens.settings.interests;

import kotlin.jvm.functions.Function0;

public final class SelectInterestViewModelProvider implements Function0 {
    public final int variant;
    public final SelectInterestActivity activity;

    public SelectInterestViewModelProvider(SelectInterestActivity selectInterestActivity, int variant) {
        this.variant = variant;
        this.activity = selectInterestActivity;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                // Each call asks the activity again; nothing is kept between calls.
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
