/*
 * Ends the held interest selection activity through finish each time it is invoked, then returns
 * Unit.
 */
package com.briroria.tappingsolution.screens.settings.interests;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishSelectInterestAction implements Function0 {
    public final int variant;
    public final SelectInterestActivity activity;

    public FinishSelectInterestAction(SelectInterestActivity selectInterestActivity, int variant) {
        this.variant = variant;
        this.activity = selectInterestActivity;
    }

    @Override
    public final Object invoke() {
        int stable = SelectInterestActivity.$stable;
        // SelectInterestScreenContent gives this object to BackNavigationScaffold as its second
        // argument, so invoking it from the scaffold closes the activity.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
