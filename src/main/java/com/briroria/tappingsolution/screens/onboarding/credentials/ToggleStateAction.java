/*
 * Acts as a no-argument callback that writes a Boolean into a captured MutableState, chosen by
 * classId, and returns Unit. Several classIds first read a static field of another activity. Any
 * classId above 12, or a negative one, instead scales the state's value and returns that number,
 * leaving the state unchanged.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials;

import androidx.compose.runtime.MutableState;

import com.briroria.tappingsolution.screens.search.SearchScreenActivity;
import com.briroria.tappingsolution.screens.settings.customize.CustomizeTappingActivity;
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Writes to the state it was given. Cases 1, 2, 3, 7, 8, 10 and 11
 * set false, cases 0, 4, 6, 9 and 12 set true, and case 5 flips the value.
 */
public final class ToggleStateAction implements Function0 {
    public final int classId;
    /**
     * This state is shared with whatever composable created it, so each write here is visible to
     * it.
     */
    public final MutableState state;

    public ToggleStateAction(int classId, MutableState state) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // the static reads below touch the owning activity classes before the state changes
        switch (this.classId) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                int initialValue = SearchScreenActivity.INITIAL_VALUE;
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                int initialValue2 = SearchScreenActivity.INITIAL_VALUE;
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                MutableState state = this.state;
                // The current value is cast to Boolean and unboxed, so a null or non-Boolean value
                // throws before any write. false becomes true and true becomes false.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                int defaultIndex = CustomizeTappingActivity.DEFAULT_INDEX;
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                int defaultValue = TriggeredFreeTrialUpgradeActivity.DEFAULT_VALUE;
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                int defaultValue2 = TriggeredFreeTrialUpgradeActivity.DEFAULT_VALUE;
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // The state's value goes through i2.f_2.value and is multiplied by 0.04, then
                // boxed through i2.f_2.box: a value of 25 gives 1.0. Unlike the other cases, this
                // one returns a number instead of Unit.
                float scaled = i2.f_2.value(this.state.getValue()) * 0.04F;
                return i2.f_2.box(scaled);
        }
    }
}
