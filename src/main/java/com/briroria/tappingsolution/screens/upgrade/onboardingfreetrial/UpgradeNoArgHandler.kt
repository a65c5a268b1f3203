/*
 * Runs the upgrade screen's no-argument callbacks, chosen by type: 0 after a finished purchase, 1
 * and 2 when the restore or purchase dialog is dismissed, and any other value when the screen is
 * closed. Dialog dismissals only set the matching view model state back to Idle, while the
 * purchase and close paths leave this screen.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.AllowNotificationsActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity

import com.briroria.tappingsolution.usecases.states.PurchaseState.Idle as PurchaseIdle
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState.Idle as RestorePurchaseIdle

internal class UpgradeNoArgHandler(
    val activity: OnboardingFreeTrialUpgradeActivity,
    val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                activity.viewModel.firebaseAnalyticsManager.logLoginScreen(
                    "free_trial_upgrade_screen_completed",
                    "source=credentials"
                )
                // Skip the notification prompt when notifications are already allowed
                val nextPage = if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                    WelcomeActivity::class.java
                } else {
                    AllowNotificationsActivity::class.java
                }
                val intent = Intent(activity, nextPage)
                // With CLEAR_TOP and SINGLE_TOP, an instance of the target already in the task is
                // reused, and any activities above it are removed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
                // Finishing removes the upgrade screen from the task, so back cannot return to it
                // after a purchase.
                activity.finish()
            }
            // Dismissing the restore dialog puts the restore flow back to Idle.
            1 -> activity.viewModel.restoreState.value = RestorePurchaseIdle
            // Code 2 does the same for the purchase flow. Any other code, such as 3 from the close
            // button, goes to the second free-trial screen just as back does.
            2 -> activity.viewModel.purchaseState.value = PurchaseIdle
            else -> OnboardingFreeTrialUpgradeActivity.navigateToSecondFreeTrial(activity)
        }
    }
}
