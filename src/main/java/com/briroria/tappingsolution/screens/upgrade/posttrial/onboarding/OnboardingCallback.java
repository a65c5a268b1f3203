/*
 * Runs one of two no-argument actions, picked by kind, on the object held in target. Kind 0 treats
 * target as the onboarding activity and pushes a new NavigateToNext into its view model's
 * screenStateMutable, then BannerIdle.instance into promoBannerMutable. Any other kind treats
 * target as a b1_2 and stores Boolean.TRUE in it.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding;

import androidx.compose.runtime.b1_2;

import com.briroria.tappingsolution.screens.upgrade.posttrial.NavigateToNext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.x0_2;

import uistate.BannerIdle;

public final class OnboardingCallback implements Function0 {
    public final int kind;
    public final Object target;

    public OnboardingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The type of target must match kind: an activity for 0 and a b1_2 for anything else, or
        // the cast throws ClassCastException.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                OnboardingPostFreeTrialUpgradeActivity onboardingPostFreeTrialUpgradeActivity = (OnboardingPostFreeTrialUpgradeActivity) obj;
                OnboardingPostFreeTrialUpgradeViewModel viewModel = onboardingPostFreeTrialUpgradeActivity.getViewModel();
                x0_2 mutableStateFlow = viewModel.screenStateMutable;
                NavigateToNext value = new NavigateToNext();
                // Calling getClass() first makes a null flow throw NullPointerException before k
                // is reached.
                mutableStateFlow.getClass();
                mutableStateFlow.k(null, value);
                x0_2 mutableStateFlow2 = onboardingPostFreeTrialUpgradeActivity.getViewModel().promoBannerMutable;
                mutableStateFlow2.getClass();
                mutableStateFlow2.k(null, BannerIdle.instance);
                break;
            default:
                b1_2 state = (b1_2) obj;
                Boolean bool = Boolean.TRUE;
                state.setValue(bool);
                break;
        }
        return Unit.a;
    }
}
