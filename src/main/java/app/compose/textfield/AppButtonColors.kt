package app.compose.textfield

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

/**
 * The material (M2) Colors(primary, primaryVariant, secondary, secondaryVariant, background,
 * surface, error, onPrimary, onSecondary, onBackground, onSurface, onError, isLight), under the
 * names AppTheme gives its arguments.
 */
fun AppButtonColors(contentColor: Color, disabledContentColor: Color, containerColor: Color, disabledContainerColor: Color, borderColor: Color, disabledBorderColor: Color, checkedColor: Color, surfaceColor: Color, launchedEffectColor: Color, textColor: Color, dividerColor: Color, cursorColor: Color, isLight: Boolean): Colors =
    Colors(contentColor, disabledContentColor, containerColor, disabledContainerColor, borderColor, disabledBorderColor, checkedColor, surfaceColor, launchedEffectColor, textColor, dividerColor, cursorColor, isLight)

/** lightColors(primary, primaryVariant, secondary, secondaryVariant, background, error = checkedColor). */
fun appButtonColors(contentColor: Color, disabledContentColor: Color, containerColor: Color, disabledContainerColor: Color, borderColor: Color, checkedColor: Color): Colors =
    lightColors(primary = contentColor, primaryVariant = disabledContentColor, secondary = containerColor, secondaryVariant = disabledContainerColor, background = borderColor, error = checkedColor)
