package com.briroria.tappingsolution.screens.onboarding.chooseyourpath

/**
 * The ways to begin that the choose-your-path screen offers; its name goes to the reminder
 * screen as the "navigate_to_path_type" extra.
 */
enum class PathType {
    BEGINNER_CHALLENGE,
    QUICK_TAP,
    BROWSE,
}
