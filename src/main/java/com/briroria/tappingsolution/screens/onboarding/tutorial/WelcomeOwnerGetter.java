package com.briroria.tappingsolution.screens.onboarding.tutorial;

import kotlin.jvm.functions.Function0;

/**
 * The id picks the result: 0 gives the factory and 1 the store. Every other id gives the creation
 * extras, read from the activity on each call.
 */
public final class WelcomeOwnerGetter implements Function0 {
    public final int $r8$classId;
    public final WelcomeActivity f$0;

    public WelcomeOwnerGetter(WelcomeActivity activity, int i) {
        this.$r8$classId = i;
        this.f$0 = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return this.f$0.getDefaultViewModelProviderFactory();
            case 1:
                return this.f$0.getViewModelStore();
            default:
                return this.f$0.getDefaultViewModelCreationExtras();
        }
    }
}
