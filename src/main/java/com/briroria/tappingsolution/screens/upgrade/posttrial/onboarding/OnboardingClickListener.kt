/*
 * Handles clicks on the post-trial onboarding paywall, with kind chosen per button. Close sets the
 * view model's flags and navigates away. Purchase logs an analytics event, marks the purchase as
 * loading and hands the selected package to the purchase use case. The remaining kinds pick a
 * package type.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding

import android.view.View
import com.revenuecat.purchases.PackageType
import states.PurchaseLoading

// kind 0: close, 1: purchase the selected package, 2-4: select monthly, annual or lifetime.
internal class OnboardingClickListener(
    private val activity: OnboardingPostFreeTrialUpgradeActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Both flags are set before navigateAfterDismiss runs, so anything that reads them
                // during navigation sees restoring true and purchasing false.
                activity.viewModel.isRestoring.value = true
                activity.viewModel.isPurchasing.value = false
                activity.navigateAfterDismiss()
            }
            1 -> {
                activity.viewModel.firebaseAnalyticsManager.logEvent(
                    "post_trial_upgrade_button_clicked",
                    "source=credentials"
                )
                activity.viewModel.isPurchasing.value = true
                // When no package is selected nothing is bought, even though isPurchasing has
                // already been set to true.
                activity.viewModel.selectedPackageMutable.value?.let { pkg ->
                    activity.viewModel.purchaseStateMutable.value = PurchaseLoading
                    val vm = activity.viewModel
                    // The purchase state turns to loading first, so the screen shows its loading
                    // view; a PurchaseResultCallback built with kind 1 receives the result.
                    vm.purchasePackageUseCase.execute(
                        activity,
                        pkg,
                        PurchaseResultCallback(vm, 1)
                    )
                }
            }
            // Any kind other than 0 to 3 falls through to LIFETIME.
            2 -> activity.viewModel.selectPackageType(PackageType.MONTHLY)
            3 -> activity.viewModel.selectPackageType(PackageType.ANNUAL)
            else -> activity.viewModel.selectPackageType(PackageType.LIFETIME)
        }
    }
}
