/*
 * Handles the upgrade screen's one-argument callbacks, chosen by type: 0 is a back press, 1 is a
 * subscribe tap and any other value is a restore tap. The argument's real type depends on that
 * code, so each branch casts it and throws ClassCastException if a caller pairs a code with the
 * wrong argument. Purchase and restore set their view model state to Loading before starting, and
 * their outcomes come back through a PurchaseEventHandler.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.models.pricing.SubscriptionType

import androidx.activity.OnBackPressedCallback

import com.briroria.tappingsolution.usecases.states.PurchaseState.Loading as PurchaseLoading
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState.Loading as RestorePurchaseLoading

internal class UpgradeInputHandler(
    val activity: OnboardingFreeTrialUpgradeActivity,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (type) {
            0 -> {
                // The cast only checks the argument, and the callback itself is not used.
                input as OnBackPressedCallback
                OnboardingFreeTrialUpgradeActivity.navigateToSecondFreeTrial(activity)
            }
            1 -> {
                val subscription = input as SubscriptionData
                val viewModel = activity.viewModel
                // Only a SubscriptionType with a package can be bought. Any other
                // SubscriptionData, or a null package, does nothing and leaves the purchase state
                // unchanged.
                val subscriptionPackage = (subscription as? SubscriptionType)?.subscriptionPackage
                if (subscriptionPackage != null) {
                    // Loading is set before the use case starts, and PurchaseEventHandler code 0
                    // receives the result.
                    viewModel.purchaseState.value = PurchaseLoading
                    viewModel.purchasePackageUseCase(
                        activity,
                        subscriptionPackage,
                        PurchaseEventHandler(viewModel, 0)
                    )
                }
            }
            else -> {
                // Any type other than 0 or 1 lands here. The source string goes to restore
                // analytics, and PurchaseEventHandler code 1 receives the restore result.
                val source = input as String
                val viewModel = activity.viewModel
                viewModel.restoreState.value = RestorePurchaseLoading
                viewModel.analyticsManager.trackRestorePurchaseClicked(source)
                viewModel.restorePackage(PurchaseEventHandler(viewModel, 1))
            }
        }
    }
}
