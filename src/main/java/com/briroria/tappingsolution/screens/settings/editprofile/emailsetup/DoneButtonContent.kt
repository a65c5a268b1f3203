/*
 * Supplies the composable body for the done button's label. When the composer must run it, it
 * takes its text from y_2.z with R.string.done, sets the Asap font family at size 18, and picks
 * the colour from isDark. It then hands these values to o6_2.c. Otherwise it skips to the end of
 * the group.
 */
package com.briroria.tappingsolution.screens.settings.editprofile.emailsetup

import androidx.compose.material3.o6_2
import androidx.compose.runtime.e0_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.text.font.s_2
import androidx.work.y_2
import com.briroria.tappingsolution.R
import gs.l_2
import app.theme.AppTypography
import app.theme.SwitchableColors
import app.theme.ThemeStyles

/**
 * Label of the done button, tinted with the theme's highlight colour when [isDark] is set.
 */
class DoneButtonContent(
    private val isDark: Boolean,
) : l_2 {
    override fun invoke(rowScope: Any?, composer: Any?, changed: Any?): Any? {
        val runtimeComposer = composer as androidx.compose.runtime.j_2
        val changedFlags = changed as Int
        // For the skip check, changed 16 masked with 0x11 gives 16, so the first argument is false
        // and skipping may be allowed. Changed 17 gives 17, so the body must run.
        val composerImpl = runtimeComposer as e0_2
        // Runs the body unless the composer is allowed to skip it
        if (composerImpl.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
            val text = y_2.z(runtimeComposer, R.string.done)
            val fontFamily = AppTypography.asapFontFamily
            val fontWeight = s_2.h
            val fontSize = au.g_2.t(18)
            val color: Long
            if (this.isDark) {
                // Each branch opens its own replace group with a distinct key, so Compose can tell
                // which colour branch ran across recompositions. The else branch opens an empty
                // one.
                composerImpl.startReplaceGroup(-554761540)
                color = (composerImpl.consume(ThemeStyles.localColors) as SwitchableColors).highlightColor()
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-554760811)
                composerImpl.endReplaceGroup()
                color = x_2.c
            }
            o6_2.c(
                text,
                d0.c_2.u(androidx.compose.ui.l_2.a, 16f, 8f),
                color,
                fontSize,
                null,
                fontWeight,
                fontFamily,
                0L,
                null,
                f2.j_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                runtimeComposer,
                14180400,
                0,
                260904,
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        // Unit is returned whether the body ran or was skipped.
        return Unit
    }
}
