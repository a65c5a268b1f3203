/*
 * A one-argument function callback whose kind picks its job. Kind 0 navigates away on back press.
 * Kind 1 starts a purchase restore, using the String argument as its source. Any other kind hides
 * or shows the purchase and restore buttons from a Boolean loading flag. The argument is cast to
 * the type its kind expects, so an argument of another type throws ClassCastException.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding

import android.view.View
import states.RestorePurchaseLoading

// kind 0: back press, 1: restore purchase for a source, else: loading flag toggles the purchase and restore buttons.
internal class UpgradeCallbackHandler(
    private val activity: OnboardingPostFreeTrialUpgradeActivity,
    private val kind: Int
) : Function1<Any, Unit> {
    override operator fun invoke(arg: Any) {
        when (kind) {
            0 -> activity.navigateAfterDismiss()
            1 -> {
                val source = arg as String
                // The restore state becomes loading before the use case runs, so the screen shows
                // its loading view; the result comes back through a PurchaseResultCallback built
                // with kind 0.
                activity.viewModel.restorePurchaseStateMutable.value = RestorePurchaseLoading
                val vm = activity.viewModel
                vm.analyticsManager.trackRestoreSource(source)
                vm.restorePackageUseCase.execute(PurchaseResultCallback(vm, 0))
                // Logged after execute returns, always with the fixed source value rather than the
                // tracked source.
                activity.viewModel.firebaseAnalyticsManager.logEvent(
                    "post_trial_upgrade_restore_attempt",
                    "source=credentials"
                )
            }
            else -> {
                val isLoading = arg as Boolean
                // True hides both buttons and false shows both.
                if (isLoading) {
                      activity.binding.apply {
                          purchaseButtons.visibility = View.GONE
                          restoreButton.visibility = View.GONE
                      }
                } else {
                      activity.binding.apply {
                          purchaseButtons.visibility = View.VISIBLE
                          restoreButton.visibility = View.VISIBLE
                      }
                }
            }
        }
    }
}
