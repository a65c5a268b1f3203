package theme

import androidx.compose.runtime.StaticProvidableCompositionLocal
import app.theme.SwitchableColors
import app.theme.ThemeStyles

/**
 * The theme's switchable colours, as the sign-in and completion texts read them from
 * [SystemColorsKt.LocalSystemColorsProvider] (the colours AppTheme provides).
 */
typealias SystemColors = SwitchableColors

/** Where the composables read the theme's [SystemColors]. */
object SystemColorsKt {
    /** The local AppTheme provides its switchable colours through (ThemeStyles.typography). */
    @Suppress("UNCHECKED_CAST")
    @JvmField internal val LocalSystemColorsProvider: StaticProvidableCompositionLocal<SwitchableColors> = ThemeStyles.typography as StaticProvidableCompositionLocal<SwitchableColors>
}
