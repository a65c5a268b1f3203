package app.theme

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.LocalActivity
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.compose.textfield.AppButtonColors
import app.compose.textfield.AppShapes
import app.compose.textfield.appButtonColors
import com.briroria.tappingsolution.ui.theme.ThemeEnum
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.colorModeFlow
import kotlinx.coroutines.flow.map

/**
 * Holds the theme values. Each color scheme is always chosen together with its button colors, so
 * each pair must stay consistent.
 */
object AppTheme {
    /**
     * Only six colors are given here, while the dark set passes every field explicitly. A field
     * added to the dark set needs a matching decision for the light set.
     */
    val lightButtonColors = appButtonColors(
        contentColor = AppColors.brandPrimary,
        disabledContentColor = AppColors.lightBackground,
        containerColor = AppColors.brandSecondary,
        disabledContainerColor = AppColors.brandPrimary,
        borderColor = AppColors.lightBackground,
        checkedColor = AppColors.errorColor
    )

    /**
     * isLight = false must stay with this set, since it is selected only when the dark color
     * scheme is.
     */
    val darkButtonColors = AppButtonColors(
        contentColor = AppColors.darkPrimary,
        disabledContentColor = AppColors.darkDisabledContent,
        containerColor = AppColors.brandSecondary,
        disabledContainerColor = Color.White,
        borderColor = AppColors.darkBackground,
        disabledBorderColor = Color(0xFF121212),
        checkedColor = AppColors.errorColor,
        surfaceColor = Color.Black,
        launchedEffectColor = Color.Black,
        textColor = Color.White,
        dividerColor = Color.White,
        cursorColor = Color.Black,
        isLight = false
    )


    /**
     * Material roles not listed keep the baseline values of lightColorScheme.
     */
    val lightColorScheme = lightColorScheme(
        // Primary Colors
        primary = AppColors.brandPrimary,
        onPrimary = Color.White,
        primaryContainer = AppColors.lightPrimaryContainer,
        onPrimaryContainer = AppColors.darkBackground,
        inversePrimary = AppColors.darkPrimary,

        // Secondary Colors
        secondary = AppColors.brandSecondary,
        onSecondary = Color.White,
        secondaryContainer = AppColors.lightSecondaryContainer,
        onSecondaryContainer = AppColors.darkBackground,

        // Tertiary Colors
        tertiary = Color(SurfaceColors.background.toULong()),
        onTertiary = Color.White,
        tertiaryContainer = AppColors.tertiaryAccent,
        onTertiaryContainer = AppColors.lightOnBackground,

        // Background & Surface Colors
        background = AppColors.lightBackground,
        onBackground = AppColors.lightOnBackground,
        surface = AppColors.lightBackground,
        onSurface = AppColors.lightOnBackground,
        surfaceVariant = AppColors.lightSurfaceVariant,
        onSurfaceVariant = AppColors.lightOnSurfaceVariant,
        inverseSurface = AppColors.darkBackground,
        inverseOnSurface = Color.White,

        // Error Colors
        error = AppColors.errorColor,
        onError = Color.White,
        errorContainer = Color(0xFFFFDAD4),
        onErrorContainer = Color(0xFF410002),

        // Outline & Scrim
        outline = AppColors.lightOutline,
        outlineVariant = AppColors.lightOutlineVariant,
        scrim = Color.Black,

        // Surface Containers
        surfaceContainer = AppColors.lightSurfaceContainer,
        surfaceContainerHigh = AppColors.lightBackground,
        surfaceContainerHighest = AppColors.lightSurfaceVariant,
        surfaceContainerLow = Color.White
    )

    /**
     * Material roles not listed keep the baseline values of darkColorScheme.
     */
    val darkColorScheme = darkColorScheme(
        // Primary Colors
        primary = AppColors.darkPrimary,
        onPrimary = Color.White,
        primaryContainer = AppColors.darkPrimaryContainer,
        onPrimaryContainer = AppColors.darkPrimary,
        inversePrimary = AppColors.brandPrimary,

        // Secondary Colors
        secondary = AppColors.brandSecondary,
        onSecondary = Color.White,
        secondaryContainer = AppColors.darkSecondaryContainer,
        onSecondaryContainer = Color.White,

        // Tertiary Colors
        tertiary = AppColors.tertiaryAccent,
        onTertiary = AppColors.darkSurfaceContainerLow,
        tertiaryContainer = Color(SurfaceColors.divider.toULong()),
        onTertiaryContainer = AppColors.tertiaryAccent,

        // Background & Surface Colors
        background = AppColors.darkBackground,
        onBackground = Color.White,
        surface = AppColors.darkBackground,
        onSurface = Color.White,
        surfaceVariant = AppColors.darkSurfaceVariant,
        onSurfaceVariant = AppColors.darkOnSurfaceVariant,
        surfaceTint = AppColors.darkPrimary,
        inverseSurface = AppColors.lightBackground,
        inverseOnSurface = AppColors.darkBackground,

        // Error Colors
        error = AppColors.errorColor,
        onError = Color.White,
        errorContainer = Color(0xFF93000A),
        onErrorContainer = Color(0xFFFFDAD4),

        // Outline & Scrim
        outline = AppColors.darkOutline,
        outlineVariant = AppColors.darkSurfaceVariant,
        scrim = Color.Black,

        // Surface Containers
        surfaceContainer = AppColors.darkSurfaceContainer,
        surfaceContainerHigh = AppColors.darkSurfaceVariant,
        surfaceContainerHighest = AppColors.darkPrimaryContainer,
        surfaceContainerLow = AppColors.darkSurfaceContainerLow
    )

    // Shapes
    private val smallShape = ShapeDefaults.smallShape
    private val mediumShape = ShapeDefaults.mediumShape
    private val largeShape = ShapeDefaults.largeShape

    /**
     * appShapes and appTypography share the same three ShapeDefaults radii. A radius change
     * reaches both.
     */
    @JvmField
    val appShapes = AppShapes(
        small = smallShape,
        medium = mediumShape,
        large = largeShape
    )

    @JvmField
    val appTypography = Shapes(
        small = smallShape,
        medium = mediumShape,
        large = largeShape
    )

    /**
     * Provides the current [ThemeEnum] to the composable hierarchy
     * through `CompositionLocalProvider`.
     */
    val localThemeMode = staticCompositionLocalOf { ThemeEnum.SYSTEM }

    /**
     * A composable function that applies the app's theme based on the system's current theme settings.
     *
     * It selects the light or dark color scheme and button colors and provides
     * [ThemeEnum.SYSTEM] as the current theme mode.
     *
     * @param useDarkTheme A [Boolean] indicating whether dark mode is enabled or not. The default value is
     *        determined by the system's theme setting. If the system is set to dark mode, `useDarkTheme` will
     *        be `true` by default, otherwise `false`.
     * @param content The composable content to be wrapped in the app's theme.
     */
    @Composable
    fun AppThemeContent(
        useDarkTheme: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
        content: @Composable () -> Unit
    ) {
        // All three values come from the single useDarkTheme flag, so colors and buttons never
        // disagree.
        val colors = if (useDarkTheme) darkColorScheme else lightColorScheme
        val buttonColors = if (useDarkTheme) darkButtonColors else lightButtonColors
        // SwitchableColors takes the dark flag (its getters give the dark theme's colours when it is set).
        val switchableColors = SwitchableColors(useDarkTheme)

        // SYSTEM is provided even when a caller passes an explicit useDarkTheme.
        CompositionLocalProvider(
            localThemeMode provides ThemeEnum.SYSTEM,
            ThemeStyles.typography provides switchableColors
        ) {
            ScaffoldLambda(colors, buttonColors, content as Function2<Composer, Int, Unit>, 0).invoke(currentComposer, 1)
        }
    }


    /**
     * Composable function that applies the theme saved in the preferences to the application's UI content.
     * The saved mode can be light, dark, or follow the system's default theme, based on the
     * stored [ThemeEnum].
     *
     * This function also draws the activity edge to edge and provides access
     * to theme-related values such as colors and button styles.
     *
     * @param systemDarkTheme Whether the system is in dark mode; used when the saved mode is [ThemeEnum.SYSTEM].
     * @param updateSystemDefault When `true`, the dark theme is used regardless of the saved mode.
     *        If `false`, the app will respect the saved theme preference (light, dark, system).
     * @param content The composable content to be themed appropriately.
     *        This is the main UI of the application.
     */
    @Composable
    fun AppThemeFromPrefs(
        systemDarkTheme: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
        updateSystemDefault: Boolean = false,
        content: @Composable () -> Unit
    ) {
        val context = LocalContext.current
        val activity = LocalActivity.current as? ComponentActivity
        val sharedPrefs = AppUtils.getAppPreferences(context = context)

        // Observe the current theme mode from preferences
        val colorModeFlow = sharedPrefs.colorModeFlow()

        // DARK is the initial value until the preferences flow emits, so the first frame is always
        // dark.
        val currentSavedThemeMode by colorModeFlow.collectAsState(
            ThemeEnum.DARK
        )

        // Determine if the app is currently in dark mode
        val isSystemInDarkMode = if (updateSystemDefault) {
            true
        } else {
            // This when has no else branch, so a new ThemeEnum value must be handled here before
            // it compiles.
            when (currentSavedThemeMode) {
                ThemeEnum.DARK -> true
                ThemeEnum.LIGHT -> false
                ThemeEnum.SYSTEM -> systemDarkTheme
            }
        }

        val colors = if (isSystemInDarkMode) {
            darkColorScheme
        } else {
            lightColorScheme
        }

        // Update the system bar appearance based on the theme
        val darkTheme = isSystemInDarkMode
        // Both bar scrims are transparent. SystemBarStyle.auto takes its dark flag from the
        // lambda, so bar icon contrast follows the app theme rather than the system setting.
        val transparent = Color.Transparent.toArgb()

        // The activity is null when the content is not hosted by a ComponentActivity. The
        // edge-to-edge step is then skipped, and colors still apply.
        if (activity != null) {
            activity.enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.auto(transparent, transparent) { darkTheme },
                navigationBarStyle = SystemBarStyle.auto(transparent, transparent) { darkTheme }
            )
        }

        // Button colors are chosen from the same isSystemInDarkMode flag as the scheme above.
        val buttonColors = if (isSystemInDarkMode) {
            darkButtonColors
        } else {
            lightButtonColors
        }
        // SwitchableColors takes the dark flag (its getters give the dark theme's colours when it is set).
        val switchableColors = SwitchableColors(isSystemInDarkMode)

        // Provide the theme mode and colors to the content
        CompositionLocalProvider(
            localThemeMode provides currentSavedThemeMode,
            ThemeStyles.typography provides switchableColors
        ) {
            ScaffoldLambda(colors, buttonColors, content as Function2<Composer, Int, Unit>, 0).invoke(currentComposer, 1)
        }
    }

    // Additional UI constants
    val bannerHeight = 163f
    val cardHeight = 198f
    val iconSize = 40f
    val spacingLarge = 20f
    /**
     * spacingMedium is tied to spacingLarge, so changing spacingLarge moves both (currently 20f).
     */
    val spacingMedium = spacingLarge
    val spacingSmall = 8f

    /** The space between the cards of a row or grid (dp), as the screens' Java bodies read it. */
    @JvmField
    val itemSpacing = 12f

    /** The screens' horizontal padding (dp), as the screens' Java bodies read it. */
    @JvmField
    val horizontalPadding = 16f
}
