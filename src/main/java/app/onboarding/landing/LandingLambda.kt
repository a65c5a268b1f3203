/*
 * Supplies the landing activity's composable content and one analytics callback, chosen by
 * caseIndex. Case 0 wraps the app theme around a new case-1 instance for the same activity. Case 1
 * builds four callbacks and passes them to LandingScreen. Every other value tracks a testimonial
 * advance. In case 1, a callback is created only when the activity check reports a change or the
 * stored value is the i_2.a key; otherwise the stored one is reused.
 */
package app.onboarding.landing

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.i_2
import c1.g_2
import com.briroria.tappingsolution.analytics.constants.AmplitudeAnalyticsConstants.PreRegistrationAdvancementType
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity
import com.briroria.tappingsolution.screens.onboarding.landingcomposables.LandingComposables
import app.theme.AppTheme
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

// caseIndex 0: themed content, 1: landing screen, otherwise: testimonial advance tracking.
class LandingLambda(
    val activity: LandingActivity,
    val caseIndex: Int,
) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any =
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as ComposerImpl
                // Worked values: changed = 2 gives (0, false) and changed = 3 gives (1, true). The
                // theme is emitted only when P returns true; otherwise S runs.
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    // A new LandingLambda(activity, 1) goes through g_2.d, so the screen content
                    // comes from the case-1 branch below.
                    AppTheme.AppThemeFromPrefs(false, true, g_2.d(-689944729, LandingLambda(activity, 1), composer), composer, 432, 1)
                } else {
                    composerImpl.S()
                }
                Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    // A callback is rebuilt only if i(activity) is true or M returned the very
                    // i_2.a object (identity check, not equality); the new callback is then given
                    // to j0. All four blocks repeat this pattern in the order of LandingScreen's
                    // arguments.
                    val composerChanged = composerImpl.i(activity)
                    var composerTyped = composerImpl.M()
                    val composerKey = i_2.a
                    if (composerChanged || composerTyped === composerKey) {
                        composerTyped = LandingClickHandler(activity, 0)
                        composerImpl.j0(composerTyped)
                    }
                    val lambda1 = composerTyped as Function0<*>

                    val composerChanged2 = composerImpl.i(activity)
                    var composerTyped2 = composerImpl.M()
                    if (composerChanged2 || composerTyped2 === composerKey) {
                        // This slot needs a Function2, whose else branch expects an Int and a
                        // PreRegistrationAdvancementType, so a click handler would not fit.
                        composerTyped2 = LandingLambda(activity, 2)
                        composerImpl.j0(composerTyped2)
                    }
                    val lambda2 = composerTyped2 as Function2<*, *, *>

                    val composerChanged3 = composerImpl.i(activity)
                    var composerTyped3 = composerImpl.M()
                    if (composerChanged3 || composerTyped3 === composerKey) {
                        composerTyped3 = LandingClickHandler(activity, 1)
                        composerImpl.j0(composerTyped3)
                    }
                    val lambda3 = composerTyped3 as Function0<*>

                    val composerChanged4 = composerImpl.i(activity)
                    var composerTyped4 = composerImpl.M()
                    if (composerChanged4 || composerTyped4 === composerKey) {
                        composerTyped4 = LandingClickHandler(activity, 2)
                        composerImpl.j0(composerTyped4)
                    }
                    // Arguments in order: screen-viewed handler, testimonial tracker, sign-up
                    // handler, and log-in handler (case 2 falls into LandingClickHandler's else
                    // branch).
                    LandingComposables.LandingScreen(null, lambda1, lambda2, lambda3, composerTyped4 as Function0<*>, composer, 0, 1)
                } else {
                    composerImpl.S()
                }
                Unit
            }
            else -> {
                // The casts throw ClassCastException if this is called with anything but an Int
                // and an advancement type. The event records the enum constant's name, not its
                // ordinal, with the raw testimonial number.
                val intValue = p1 as Int
                val advancementType = p2 as PreRegistrationAdvancementType
                (activity.viewModel.value as LandingViewModel).amplitudeAnalyticsManager.amplitude.track("Pre-Reg Testimonial Advance", mapOf(
                    Pair("ADVANCEMENT_TYPE", advancementType.name),
                    Pair("Testimonial # Viewed", intValue)
                ))
                Unit
            }
        }
}
