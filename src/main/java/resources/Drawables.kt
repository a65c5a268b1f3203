package resources

import com.briroria.tappingsolution.R

/** Drawables under the names the landing experiment's steps and the new welcome's pages use (R.drawable). */
object Drawables {
    val onboarding_step2_background = R.drawable.onboarding_background
    val swipe_hint = R.drawable.phone_swipe
    val onboardingBackground1 = R.drawable.onboarding_background
    val onboardingBackground2 = R.drawable.onboarding_background
    val onboardingBackground3 = R.drawable.onboarding_background
}

/** The landing experiment's first step's pictures (R.drawable). */
object Images {
    val onboardingBackground = R.drawable.onboarding_background
    val onboardingIcon = R.drawable.ic_tapping
}
