/*
 * Wraps a no-argument callback and runs it each time it is invoked, then returns Unit. Every
 * branch of the switch invokes the same wrapped callback exactly once, so the id does not change
 * the effect.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchedUnitCallback implements Function0 {
    // Selects the branch taken in invoke().
    public final int id;
    public final Function0 callback;

    public SwitchedUnitCallback(int id, Function0 callback) {
        this.id = id;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 through 4 and the default branch all act alike. The callback runs once, its own
        // return value is discarded, and Unit is returned instead.
        switch (this.id) {
            case 0: {
                int initialState = OnboardingFreeTrialUpgradeActivity.INITIAL_STATE;
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                int initialState = OnboardingFreeTrialUpgradeActivity.INITIAL_STATE;
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                int initialState = OnboardingFreeTrialUpgradeActivity.INITIAL_STATE;
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                int initialState = OnboardingFreeTrialUpgradeActivity.INITIAL_STATE;
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 4:
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
