package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial

import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.models.pricing.SubscriptionType
import com.briroria.tappingsolution.usecases.states.PurchaseState
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState

/**
 * Handles the upgrade screen's actions. Index 0 purchases the selected subscription's
 * package; any other index restores purchases for the given source. Results are passed to
 * a [PurchaseStateHandler] that updates the screen state.
 */
class SubscriptionActionHandler(
    private val activity: TriggeredFreeTrialUpgradeActivity,
    private val index: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                // The value must be a SubscriptionData, otherwise ClassCastException is thrown.
                val subscription = value as SubscriptionData
                // This is set even when no purchase starts below.
                activity.upgradeBtnClicked = true
                val viewModel = activity.getViewModel()
                val freq = subscription as? SubscriptionType
                // A value that is not a SubscriptionType, or one with no package, is ignored with
                // no loading state and no error.
                if (freq != null) {
                    val subscriptionPackage = freq.subscriptionPackage
                    if (subscriptionPackage != null) {
                        // Show a loading state while the purchase flow runs.
                        viewModel.fetchResultState.value = PurchaseState.Loading
                        viewModel.purchasePackageUseCase(activity, subscriptionPackage, PurchaseStateHandler(viewModel, 0))
                    }
                }
            }

            else -> {
                // Restore expects the source as a String. Loading is set before tracking and
                // before the restore call.
                val source = value as String
                val viewModel = activity.getViewModel()
                viewModel.offerState.value = RestorePurchaseState.Loading
                viewModel.analyticsManager.trackRestorePurchaseClicked(source)
                viewModel.restorePackageUseCase(PurchaseStateHandler(viewModel, 1))
            }
        }
    }
}
