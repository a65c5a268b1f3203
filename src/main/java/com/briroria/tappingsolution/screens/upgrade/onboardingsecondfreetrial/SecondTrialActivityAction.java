/*
 * Maps an id to one reaction of the second free trial activity and its view model. Ids 0, 1 and 3
 * move on to the next screen. Ids 0 and 2 also set the purchase state back to PurchaseIdle, and id
 * 1 calls complete(false) on the view model. Any other id sets the banner state back to
 * BannerIdle. Every branch returns Unit.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial;

import states.BannerIdle;
import states.PurchaseIdle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.x0_2;

public final class SecondTrialActivityAction implements Function0 {
    // Selects the branch taken in invoke().
    public final int id;
    public final OnboardingSecondFreeTrialUpgradeActivity activity;

    public SecondTrialActivityAction(OnboardingSecondFreeTrialUpgradeActivity onboardingSecondFreeTrialUpgradeActivity, int id) {
        this.id = id;
        this.activity = onboardingSecondFreeTrialUpgradeActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                int noOffset = OnboardingSecondFreeTrialUpgradeActivity.NO_OFFSET;
                // The next screen is requested first, and only then is the purchase state reset.
                this.activity.showNextScreen();
                x0_2 purchaseState = this.activity.getViewModel().purchaseState;
                // If the view model's purchaseState field is null, getClass() throws a
                // NullPointerException here, before the state is written.
                purchaseState.getClass();
                purchaseState.k(null, PurchaseIdle.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                int noOffset = OnboardingSecondFreeTrialUpgradeActivity.NO_OFFSET;
                this.activity.showNextScreen();
                // Unlike id 0, id 1 leaves the purchase state as it is and passes false to
                // complete() after navigating.
                this.activity.getViewModel().complete(false);
                return Unit.INSTANCE;
            }
            case 2: {
                int noOffset = OnboardingSecondFreeTrialUpgradeActivity.NO_OFFSET;
                x0_2 purchaseState = this.activity.getViewModel().purchaseState;
                purchaseState.getClass();
                purchaseState.k(null, PurchaseIdle.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                int noOffset = OnboardingSecondFreeTrialUpgradeActivity.NO_OFFSET;
                this.activity.showNextScreen();
                return Unit.INSTANCE;
            }
            default: {
                int noOffset = OnboardingSecondFreeTrialUpgradeActivity.NO_OFFSET;
                x0_2 bannerState = this.activity.getViewModel().bannerState;
                bannerState.getClass();
                bannerState.k(null, BannerIdle.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
