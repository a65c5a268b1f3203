/*
 * Returns an activity's default ViewModel provider factory, its ViewModelStore or its default
 * creation extras from a no-argument callback. These are the three inputs AndroidX uses to obtain
 * a ViewModel.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard;

import kotlin.jvm.functions.Function0;

public final class ViewModelSource implements Function0 {
    public final int caseIndex;
    public final DashboardDetailsListActivity activity;

    public ViewModelSource(DashboardDetailsListActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Cases cycle in threes: 0, 3 and 6 give the factory, 1, 4 and 7 the store, and 2, 5 and
        // default the extras. Default also catches 8, anything above it and negatives, so for
        // example 10 and -1 both return the extras.
        switch (this.caseIndex) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getDefaultViewModelProviderFactory();
            case 4:
                return this.activity.getViewModelStore();
            case 5:
                return this.activity.getDefaultViewModelCreationExtras();
            case 6:
                return this.activity.getDefaultViewModelProviderFactory();
            case 7:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
