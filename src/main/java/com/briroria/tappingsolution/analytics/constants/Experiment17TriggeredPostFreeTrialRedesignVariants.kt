package com.briroria.tappingsolution.analytics.constants

/**
 * Variants of the "17-0-triggered-post-free-trial-upgrade-screen-redesign" experiment; [value] is
 * the variant value the experiment service answers with.
 */
enum class Experiment17TriggeredPostFreeTrialRedesignVariants(val value: String) {
    Control("control"),
    Redesign("redesign");

    companion object {
        /** The variant with this value, or null for a value that is no known variant. */
        fun fromValue(value: String?): Experiment17TriggeredPostFreeTrialRedesignVariants? = entries.firstOrNull { it.value == value }
    }
}
