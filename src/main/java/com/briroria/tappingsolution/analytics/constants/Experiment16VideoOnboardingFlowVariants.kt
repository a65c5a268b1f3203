package com.briroria.tappingsolution.analytics.constants

/**
 * Variants of the "16-1-video-onboarding-flow" experiment; [value] is the variant value the
 * experiment service answers with.
 */
enum class Experiment16VideoOnboardingFlowVariants(val value: String) {
    Control("control"),
    Redesign("redesign");

    companion object {
        /** The variant with this value, or null for a value that is no known variant. */
        fun fromValue(value: String?): Experiment16VideoOnboardingFlowVariants? = entries.firstOrNull { it.value == value }
    }
}
