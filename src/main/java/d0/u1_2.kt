package d0

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The shrinker's name for foundation-layout SizeKt; sizes are in dp. */
object u1_2 {
    /** Modifier.fillMaxWidth(fraction). */
    @JvmStatic fun d(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    /** Modifier.fillMaxSize(fraction). */
    @JvmStatic fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)
    /** Modifier.height(height). */
    @JvmStatic fun e(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    /** Modifier.width(width). */
    @JvmStatic fun m(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    /** Modifier.size(size). */
    @JvmStatic fun i(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    /** Modifier.wrapContentHeight(). */
    @JvmStatic fun o(modifier: Modifier): Modifier = modifier.wrapContentHeight()
    /** Modifier.heightIn(min, max); bit 0 of defaults leaves min, bit 1 leaves max unspecified. */
    @JvmStatic fun b(modifier: Modifier, min: Float, max: Float, defaults: Int): Modifier =
        modifier.heightIn(if (defaults and 1 != 0) Dp.Unspecified else min.dp, if (defaults and 2 != 0) Dp.Unspecified else max.dp)
}
