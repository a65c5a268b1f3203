/*
 * Supplies one of an AgeGateActivity's ViewModel inputs on demand: kind 0 the default factory, 1
 * the store, any other the default creation extras.
 */
package com.briroria.tappingsolution.screens.agegate;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelSource implements Function0 {
    public final int kind;
    public final AgeGateActivity activity;

    public ActivityViewModelSource(AgeGateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Nothing is cached; every invoke asks the activity again.
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
