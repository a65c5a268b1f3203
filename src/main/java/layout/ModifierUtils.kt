package layout

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * foundation-layout's size modifiers (SizeKt) for the Java composables; sizes are in dp, and a
 * defaults-mask bit n leaves size argument n unspecified.
 */
object ModifierUtils {
    private fun dpOr(mask: Int, bit: Int, v: Float): Dp = if (mask and (1 shl bit) != 0) Dp.Unspecified else v.dp

    /** Modifier.size(size). */
    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    /** Modifier.size(width, height). */
    @JvmStatic fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)
    /** Modifier.size(size) (the square size of an icon). */
    @JvmStatic fun withDimension(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    /** Modifier.width(width). */
    @JvmStatic fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    /** Modifier.height(height). */
    @JvmStatic fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    /** Modifier.fillMaxWidth(fraction). */
    @JvmStatic fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    /** Modifier.fillMaxWidth(fraction). */
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    /** Modifier.fillMaxSize(fraction). */
    @JvmStatic fun fillMaxSize(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)
    /** Modifier.fillMaxSize(fraction). */
    @JvmStatic fun fillSize(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)
    /** Modifier.fillMaxHeight(fraction). */
    @JvmStatic fun fill(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)
    /** Modifier.wrapContentHeight(). */
    @JvmStatic fun wrapContent(modifier: Modifier): Modifier = modifier.wrapContentHeight()
    /** Modifier.wrapContentHeight(). */
    @JvmStatic fun wrapContentHeight(modifier: Modifier): Modifier = modifier.wrapContentHeight()
    /** Modifier.heightIn(min, max) with a defaults mask. */
    @JvmStatic fun heightInWithMask(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier = d0.u1_2.b(modifier, min, max, mask)
    /** Modifier.heightIn(min, max) with a defaults mask. */
    @JvmStatic fun heightRange(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier = d0.u1_2.b(modifier, min, max, mask)
    /** Modifier.defaultMinSize(minWidth, minHeight) with a defaults mask. */
    @JvmStatic fun defaultMinSize(modifier: Modifier, minWidth: Float, minHeight: Float, mask: Int): Modifier = modifier.defaultMinSize(dpOr(mask, 0, minWidth), dpOr(mask, 1, minHeight))
    /** Modifier.sizeIn(minWidth, minHeight) with a defaults mask. */
    @JvmStatic fun withSize(modifier: Modifier, minWidth: Float, minHeight: Float, mask: Int): Modifier = modifier.sizeIn(dpOr(mask, 0, minWidth), dpOr(mask, 1, minHeight))
}
