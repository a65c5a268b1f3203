/*
 * Gives actions on SearchScreenActivity's view model the Function0 shape. Id 0 returns the current
 * value of the view model's dataSource. Every other id calls refresh and returns Unit, so ids 1
 * and above behave the same.
 */
package com.briroria.tappingsolution.screens.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks of SearchScreenActivity that act on its view model; switchId selects the body.
 */
public final class SearchViewModelLambda implements Function0 {
    private final SearchScreenActivity activity;
    private final int switchId;

    public SearchViewModelLambda(SearchScreenActivity activity, int switchId) {
        this.switchId = switchId;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        if (switchId == 0) {
            int stableBits = SearchScreenActivity.INITIAL_VALUE;
            // The view model is looked up through the activity each time invoke runs, not captured
            // at construction.
            return activity.getViewModel().dataSource.getCurrent();
        } else if (switchId == 1) {
            int stableBits = SearchScreenActivity.INITIAL_VALUE;
            activity.getViewModel().refresh();
            return Unit.INSTANCE;
        } else {
            int stableBits = SearchScreenActivity.INITIAL_VALUE;
            activity.getViewModel().refresh();
            return Unit.INSTANCE;
        }
    }
}
