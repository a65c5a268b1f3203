package com.briroria.tappingsolution.screens.onboarding.landingexperiment

import com.briroria.tappingsolution.analytics.AmplitudeManager

/** The two stress scores of the landing experiment (written from OnboardingViewModel): 10 minus each slider position, 0 until set. */
data class OnboardingRatingState(
    val initialRating: Float = 0f,
    val currentRating: Float = 0f,
)

/** A rating step was left with its score. */
fun AmplitudeManager.trackRatingDismissed(rating: Int) =
    amplitude.track("Onboarding Rating Screen Dismissed", mapOf("Rating" to rating))

/** The second rating step was left with its score and its change from the first. */
fun AmplitudeManager.trackRatingDismissedWithDelta(rating: Int, ratingDelta: Int) =
    amplitude.track("Onboarding Rating Screen Dismissed", mapOf("Rating" to rating, "Rating Delta" to ratingDelta))
