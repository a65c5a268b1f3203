package com.briroria.tappingsolution.enums

/** The path chosen on the onboarding path screen, as its dismissal event reports it (value). */
enum class OnboardingPathButtonChoice(val value: String) {
    CHALLENGE("Challenge"),
    QUICK_TAP("Quick Tap"),
    BROWSE("Browse"),
}
