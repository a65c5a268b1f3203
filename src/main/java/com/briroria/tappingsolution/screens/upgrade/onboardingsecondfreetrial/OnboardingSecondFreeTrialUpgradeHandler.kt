/*
 * Turns screen events into view-model actions for the second onboarding free-trial screen, with
 * one instance per action type, each used as a plain (Any?) -> Unit callback. The activity
 * registers type 0 as its back-press handler. Purchase and restore first set a loading state, then
 * hand the work to a use case along with an OnboardingSecondFreeTrialCallbackLambda tagged 0 or 1
 * that receives the outcome.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial

import com.briroria.tappingsolution.usecases.states.PurchaseState.Loading as PurchaseLoading
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState.Loading as RestorePurchaseLoading
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType

/**
 * The actionType picks the behaviour: 0 leaves the screen, 1 selects a package type, 2 purchases
 * and any other value restores. The value is cast to the type that branch expects.
 */
class OnboardingSecondFreeTrialUpgradeHandler(
	private val activity: OnboardingSecondFreeTrialUpgradeActivity,
	private val actionType: Int
) : (Any?) -> Unit {
	override fun invoke(value: Any?) {
		when (actionType) {
			0 -> {
				// showNextScreen starts the next activity and finishes this one before the
				// dismissal event is tracked with false.
				activity.showNextScreen()
				activity.viewModel.trackScreenDismissed(false)
			}

			1 -> {
				val type = value as PackageType
				val viewModel = activity.viewModel
				val offeringsState = viewModel.offeringsStatus
				val selectedPackageState = viewModel.selectedPackageState
				selectedPackageState.value = when (type) {
					// Picks the first matching offering; a missing list, no match or any other
					// package type leaves the selection null.
					PackageType.ANNUAL -> offeringsState.value.data?.firstOrNull { it.isAnnual }?.subscriptionPackage
					PackageType.MONTHLY -> offeringsState.value.data?.firstOrNull { it.isMonthly }?.subscriptionPackage
					else -> null
				}
			}

			2 -> {
				val currentSelectedProduct = value as Package
				val viewModel = activity.viewModel
				val upsellContentState = viewModel.upsellContentState

				upsellContentState.value = PurchaseLoading
				viewModel.purchasePackageUseCase.invoke(
					activity,
					currentSelectedProduct,
					OnboardingSecondFreeTrialCallbackLambda(viewModel, 0)
				)
			}

			else -> {
				val source = value as String
				val viewModel = activity.viewModel
				val screenState = viewModel.screenState

				screenState.value = RestorePurchaseLoading
				viewModel.analyticsManager.trackRestorePurchaseClicked(source)
				viewModel.restorePackageUseCase.invoke(
					OnboardingSecondFreeTrialCallbackLambda(viewModel, 1)
				)
			}
		}
	}
}
