package com.briroria.tappingsolution.constants

/**
 * Why the credentials screen was opened (its "onboarding_action_type" extra: "close",
 * "start_free_trial", else DEFAULT); the sign-up texts follow it. SIGN_IN is the third constant
 * (OnboardingActionTypeMapping's slot 2).
 */
enum class OnboardingActionType {
    DEFAULT,
    CLOSE,
    SIGN_IN,
    START_FREE_TRIAL,
    CREATE_ACCOUNT,
}
