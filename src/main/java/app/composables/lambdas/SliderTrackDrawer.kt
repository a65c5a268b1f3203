/*
 * Draws a slider track in two passes. First a full-width line in trackColor, then a gradient line
 * from the track's start to the point matching the slider's current value. Both lines run along
 * the vertical center, take trackHeight as stroke width and have round caps. In right-to-left
 * layouts the start and end points swap, so the filled part grows from the right edge.
 */
package app.composables.lambdas

import androidx.compose.material3.SliderState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class SliderTrackDrawer(
    val sliderState: SliderState,
    val trackColor: Color,
    val trackHeight: Dp,
    val gradientColors: List<Color>
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val rtlLayout = drawScope.layoutDirection == LayoutDirection.Rtl
        val pivotX = 0.0f
        val y2 = drawScope.center.y
        val pivot = Offset(pivotX, y2)
        // The right end of the track, at full width and center y.
        val size = Offset(drawScope.size.width, drawScope.center.y)
        val trackStartOffset = if (rtlLayout) size else pivot
        val trackEndOffset = if (rtlLayout) pivot else size

        // Position of the current value within the range, clamped to [0, 1].
        val valueRange = sliderState.valueRange
        // An empty range would divide by zero, so it counts as no progress. Example: with range
        // 0..10, a value of 2.5 gives 0.25 and a value of 12 clamps to 1.
        val fraction = if (valueRange.endInclusive - valueRange.start == 0.0f) {
            0.0f
        } else {
            ((sliderState.value - valueRange.start) / (valueRange.endInclusive - valueRange.start))
                .coerceIn(0.0f, 1.0f)
        }
        drawScope.drawLine(
            color = trackColor,
            start = trackStartOffset,
            end = trackEndOffset,
            strokeWidth = with(drawScope) { trackHeight.toPx() },
            cap = StrokeCap.Round
        )
        // Interpolates from start to end, so it also works mirrored. With width 200 and fraction
        // 0.25, x is 50 in LTR and 200 + (0 − 200) × 0.25 = 150 in RTL.
        val offset = Offset(
            trackStartOffset.x + (trackEndOffset.x - trackStartOffset.x) * fraction,
            drawScope.center.y
        )
        drawScope.drawLine(
            brush = Brush.linearGradient(
                colors = gradientColors,
                start = Offset.Zero,
                end = Offset(Float.POSITIVE_INFINITY, 0.0f)
            ),
            start = trackStartOffset,
            end = offset,
            strokeWidth = with(drawScope) { trackHeight.toPx() },
            cap = StrokeCap.Round
        )
    }
}
