package app.onboarding

import android.content.Intent
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.onboarding.CredentialsActivity
import com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial.OnboardingFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding.OnboardingPostFreeTrialUpgradeActivity

/**
 * The credentials screens' actions (written from CredentialsContent, which hands them to
 * CredentialsNavHost in this order): 0 back, 1 a new account goes on with onboarding (the free-trial
 * paywall, or the post-trial one when the trial was used), 2 a returning user goes home,
 * 3 Facebook log-in, 4 Facebook sign-up.
 */
class CredentialsCallback(private val activity: CredentialsActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.viewModel.checkFreeTrialEligibility { eligible ->
                activity.viewModel.firebaseAnalyticsManager.logLoginScreen("credentials_next_screen", "free_trial_eligible=$eligible")
                val next = if (eligible) OnboardingFreeTrialUpgradeActivity::class.java else OnboardingPostFreeTrialUpgradeActivity::class.java
                activity.startActivity(Intent(activity, next))
                activity.finish()
            }
            2 -> {
                activity.startActivity(
                    Intent(activity, HomeActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                activity.finish()
            }
            3 -> activity.launchFacebookLogin(true)
            else -> activity.launchFacebookLogin(false)
        }
    }
}

/**
 * The credentials screens' Google action (CredentialsContent's value callback): the screens pass
 * null, and the sign-in runs with the chooser of the activity as a log-in when the screen was opened
 * for log-in, else as a sign-up.
 */
class CredentialsValueCallback(private val activity: CredentialsActivity, private val kind: Int) : (String?) -> Unit {
    override fun invoke(value: String?) {
        activity.viewModel.signWithGoogle(activity, activity.startWithLogin)
    }
}
