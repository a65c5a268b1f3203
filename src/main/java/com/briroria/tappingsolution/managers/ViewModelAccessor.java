/*
 * Supplies one of the activity's view-model pieces when invoked, chosen by kind: 0 the default
 * factory, 1 the store, any other value the default creation extras. Each call asks the activity
 * again instead of keeping the result.
 */
package com.briroria.tappingsolution.managers;

import kotlin.jvm.functions.Function0;

public final class ViewModelAccessor implements Function0 {
    // CLASS VARIABLES

    public final int kind;

    public final DeeplinkActivity activity;


    public ViewModelAccessor(DeeplinkActivity activity, int i) {

        kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                return activity.getDefaultViewModelProviderFactory();
            }
            case 1 -> {
                return activity.getViewModelStore();
            }
            default -> {
                return activity.getDefaultViewModelCreationExtras();
            }
        }
    }
}
