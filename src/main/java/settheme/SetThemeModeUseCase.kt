package settheme

import com.briroria.tappingsolution.managers.UserPreferenceManager

/**
 * The settings screen's use case for storing the theme mode, on the preferences the DI graph gives
 * it (SwitchingProvider's case 38, under the merged name MultiHandler). Written from its callers,
 * which only build it.
 */
class SetThemeModeUseCase(val userPreferenceManager: UserPreferenceManager) {
    /** Stores the picked theme; GetThemeModeUseCase reads it back. */
    operator fun invoke(themeMode: com.briroria.tappingsolution.ui.theme.ThemeEnum) = userPreferenceManager.setColorMode(themeMode)
}
