package d0

import androidx.compose.runtime.g_2.composed
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The shrinker's name for a class into which it merged foundation-layout helpers (PaddingKt,
 * SpacerKt, OffsetKt, the weight of RowScope). Sizes are in dp; a defaults mask bit leaves the
 * matching argument at its default (0).
 */
object c_2 {
    private fun Int.or0(bit: Int, v: Float) = if (this and (1 shl bit) != 0) 0f else v

    /** Spacer(modifier), run with the caller's composer. */
    @JvmStatic fun e(composer: Composer, modifier: Modifier) =
        composed(composer) { Spacer(modifier) }
    /** Modifier.padding(all). */
    @JvmStatic fun t(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    /** Modifier.padding(horizontal, vertical). */
    @JvmStatic fun u(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    /** Modifier.padding(horizontal, vertical) with a defaults mask. */
    @JvmStatic fun v(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(defaults.or0(0, horizontal).dp, defaults.or0(1, vertical).dp)
    /** Modifier.padding(start, top, end, bottom). */
    @JvmStatic fun w(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
    /** Modifier.padding(start, top, end, bottom) with a defaults mask. */
    @JvmStatic fun x(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(defaults.or0(0, start).dp, defaults.or0(1, top).dp, defaults.or0(2, end).dp, defaults.or0(3, bottom).dp)
    /** Modifier.padding(paddingValues). */
    @JvmStatic fun s(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)
    /** Modifier.offset(x, y) with a defaults mask. */
    @JvmStatic fun q(modifier: Modifier, x: Float, y: Float, defaults: Int): Modifier = modifier.offset(defaults.or0(0, x).dp, defaults.or0(1, y).dp)
    /** PaddingValues(horizontal, vertical) with a defaults mask. */
    @JvmStatic fun b(horizontal: Float, vertical: Float, defaults: Int): PaddingValues = PaddingValues(defaults.or0(0, horizontal).dp, defaults.or0(1, vertical).dp)
    /** PaddingValues(start, top, end, bottom) with a defaults mask. */
    @JvmStatic fun d(start: Float, top: Float, end: Float, bottom: Float, defaults: Int): PaddingValues =
        PaddingValues(defaults.or0(0, start).dp, defaults.or0(1, top).dp, defaults.or0(2, end).dp, defaults.or0(3, bottom).dp)
    /** Modifier.weight(weight, fill) of a Row or Column child. */
    @JvmStatic fun h(weight: Float, modifier: Modifier, fill: Boolean): Modifier = with(RowScopeInstance) { modifier.weight(weight, fill) }

    /** Modifier.statusBarsPadding(). */
    @JvmStatic fun k(modifier: Modifier): Modifier = modifier.statusBarsPadding()

    /** Modifier.systemBarsPadding() (the daily inspiration list's insets). */
    @JvmStatic fun o(modifier: Modifier): Modifier = modifier.systemBarsPadding()
    /** Modifier.navigationBarsPadding(). */
    @JvmStatic fun y(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}
