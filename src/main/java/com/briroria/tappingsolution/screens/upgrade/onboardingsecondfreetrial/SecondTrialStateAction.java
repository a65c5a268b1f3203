/*
 * Acts on a Compose state holder according to its id. Id 0 reads the held value as a no-argument
 * callback and runs it, id 1 sets the state to true, and any other id sets it to false. Every
 * branch returns Unit.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial;

import androidx.compose.runtime.b1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SecondTrialStateAction implements Function0 {
    // Selects the branch taken in invoke().
    public final int id;
    public final b1_2 state;

    public SecondTrialStateAction(int id, b1_2 state) {
        this.id = id;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                int noOffset = OnboardingSecondFreeTrialUpgradeActivity.NO_OFFSET;
                ((Function0) this.state.getValue()).invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                int noOffset = OnboardingSecondFreeTrialUpgradeActivity.NO_OFFSET;
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                int noOffset = OnboardingSecondFreeTrialUpgradeActivity.NO_OFFSET;
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
