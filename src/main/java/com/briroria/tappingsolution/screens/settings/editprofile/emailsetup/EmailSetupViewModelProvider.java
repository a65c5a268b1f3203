/*
 * Returns one of the activity's view-model inputs, picked by variant: 0 gives the default provider
 * factory, 1 the view-model store, and any other value the default creation extras.
 */
package com.briroria.tappingsolution.screens.settings.editprofile.emailsetup;

import kotlin.jvm.functions.Function0;

public final class EmailSetupViewModelProvider implements Function0 {
    public final int variant;
    public final EmailSetupActivity activity;

    public EmailSetupViewModelProvider(EmailSetupActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            // Every value besides 0 and 1 lands here.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
