/*
 * Builds a CircularProgressIndicator in the caller's composer from flat arguments, taking
 * ProgressIndicatorDefaults wherever a mask bit is set. Colours arrive as raw Long values, and
 * widths arrive as plain floats that are read as dp.
 */
package androidx.compose.material3

import androidx.compose.runtime.g_2.composed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

/** The shrinker's name for material3 ProgressIndicatorKt. A defaults-mask bit n leaves parameter n at its default. */
object g4_2 {
    /**
     * True when the bit is set, meaning that parameter takes its default; bit 0 is the modifier.
     */
    private fun Int.dflt(bit: Int) = this and (1 shl bit) != 0

    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize), run with the caller's composer. */
    @JvmStatic
    fun a(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, d: Int) =
        composed(composer) {
            // strokeCap is coded 1 for Round, 2 for Square and anything else for Butt. For
            // example, d = 0b10010 takes the default colour and cap, and every other value from
            // the arguments.
            CircularProgressIndicator(
                modifier = if (d.dflt(0) || modifier == null) Modifier else modifier,
                color = if (d.dflt(1)) ProgressIndicatorDefaults.circularColor else Color(color.toULong()),
                strokeWidth = if (d.dflt(2)) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
                trackColor = if (d.dflt(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else Color(trackColor.toULong()),
                strokeCap = if (d.dflt(4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else when (strokeCap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
                gapSize = if (d.dflt(5)) ProgressIndicatorDefaults.CircularIndicatorTrackGapSize else gapSize.dp,
            )
        }
}
