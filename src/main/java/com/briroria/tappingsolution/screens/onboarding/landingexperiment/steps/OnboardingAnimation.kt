package com.briroria.tappingsolution.screens.onboarding.landingexperiment.steps

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

/** The first step's entrance easing (written from OnboardingStep1): Compose's standard curve. */
object OnboardingAnimation {
    val easing: Easing = FastOutSlowInEasing
}
