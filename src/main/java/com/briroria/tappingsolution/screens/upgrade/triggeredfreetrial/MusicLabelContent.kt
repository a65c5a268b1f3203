/*
 * Supplies the body of an AnimatedVisibility block chosen by index. Index 0 delegates to
 * TestimonialSection with both times. Any other index shows one line of text built from their
 * difference, styled with regularHeadingStyle and the accent color from the current
 * LocalAppColors.
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.o6_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.e0_2
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.LocalAppColors
import com.briroria.tappingsolution.utils.AppUtils
import d0.u1_2
import w1.m0_2

/**
 * AnimatedVisibility content. Index 0 shows the testimonial section; any other index shows
 * the formatted difference of the two times as a padded, full-width label.
 */
class MusicLabelContent(
    private val startTimeMs: Int,
    private val endTimeMs: Int,
    private val index: Int
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        when (index) {
            0 -> TestimonialSection(startTimeMs, endTimeMs, composer, 0)
            else -> {
                // The subtraction is start minus end. For example, 90000 and 30000 give 60000 for
                // AppUtils.formatDuration, and an end later than the start gives a negative value.
                val text = AppUtils.formatDuration(startTimeMs - endTimeMs, true)
                val baseStyle = AppTypography.regularHeadingStyle
                val style = m0_2.a(
                    baseStyle,
                    ((composer as e0_2).k(LocalAppColors) as AppColors).accent,
                    0L, null, null, null, 0L, 0L, null, null, 0, 16777214
                )
                // The same 8f goes into the first and third arguments of d0.c_2.x, and that result
                // is then passed with 1.0f to u1_2.d.
                val horizontalPadding = 8f
                o6_2.c(
                    text,
                    u1_2.d(d0.c_2.x(Modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10), 1.0f),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 131068
                )
            }
        }
    }
}
