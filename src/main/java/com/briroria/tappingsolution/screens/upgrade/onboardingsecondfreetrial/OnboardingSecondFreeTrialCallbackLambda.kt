/*
 * Handles a one-argument callback chosen by caseIndex. Case 0 stores a purchase state in the view
 * model and tracks an upgrade on success. Case 1 stores a restore-purchase state. Any other index
 * forwards a String to the receiver as a function.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial

import app.analytics.PopupSourceStore
import com.briroria.tappingsolution.usecases.states.PurchaseState
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState
import com.briroria.tappingsolution.analytics.CurrentScreenEnum

class OnboardingSecondFreeTrialCallbackLambda(
    val receiver: Any,
    val caseIndex: Int,
) : Function1<Any?, Unit> {

    override fun invoke(argument: Any?) {
        when (caseIndex) {
            0 -> {
                // Receiver and argument are cast without checks, so pairing a caseIndex with the
                // wrong receiver or argument type throws ClassCastException.
                val viewModel = receiver as OnboardingSecondFreeTrialUpgradeViewModel
                val purchaseState = argument as PurchaseState
                viewModel.upsellContentState.value =
                    purchaseState
                // Only Success is tracked, attributed to the second onboarding free-trial screen
                // and the current popup source; other states just update upsellContentState.
                if (purchaseState is PurchaseState.Success) {
                    viewModel.analyticsManager.trackUserUpgraded(
                        CurrentScreenEnum.ONBOARDING_FREE_TRIAL_SECOND_SCREEN,
                        PopupSourceStore.currentSource()
                    )
                }
            }
            1 -> {
                val viewModel = receiver as OnboardingSecondFreeTrialUpgradeViewModel
                viewModel.screenState.value = argument as RestorePurchaseState
            }
            else -> {
                val callback = receiver as (String) -> Unit
                callback(argument as String)
            }
        }
    }
}
