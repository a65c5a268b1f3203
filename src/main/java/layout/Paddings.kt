package layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * foundation-layout's padding and offset modifiers for the Java composables; sizes are in dp, and
 * a defaults-mask bit n leaves argument n at 0.
 */
object Paddings {
    private fun or0(mask: Int, bit: Int, v: Float) = if (mask and (1 shl bit) != 0) 0f else v

    /** Modifier.padding(all). */
    @JvmStatic fun all(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    /** Modifier.padding(all). */
    @JvmStatic fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    /** Modifier.padding(paddingValues). */
    @JvmStatic fun padding(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)
    /** Modifier.padding(horizontal, vertical). */
    @JvmStatic fun symmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    /** Modifier.padding(horizontal, vertical). */
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    /** Modifier.padding(horizontal, vertical) with a defaults mask. */
    @JvmStatic fun symmetricWithMask(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = modifier.padding(or0(mask, 0, horizontal).dp, or0(mask, 1, vertical).dp)
    /** Modifier.padding(horizontal, vertical) with a defaults mask. */
    @JvmStatic fun paddingSymmetricDefault(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = modifier.padding(or0(mask, 0, horizontal).dp, or0(mask, 1, vertical).dp)
    /** Modifier.padding(start, top, end, bottom) with a defaults mask. */
    @JvmStatic fun sidesWithMask(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(or0(mask, 0, start).dp, or0(mask, 1, top).dp, or0(mask, 2, end).dp, or0(mask, 3, bottom).dp)
    /** Modifier.padding(start, top, end, bottom) with a defaults mask. */
    @JvmStatic fun paddingEdges(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = sidesWithMask(modifier, start, top, end, bottom, mask)
    /** Modifier.padding(start, top, end, bottom) with a defaults mask. */
    @JvmStatic fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = sidesWithMask(modifier, start, top, end, bottom, mask)
    /** Modifier.offset(x, y) with a defaults mask. */
    @JvmStatic fun offset(modifier: Modifier, x: Float, y: Float, mask: Int): Modifier = modifier.offset(or0(mask, 0, x).dp, or0(mask, 1, y).dp)
}
