package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial

import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.usecases.states.PurchaseState
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState

/**
 * Receives purchase (index 0) and restore (any other index) results and publishes them to
 * the ViewModel's state; a successful purchase is also tracked.
 */
class PurchaseStateHandler(
    private val viewModel: TriggeredFreeTrialUpgradeViewModel,
    private val changed: Int
) : (Any?) -> Unit {

    override fun invoke(state: Any?) {
        when (changed) {
            0 -> {
                // The state type must match the index, otherwise ClassCastException is thrown.
                val purchaseState = state as PurchaseState
                // Every purchase result replaces the state, including errors, so the screen always
                // shows the latest outcome.
                viewModel.fetchResultState.value = purchaseState
                // Only a successful purchase is tracked, under TRIGGERED_FREE_TRIAL_SCREEN with
                // default parameters.
                if (purchaseState is PurchaseState.Success) {
                    viewModel.analyticsManager.trackScreenView(
                        CurrentScreenEnum.TRIGGERED_FREE_TRIAL_SCREEN.screenName
                    )
                }
            }

            else -> viewModel.offerState.value = state as RestorePurchaseState
        }
    }
}
