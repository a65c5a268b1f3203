package nightmode

import android.content.Context
import gettheme.GetThemeModeUseCase

/**
 * The use case for telling whether the night look is on, built by the DI graph from the app
 * context and a GetThemeModeUseCase (under the merged name FooterBinding). Written from its
 * callers in the build, which only build it.
 */
class IsNightModeUseCase(val context: Context, val getThemeModeUseCase: GetThemeModeUseCase)
