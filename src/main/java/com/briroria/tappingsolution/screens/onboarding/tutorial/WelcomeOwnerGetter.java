/*
 * Supplies the welcome activity's view-model parts on demand: id 0 yields its default
 * ViewModelProvider factory, id 1 its ViewModelStore, and any other id its default CreationExtras.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial;

import kotlin.jvm.functions.Function0;

public final class WelcomeOwnerGetter implements Function0 {
    public final int classId;
    public final WelcomeActivity activity;

    public WelcomeOwnerGetter(WelcomeActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, and each call asks the activity again.
        switch (this.classId) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
