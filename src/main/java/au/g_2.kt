package au

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.g_2.composed
import androidx.compose.ui.unit.TextUnit
import app.theme.SwitchableColors
import app.theme.ThemeStyles
import com.briroria.tappingsolution.screens.settings.editprofile.emailsetup.DoneButtonContent
import androidx.compose.ui.unit.pack
import androidx.compose.ui.unit.sp

/** The shrinker's name for a class holding the ui-unit TextUnit helpers (TextUnitKt). */
object g_2 {
    /** Int.sp, packed as callers pass it on (a Long). */
    @JvmStatic @JvmName("t")
    fun t(value: Int): Long = value.sp.packedValue

    /** Double.sp. */
    @JvmStatic @JvmName("s")
    fun s(value: Double): TextUnit = value.sp

    /** pack(unitType, value): the TextUnit of value in the given unit type bits. */
    @JvmStatic @JvmName("A")
    fun A(value: Float, unitType: Long): TextUnit = pack(unitType, value)

    /**
     * Another class merged under this name (written from its caller, email setup's
     * ActionButtonContent): the done button, enabled while the input is valid, its label
     * DoneButtonContent in the theme's highlight colour on a dark theme.
     */
    @JvmStatic @JvmName("a")
    fun a(enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) = composed(composer) {
        val isDark = !(ThemeStyles.localColors.current as SwitchableColors).isLightTheme
        TextButton(onClick = onClick, enabled = enabled) { DoneButtonContent(isDark).invoke(this, currentComposer, 0) }
    }
}
