/*
 * Runs one action on the free-trial upgrade activity, picked by the kind set at construction. Kind
 * 0 resets the view model's purchase flow to PurchaseIdle, and kind 3 resets its promo banner flow
 * to BannerIdle. Kind 1 marks the close button as clicked and then finishes the activity. Kind 2
 * and every other value only finish it.
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.x0_2;

import uistate.BannerIdle;
import uistate.PurchaseIdle;

public final class TriggeredFreeTrialActionCallback implements Function0 {
    public final int kind;
    public final TriggeredFreeTrialUpgradeActivity activity;

    public TriggeredFreeTrialActionCallback(TriggeredFreeTrialUpgradeActivity triggeredFreeTrialUpgradeActivity, int i) {
        this.kind = i;
        this.activity = triggeredFreeTrialUpgradeActivity;
    }

    @Override
    public final Object invoke() {
        PurchaseIdle purchaseIdle;
        int i = this.kind;
        TriggeredFreeTrialUpgradeActivity triggeredFreeTrialUpgradeActivity = this.activity;
        switch (i) {
            case 0:
                // getViewModel() is read in this branch alone, so kinds 1, 2 and default never
                // touch the view model.
                x0_2 mutableStateFlow = triggeredFreeTrialUpgradeActivity.getViewModel().purchaseStateMutable;
                purchaseIdle = PurchaseIdle.instance;
                mutableStateFlow.getClass();
                mutableStateFlow.k(null, purchaseIdle);
                break;
            case 1:
                // closeBtnClicked is already true when finish() begins; kinds 2 and default leave
                // the flag as it was.
                triggeredFreeTrialUpgradeActivity.closeBtnClicked = true;
                triggeredFreeTrialUpgradeActivity.finish();
                break;
            case 2:
                triggeredFreeTrialUpgradeActivity.finish();
                break;
            case 3:
                x0_2 mutableStateFlow2 = triggeredFreeTrialUpgradeActivity.getViewModel().promoBannerMutable;
                BannerIdle bannerIdle = BannerIdle.instance;
                mutableStateFlow2.getClass();
                mutableStateFlow2.k(null, bannerIdle);
                break;
            // Kinds of 4 and above, and negative kinds, land here and behave exactly like kind 2.
            default:
                triggeredFreeTrialUpgradeActivity.finish();
                break;
        }
        return Unit.a;
    }
}
