/*
 * Runs one landing-screen action, chosen by the caseIndex fixed at construction: it either tracks
 * a screen view or logs a click and then opens CredentialsActivity. Each call reads the trackers
 * from the activity's viewModel.value, which must be a LandingViewModel or the cast throws.
 */
package app.onboarding.landing

import android.content.Intent
import android.os.Bundle
import com.briroria.tappingsolution.screens.onboarding.CredentialsActivity
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity
import kotlin.jvm.functions.Function0

// caseIndex 0: screen viewed, 1: sign up, otherwise: log in.
class LandingClickHandler(
    val activity: LandingActivity,
    val caseIndex: Int,
) : Function0<Any> {
    /**
     * Every branch returns Unit; the Any return type only exists to satisfy Function0<Any>.
     */
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                (activity.viewModel.value as LandingViewModel).amplitudeAnalyticsManager.amplitude.track("Pre-Registration Screen Viewed")
                return Unit
            }
            1 -> {
                val firebaseTracker = (activity.viewModel.value as LandingViewModel).firebaseAnalyticsManager
                // Sign-up and log-in log the same event name, so only the event_action string
                // tells the two clicks apart.
                firebaseTracker.logEvent("Signup_Screen", Bundle().apply {
                    putString("event_action", "Sign Up Clicks")
                })
                val intent = Intent(activity, CredentialsActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP reuses an existing CredentialsActivity in the task and
                // finishes the activities above it, instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // The else branch sends true for this key, which is the only difference between
                // the two intents.
                intent.putExtra("StartWithLoginKey", false)
                activity.startActivity(intent)
                return Unit
            }
            else -> {
                // Any caseIndex other than 0 or 1 lands here, including negatives and 2.
                val firebaseTracker = (activity.viewModel.value as LandingViewModel).firebaseAnalyticsManager
                firebaseTracker.logEvent("Signup_Screen", Bundle().apply {
                    putString("event_action", "Log In Clicks")
                })
                val intent = Intent(activity, CredentialsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("StartWithLoginKey", true)
                activity.startActivity(intent)
                return Unit
            }
        }
    }
}
