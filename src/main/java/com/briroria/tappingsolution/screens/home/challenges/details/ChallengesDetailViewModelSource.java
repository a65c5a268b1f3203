/*
 * Returns, each time it is invoked, one of three view-model objects taken from the wrapped
 * activity, choosing which by a kind number fixed at construction. Nothing is cached, so every
 * call asks the activity again.
 */
package com.briroria.tappingsolution.screens.home.challenges.details;

import kotlin.jvm.functions.Function0;

public final class ChallengesDetailViewModelSource implements Function0 {
    public final int kind;
    public final ChallengesDetailActivity activity;

    public ChallengesDetailViewModelSource(ChallengesDetailActivity challengesDetailActivity, int kind) {
        this.kind = kind;
        this.activity = challengesDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 gives the default provider factory and kind 1 the view-model store. Every other
        // value, such as 2 or 7, falls through to the creation extras.
        switch (this.kind) {
            case 0:
                ChallengesDetailActivity challengesDetailActivity = this.activity;
                return challengesDetailActivity.getDefaultViewModelProviderFactory();
            case 1:
                ChallengesDetailActivity challengesDetailActivity2 = this.activity;
                return challengesDetailActivity2.getViewModelStore();
            default:
                ChallengesDetailActivity challengesDetailActivity3 = this.activity;
                return challengesDetailActivity3.getDefaultViewModelCreationExtras();
        }
    }
}
