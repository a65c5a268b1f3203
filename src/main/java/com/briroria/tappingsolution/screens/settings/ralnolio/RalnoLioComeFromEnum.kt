package com.briroria.tappingsolution.screens.settings.ralnolio

/**
 * Where the tapping reminder screen was opened from (intent extra "extra_tapping_reminder_come_from",
 * the constant's name): the onboarding path (ordinal 0, the default), or settings (ordinal 1).
 */
enum class RalnoLioComeFromEnum {
    COMPLETION,
    SETTINGS,
}
