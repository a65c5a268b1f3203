/*
 * Supplies one of three view-model sources from the activity as a no-argument Kotlin function,
 * choosing it by the index fixed at construction.
 */
package com.briroria.tappingsolution.screens.health;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelProvider implements Function0 {
    public final int caseIndex;
    public final GoogleHealthConnectActivity activity;

    public ActivityViewModelProvider(GoogleHealthConnectActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Index 0 gives the default factory and 1 the view-model store; any other value, such as 2
        // or 7, gives the default creation extras.
        switch (this.caseIndex) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
