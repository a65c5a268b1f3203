/*
 * Handles a dialog button press on the onboarding upgrade screen. It always dismisses the dialog
 * first. Then the triggered flag, fixed at construction, decides the next step: true resets
 * purchaseStateMutable to PurchaseIdle, and false sets screenStateMutable to a new NavigateToNext.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding;

import android.content.DialogInterface;

import com.briroria.tappingsolution.screens.upgrade.posttrial.NavigateToNext;

import kotlinx.coroutines.flow.x0_2;

import uistate.PurchaseIdle;

public final class OnboardingDismissListener implements DialogInterface.OnClickListener {
    public final OnboardingPostFreeTrialUpgradeActivity activity;
    public final boolean triggered;

    public OnboardingDismissListener(OnboardingPostFreeTrialUpgradeActivity activity, boolean triggered) {
        this.activity = activity;
        this.triggered = triggered;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Dismissal runs before any state change, so the dialog closes even if a later step
        // throws; the pressed button index in which is never read.
        dialogInterface.dismiss();
        OnboardingPostFreeTrialUpgradeViewModel viewModel = activity.getViewModel();
        if (triggered) {
            x0_2 mutableStateFlow = viewModel.purchaseStateMutable;
            mutableStateFlow.getClass();
            mutableStateFlow.k(null, PurchaseIdle.instance);
        } else {
            x0_2 mutableStateFlow2 = viewModel.screenStateMutable;
            NavigateToNext value = new NavigateToNext();
            mutableStateFlow2.getClass();
            mutableStateFlow2.k(null, value);
        }
    }
}
