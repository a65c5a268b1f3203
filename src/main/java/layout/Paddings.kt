package layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import d0.c_2

/**
 * foundation-layout's padding and offset modifiers for the Java composables; sizes are in dp, and
 * a defaults-mask bit n leaves argument n at 0. Each hands on to d0.c_2 (the same helpers).
 */
object Paddings {
    /** Modifier.padding(all). */
    @JvmStatic fun all(modifier: Modifier, all: Float): Modifier = c_2.t(modifier, all)
    /** Modifier.padding(all). */
    @JvmStatic fun paddingAll(modifier: Modifier, all: Float): Modifier = c_2.t(modifier, all)
    /** Modifier.padding(paddingValues). */
    @JvmStatic fun padding(modifier: Modifier, paddingValues: PaddingValues): Modifier = c_2.s(modifier, paddingValues)
    /** Modifier.padding(horizontal, vertical). */
    @JvmStatic fun symmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = c_2.u(modifier, horizontal, vertical)
    /** Modifier.padding(horizontal, vertical). */
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = c_2.u(modifier, horizontal, vertical)
    /** Modifier.padding(horizontal, vertical) with a defaults mask. */
    @JvmStatic fun symmetricWithMask(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = c_2.v(modifier, horizontal, vertical, mask)
    /** Modifier.padding(horizontal, vertical) with a defaults mask. */
    @JvmStatic fun paddingSymmetricDefault(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = c_2.v(modifier, horizontal, vertical, mask)
    /** Modifier.padding(start, top, end, bottom) with a defaults mask. */
    @JvmStatic fun sidesWithMask(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        c_2.x(modifier, start, top, end, bottom, mask)
    /** Modifier.padding(start, top, end, bottom) with a defaults mask. */
    @JvmStatic fun paddingEdges(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = sidesWithMask(modifier, start, top, end, bottom, mask)
    /** Modifier.padding(start, top, end, bottom) with a defaults mask. */
    @JvmStatic fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = sidesWithMask(modifier, start, top, end, bottom, mask)
    /** Modifier.offset(x, y) with a defaults mask. */
    @JvmStatic fun offset(modifier: Modifier, x: Float, y: Float, mask: Int): Modifier = c_2.q(modifier, x, y, mask)
}
