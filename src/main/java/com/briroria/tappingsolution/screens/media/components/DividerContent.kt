/*
 * Calls the sliderDefaults object's a(...) inside the given column scope. The colors give one slot
 * a fixed constant and every other color slot this.color. The stopIndicator lambda is created once
 * and then stored on the composer. When the incoming flags mark the call as skippable, only S()
 * runs.
 */
package com.briroria.tappingsolution.screens.media.components

import androidx.compose.material3.g5_2
import androidx.compose.material3.v4_2
import androidx.compose.material3.y4_2
import androidx.compose.runtime.e0_2
import androidx.compose.ui.graphics.f0_2

import com.briroria.tappingsolution.screens.home.detailslists.tapping.IndexedLambda

import d0.u1_2

class DividerContent(
    val color: Long,
) : gs.l_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        paramColumnScope: g5_2,
        paramComposer: androidx.compose.runtime.j_2,
        paramInt: Int,
    ) {
        var intValue = paramInt
        // When neither bit of 0x6 is set, the scope is passed to g if bit 0x8 is clear, else to i.
        // A true result adds 4 and a false one adds 2. Example: paramInt 0 with a false result
        // gives intValue 2.
        if ((intValue and 0x6) == 0) {
            val changed = if ((intValue and 0x8) == 0) {
                (paramComposer as e0_2).g(paramColumnScope)
            } else {
                (paramComposer as e0_2).i(paramColumnScope)
            }
            intValue = intValue or if (changed) 4 else 2
        }
        // Composing is skipped only when the bits under 0x13 equal exactly 0x12. For example,
        // paramInt 0x10 with a false change result becomes 0x12 and ends at S(), while intValue 4
        // composes.
        val shouldCompose = (intValue and 0x13) != 0x12
        val forceFlag = intValue and 0x1
        val composer = paramComposer as e0_2
        if (composer.P(forceFlag, shouldCompose)) {
            val sliderDefaults = y4_2.a
            composer.k(vk.k_2.a) as vk.j_2
            val activeColor = f0_2.d(4294882351L)
            val color = this.color
            val colors: v4_2 = y4_2.d(0L, activeColor, color, color, color, color, color, paramComposer, 673)
            val thickness = 0f
            val modifier = u1_2.e(androidx.compose.ui.l_2.a, 5f)
            var stopIndicator = composer.M()
            // IndexedLambda(5) is built only while the stored slot still holds the i_2.a marker,
            // so later passes reuse the same instance.
            if (stopIndicator === androidx.compose.runtime.i_2.a) {
                stopIndicator = IndexedLambda(5)
                composer.j0(stopIndicator)
            }
            sliderDefaults.a(
                paramColumnScope,
                modifier,
                true,
                colors,
                stopIndicator as (Any?, Any?) -> Unit,
                null,
                thickness,
                0.0f,
                paramComposer,
                0x61861b8 or (intValue and 0xe),
                160,
            )
        } else {
            composer.S()
        }
    }
}
