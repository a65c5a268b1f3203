/*
 * Returns one of the activity's view-model parts on each call, chosen by classId: 0 gives the
 * default factory, 1 the view-model store, and any other value the default creation extras.
 */
package com.briroria.tappingsolution.screens.onboarding.chooseyourpath;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelSupplier implements Function0 {
    public final int classId;
    public final ChooseYourPathActivity activity;

    public ActivityViewModelSupplier(ChooseYourPathActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
