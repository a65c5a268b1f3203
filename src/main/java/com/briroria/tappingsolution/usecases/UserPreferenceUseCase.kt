package com.briroria.tappingsolution.usecases

import androidx.appcompat.app.AppCompatDelegate
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.ui.theme.ThemeEnum

/**
 * Holds the preference manager for callers; invoking it applies the saved color mode.
 */
class UserPreferenceUseCase(
    val userPreferenceManager: UserPreferenceManager
) {
    /** Applies the color mode saved in the preferences to the whole app (dark, light or system). */
    operator fun invoke() = AppCompatDelegate.setDefaultNightMode(
        when (userPreferenceManager.getColorMode()) {
            ThemeEnum.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            ThemeEnum.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeEnum.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    )
}
