/*
 * Zero-argument supplier that returns one ViewModel-related object from the held activity, chosen
 * by mode: 0 gives the default provider factory, 1 the ViewModelStore, and any other value the
 * default creation extras.
 */
package com.briroria.tappingsolution.screens.home.detailslists.sessions;

import kotlin.jvm.functions.Function0;

public final class SessionDetailsViewModelSource implements Function0 {
    public final int mode;
    public final SessionDetailsActivity activity;

    public SessionDetailsViewModelSource(SessionDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
