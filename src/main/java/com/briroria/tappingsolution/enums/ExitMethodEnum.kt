package com.briroria.tappingsolution.enums

/** How the landing experiment's video step was left (written from OnboardingExperimentPager): closed, or played to its end. */
enum class ExitMethodEnum(val value: String) {
    DISMISS("Dismiss"),
    AUTO_ADVANCE("Auto Advance"),
}
