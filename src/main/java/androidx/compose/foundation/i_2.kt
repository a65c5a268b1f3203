package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The shrinker's name for a class into which it merged foundation's BackgroundKt, BorderKt and
 * ScrollKt. A defaults-mask bit n leaves parameter n (after the modifier) at its default.
 */
object i_2 {
    /** Runs a composable body with the caller's composer (bit 0 of changed forces it to run). */
    @Suppress("UNCHECKED_CAST")
    private fun <R> composed(composer: Composer, body: @Composable () -> R): R = (body as (Composer, Int) -> R)(composer, 1)

    /** Modifier.background(color, shape). */
    @JvmStatic
    fun f(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** Modifier.background(brush, shape, alpha) with a defaults mask. */
    @JvmStatic
    fun e(modifier: Modifier, brush: Brush, shape: Shape?, alpha: Float, defaults: Int): Modifier =
        modifier.background(brush, if (defaults and 2 != 0 || shape == null) RectangleShape else shape, if (defaults and 4 != 0) 1f else alpha)

    /** Modifier.border(width, color, shape). */
    @JvmStatic
    fun g(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, Color(color.toULong()), shape)

    /** rememberScrollState(), run with the caller's composer. */
    @JvmStatic
    fun m(composer: Composer): ScrollState = composed(composer) { rememberScrollState() }

    /** Modifier.verticalScroll(state) with a defaults mask (bit 2 enabled, bit 3 reverseScrolling). */
    @JvmStatic
    fun k(modifier: Modifier, state: ScrollState, defaults: Int): Modifier = modifier.verticalScroll(state)

    /** Modifier.verticalScroll(state, enabled), or horizontalScroll when isVertical is false (ScrollKt.scroll). */
    @JvmStatic
    fun n(modifier: Modifier, state: ScrollState, isScrollable: Boolean, isVertical: Boolean): Modifier =
        if (isVertical) modifier.verticalScroll(state, isScrollable) else modifier.horizontalScroll(state, isScrollable)

    /** Canvas(modifier, onDraw), run with the caller's composer. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(modifier: Modifier, onDraw: Function1<*, *>, composer: Composer, changed: Int) =
        composed(composer) { Canvas(modifier, onDraw as androidx.compose.ui.graphics.drawscope.DrawScope.() -> Unit) }
}
