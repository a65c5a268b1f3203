package nightmode

import android.content.Context
import gettheme.GetThemeModeUseCase

/**
 * The use case for telling whether the night look is on, built by the DI graph from the app
 * context and a GetThemeModeUseCase (under the merged name FooterBinding). Written from its
 * callers in the build, which only build it.
 */
class IsNightModeUseCase(val context: Context, val getThemeModeUseCase: GetThemeModeUseCase) {
    /** Dark when the user picked it, or picked the system's look and the system is in night mode. */
    operator fun invoke(): Boolean = when (getThemeModeUseCase()) {
        com.briroria.tappingsolution.ui.theme.ThemeEnum.DARK -> true
        com.briroria.tappingsolution.ui.theme.ThemeEnum.LIGHT -> false
        else -> (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES
    }
}
