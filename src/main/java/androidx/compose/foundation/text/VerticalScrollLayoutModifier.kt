/*
 * Lets its child grow to any height, then reports a height no larger than the incoming maximum,
 * and leaves placement to a p1_2 block built from this modifier, the child placeable and that
 * clipped height.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.p1_2
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Constraints

internal data class VerticalScrollLayoutModifier(
    val scrollerPosition: TextFieldScrollerPosition,
    val cursorOffset: Int,
    val transformedText: TransformedText,
    val textLayoutResultProvider: () -> TextLayoutResultProxy?
) : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val childConstraints = constraints.copy(
            maxHeight = Constraints.Infinity
        )
        val placeable = measurable.measure(childConstraints)
        val width = placeable.width
        // Example: a 300-tall child under a maximum of 120 reports 120, while an 80-tall child
        // reports 80.
        val height = minOf(placeable.height, constraints.maxHeight)
        return layout(width, height, placementBlock = p1_2(this@VerticalScrollLayoutModifier, placeable, height, 1))
    }
}
