/*
 * Sets a shared Compose boolean state when invoked: id 0 sets it to true and any other id sets it
 * to false. It then returns Unit, which lets it fill a no-argument callback slot.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetBooleanStateAction implements Function0 {
    // Selects the branch taken in invoke().
    public final int id;
    public final MutableState state;

    public SetBooleanStateAction(int id, MutableState state) {
        this.id = id;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                int initialState = OnboardingFreeTrialUpgradeActivity.INITIAL_STATE;
                // Writing the value of a MutableState tells Compose that code reading this state
                // must recompose.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                int initialState = OnboardingFreeTrialUpgradeActivity.INITIAL_STATE;
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
