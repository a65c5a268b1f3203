package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme.SwitchableColors
import app.theme.ThemeStyles

/** The [SwitchableColors] that AppTheme provides (through ThemeStyles.typography), read as Compose colours. */
object LocalSwitchableColors {
    val current: SwitchableColorValues
        @Composable @ReadOnlyComposable
        get() = SwitchableColorValues(ThemeStyles.typography.current as SwitchableColors)
}

/** The colours of [colors] as Compose [Color]s, the form composables pass on. */
class SwitchableColorValues(private val colors: SwitchableColors) {
    fun getPrimary(): Color = Color(colors.primary.toULong())
    val primaryText: Color get() = Color(colors.primaryText.toULong())
    /** The text colour, under the name the see-all lists read. */
    val textColor: Color get() = primaryText
    val secondaryText: Color get() = Color(colors.secondaryText.toULong())
    val tertiaryText: Color get() = Color(colors.tertiaryText.toULong())
    val surface: Color get() = Color(colors.surface.toULong())
    val secondary: Color get() = Color(colors.secondary.toULong())
    val tint: Color get() = Color(colors.tint.toULong())
    val isDark: Boolean get() = colors.isDark
    /** The page background, divider and text colours under the names the player settings page reads. */
    val background: Color get() = surface
    val divider: Color get() = Color(colors.border.toULong())
    val textPrimary: Color get() = primaryText
}
