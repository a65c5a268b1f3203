/*
 * Supplies one of three view-model pieces from a challenge-complete activity, chosen by kind, as a
 * Kotlin no-argument function.
 */
package app.challenges;

import com.briroria.tappingsolution.screens.home.challenges.completed.ChallengeCompleteActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelSupplier implements Function0 {
    public final int kind;
    public final ChallengeCompleteActivity activity;

    public ViewModelSupplier(ChallengeCompleteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // 0 gives the factory, 1 the store, and any other value the creation extras.
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
