package theme

import androidx.compose.runtime.StaticProvidableCompositionLocal
import app.theme.ThemeStyles

/** The composition locals of the app theme, as the dialogs read them. */
object ThemeLocals {
    /** The app colours (a SwitchableColors) that AppTheme provides through ThemeStyles.typography. */
    @Suppress("UNCHECKED_CAST")
    @JvmField internal val colors: StaticProvidableCompositionLocal<Any?> = ThemeStyles.typography as StaticProvidableCompositionLocal<Any?>

    /** The same local, under the name DialogsKt reads it by. */
    @JvmField internal val localColors: StaticProvidableCompositionLocal<Any?> = colors
}
