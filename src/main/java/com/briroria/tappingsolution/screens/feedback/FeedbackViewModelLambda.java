/*
 * Supplies one of the activity's view-model parts on demand, and the variant fixed at construction
 * picks which part invoke returns.
 */
package com.briroria.tappingsolution.screens.feedback;

import kotlin.jvm.functions.Function0;

public final class FeedbackViewModelLambda implements Function0 {

    public final int variant;
    public final FeedbackActivity activity;

    public FeedbackViewModelLambda(FeedbackActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            // Any variant other than 0 or 1 falls through to the creation extras.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
