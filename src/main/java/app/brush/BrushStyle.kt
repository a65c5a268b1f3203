/*
 * Pairs a brush with an alpha as a BrushSpec and gives it value equality over both fields.
 */
package app.brush

import androidx.compose.ui.graphics.r0_2
import androidx.compose.ui.graphics.t
import androidx.compose.ui.graphics.x_2

class BrushStyle(
    val brush: r0_2,
    override val alpha: Float
) : BrushSpec {

    override val value: t
        get() = brush

    override val intrinsicSize: Long
        get() = x_2.i

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false
        if (value != other.brush) return false
        // Alpha is compared with Float.compareTo, so NaN equals NaN and 0.0f differs from -0.0f,
        // which agrees with Float.hashCode used in hashCode.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = brush.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=${brush}, alpha=${alpha})"
    }
}
