/*
 * Returns, per variant, one object TutorialActivity supplies for obtaining view models. Variant 0
 * gives the default provider factory, 1 the view model store, and any other value, such as 2 or
 * -1, the default creation extras.
 */
package com.briroria.tappingsolution.screens.tutorial;

import kotlin.jvm.functions.Function0;

public final class TutorialViewModelSource implements Function0 {
    // Selects which view model source invoke() returns.
    public final int variant;
    public final TutorialActivity activity;

    public TutorialViewModelSource(TutorialActivity tutorialActivity, int i) {
        this.variant = i;
        this.activity = tutorialActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
