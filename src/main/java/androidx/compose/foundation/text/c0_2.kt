package androidx.compose.foundation.text

import android.content.Intent
import com.briroria.tappingsolution.screens.agegate.AgeGateActivity
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity

/**
 * App actions the shrinker merged into one class of this package, picked by [kind]. Kind 6 is the
 * age gate's continue action (AgeGateContent): a compliant user goes on to Home when logged in
 * (the task cleared, as from the launcher), to Landing otherwise, and the gate finishes.
 */
class c0_2(private val first: Any?, private val second: Any?, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            6 -> {
                val activity = first as AgeGateActivity
                val isLoggedIn = second as Boolean
                if (isLoggedIn) {
                    activity.startActivity(
                        Intent(activity, HomeActivity::class.java).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                        ),
                    )
                } else {
                    activity.startActivity(Intent(activity, LandingActivity::class.java))
                }
                activity.finish()
            }
            else -> throw IllegalArgumentException("c0_2 kind $kind")
        }
    }
}
