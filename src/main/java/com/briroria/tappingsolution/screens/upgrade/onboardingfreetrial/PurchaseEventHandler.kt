/*
 * Writes one purchase result into the view model's purchaseState or restoreState, chosen by
 * variant. For variant 0 it also calls the analytics manager on Success, with the source read from
 * PopupSourceStore at that moment.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import app.analytics.PopupSourceStore
import com.briroria.tappingsolution.usecases.states.PurchaseState as PurchaseEvent
import com.briroria.tappingsolution.usecases.states.PurchaseState.Success as PurchaseSuccess
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState as PurchaseUpdate

/**
 * Forwards purchase callbacks to the view model. Variant 0 publishes the purchase state and tracks
 * a successful purchase; any other variant publishes the given update.
 */
class PurchaseEventHandler(
    @JvmField val viewModel: OnboardingFreeTrialUpgradeViewModel,
    @JvmField val variant: Int
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (variant) {
            0 -> {
                // The event must match the variant: a null or wrongly typed event makes this cast
                // throw before any state is written.
                val purchaseState = event as PurchaseEvent
                viewModel.purchaseState.value = purchaseState
                if (purchaseState is PurchaseSuccess) {
                    viewModel.analyticsManager.trackUserUpgraded(
                        CurrentScreenEnum.ONBOARDING_FREE_TRIAL_SCREEN,
                        PopupSourceStore.currentSource()
                    )
                }
            }
            else -> {
                // The same rule applies here: a null event, or one that is not a
                // RestorePurchaseState, throws.
                val update = event as PurchaseUpdate
                viewModel.restoreState.value = update
            }
        }
    }
}
