/*
 * Shows the onboarding free-trial upgrade screen in Compose and logs screen events on creation and
 * on every resume. Back presses and screen events go to UpgradeInputHandler and
 * UpgradeNoArgHandler instances, and the int code given here picks the branch each one runs. Both
 * back and the close button end in navigateToSecondFreeTrial, while a finished purchase leaves
 * through UpgradeNoArgHandler code 0.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import android.content.Intent
import android.os.Bundle

import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels

import com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial.OnboardingSecondFreeTrialUpgradeActivity

import dagger.hilt.android.AndroidEntryPoint


@AndroidEntryPoint
internal class OnboardingFreeTrialUpgradeActivity : Hilt_OnboardingFreeTrialUpgradeActivity() {

    /**
     * The handlers and the companion function reach analytics, purchase state and restore state
     * through this property.
     */
    val viewModel: OnboardingFreeTrialUpgradeViewModel by viewModels()

    companion object Navigation {
        const val INITIAL_STATE = 0

        @JvmStatic
        fun navigateToSecondFreeTrial(activity: OnboardingFreeTrialUpgradeActivity) {
            activity.viewModel.firebaseAnalyticsManager.logLoginScreen(
                "free_trial_upgrade_screen_dismissed",
                "source=credentials"
            )

            val intent = Intent(activity, OnboardingSecondFreeTrialUpgradeActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            }
            activity.startActivity(intent)
            activity.viewModel.trackScreenDismissed(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The opened events are logged on each creation, including recreation, while the viewed
        // events are logged in onResume.
        viewModel.firebaseAnalyticsManager.logScreenView("onboarding_free_trial_upgrade_screen")
        viewModel.firebaseAnalyticsManager.logLoginScreen(
            "free_trial_upgrade_screen_opened",
            "source=credentials"
        )
        // The activity is registered as the owner, so the callback is active only while the
        // activity is started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(
            this@OnboardingFreeTrialUpgradeActivity,
            onBackPressed = UpgradeInputHandler(this, 0)
        )

        setContent {
            // Codes 1 and 2 select subscribe and restore in UpgradeInputHandler. Codes 3, 0, 1 and
            // 2 select close, purchase finished, restore-dialog dismissal and purchase-dialog
            // dismissal in UpgradeNoArgHandler.
            UpgradeScreen(
                onSubscribeClicked = UpgradeInputHandler(this, 1),
                onRestoreClicked = UpgradeInputHandler(this, 2),
                onCloseClicked = UpgradeNoArgHandler(this, 3),
                onPurchaseFinished = UpgradeNoArgHandler(this, 0),
                onRestoreDialogDismissed = UpgradeNoArgHandler(this, 1),
                onPurchaseDialogDismissed = UpgradeNoArgHandler(this, 2)
            )
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.firebaseAnalyticsManager.logLoginScreen(
            "free_trial_upgrade_screen_viewed",
            "source=credentials"
        )
        // This runs on every resume, so returning from another screen logs the view again.
        viewModel.analyticsManager.amplitude.track("Onboarding Free Trial Upgrade Screen Viewed")
    }
}
