/*
 * Pairs a border width with a brush. Two strokes are equal when i2.f_2.b accepts their widths and
 * their brushes are ==, and hashCode mixes the width hash times 31 with the brush hash.
 */
package androidx.compose.foundation

import androidx.compose.ui.graphics.v0_2

/**
 * Configures the border.
 */
public class BorderStroke(
    /**
     * Border thickness.
     */
    public val width: Float,
    /**
     * Border brush.
     */
    public val brush: v0_2,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderStroke) return false
        return i2.f_2.b(width, other.width) && brush == other.brush
    }

    override fun hashCode(): Int {
        val result = width.hashCode() * 31
        return brush.hashCode() + result
    }

    override fun toString(): String =
        "BorderStroke(width=" + i2.f_2.c(width) + ", brush=" + brush + ")"
}
