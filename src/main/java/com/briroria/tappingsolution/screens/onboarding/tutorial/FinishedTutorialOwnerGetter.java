/*
 * Supplies the finished-tutorial activity's view-model parts on demand: id 0 yields its default
 * ViewModelProvider factory, id 1 its ViewModelStore, and any other id its default CreationExtras.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial;

import kotlin.jvm.functions.Function0;

public final class FinishedTutorialOwnerGetter implements Function0 {
    public final int $r8$classId;
    public final FinishedTutorialActivity f$0;

    public FinishedTutorialOwnerGetter(FinishedTutorialActivity activity, int i) {
        this.$r8$classId = i;
        this.f$0 = activity;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, and each call asks the activity again.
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
