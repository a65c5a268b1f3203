/*
 * Supplies the pieces a view model lookup needs from SearchScreenActivity, chosen by switchId: the
 * default provider factory for 0, the store for 1 and the default creation extras for any other
 * value. Each call queries the activity again, and only the activity reference is kept between
 * calls.
 */
package com.briroria.tappingsolution.screens.search;

import kotlin.jvm.functions.Function0;

/**
 * Supplies SearchScreenActivity's view model factory, store and creation extras.
 */
public final class ViewModelStoreLambda implements Function0 {
    private final SearchScreenActivity activity;
    private final int switchId;

    public ViewModelStoreLambda(SearchScreenActivity activity, int switchId) {
        this.switchId = switchId;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (switchId) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
