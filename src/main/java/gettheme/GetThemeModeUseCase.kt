package gettheme

import com.briroria.tappingsolution.managers.UserPreferenceManager

/**
 * The use case for reading the theme mode, on the preferences the DI graph gives it
 * (SwitchingProvider's cases 38 and AudiobookChapters', under the merged name
 * UserPreferenceAccessor). Written from its callers, which only build it.
 */
class GetThemeModeUseCase(val userPreferenceManager: UserPreferenceManager) {
    /** The theme the user picked (dark when none is stored). */
    operator fun invoke() = userPreferenceManager.getColorMode()
}
