package com.briroria.tappingsolution.enums

/** How the landing experiment's second rating compares with the first (written from OnboardingViewModel.getSuccessRating). */
enum class OnboardingSuccessRating(val value: String) {
    IMPROVED("Improved"),
    STAYED_THE_SAME("Stayed The Same"),
    GOT_WORSE("Got Worse"),
}
