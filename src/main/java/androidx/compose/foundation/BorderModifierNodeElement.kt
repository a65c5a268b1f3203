/*
 * Holds a border's width, brush and shape and turns them into an o_2. g builds a fresh o_2 from
 * the three values, while m pushes them onto an existing one and touches only the fields that
 * differ. Each changed field calls node.u.h1(), and a changed shape also calls l_2.j(node). equals
 * and hashCode cover the same three values, with width compared through i2.f_2.b rather than ==,
 * and i records them under the name "border".
 */
package androidx.compose.foundation

import androidx.compose.ui.graphics.t0_2
import androidx.compose.ui.graphics.v0_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.node.l_2
import androidx.compose.ui.node.s0_2
import androidx.compose.ui.platform.u1_2
import util.BuilderUtils

/**
 * Modifier element that draws a border around a composable.
 *
 * @property width The width of the border.
 * @property brush The brush used to draw the border.
 * @property shape The shape of the border.
 */
public class BorderModifierNodeElement(
    val width: Float,
    val brush: v0_2,
    val shape: t0_2
) : s0_2<o_2>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderModifierNodeElement) return false
        return i2.f_2.b(width, other.width) && brush == other.brush && shape == other.shape
    }

    override fun g(): o_2 = o_2(width, brush, shape)

    override fun hashCode(): Int {
        var result = width.hashCode() * 31
        result = (brush.hashCode() + result) * 31
        return shape.hashCode() + result
    }

    override fun i(info: u1_2) {
        info.a = "border"
        info.c.run {
            BuilderUtils.setValue(width, this, "width")
            val color = brush.a
            c(x_2(color), "color")
            // The same x_2 wrapping of brush.a fills both the "color" entry and info.b.
            info.b = x_2(color)
            c(shape, "shape")
        }
    }

    /**
     * Width, brush and shape are checked one by one, so changing two of them calls node.u.h1()
     * twice.
     */
    override fun m(node: o_2) {
        if (!i2.f_2.b(node.r, width)) {
            node.r = width
            node.u.h1()
        }
        if (node.s != brush) {
            node.s = brush
            node.u.h1()
        }
        if (node.t != shape) {
            node.t = shape
            node.u.h1()
            l_2.j(node)
        }
    }

    override fun toString(): String =
        "BorderModifierNodeElement(width=" + i2.f_2.c(width) + ", brush=" + brush + ", shape=" + shape + ")"
}
