package androidx.compose.foundation

import androidx.compose.runtime.g_2.composed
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

    /**
     * Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter);
     * bit n of defaults leaves parameter n at its default.
     */
    @JvmStatic
    fun b(painter: androidx.compose.ui.graphics.painter.Painter, contentDescription: String?, modifier: Modifier?, alignment: androidx.compose.ui.Alignment?, contentScale: androidx.compose.ui.layout.ContentScale?, alpha: Float, colorFilter: androidx.compose.ui.graphics.ColorFilter?, composer: Composer, changed: Int, defaults: Int) =
        composed(composer) {
            Image(
                painter, contentDescription, if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
                if (defaults and 8 != 0 || alignment == null) androidx.compose.ui.Alignment.Center else alignment,
                if (defaults and 16 != 0 || contentScale == null) androidx.compose.ui.layout.ContentScale.Fit else contentScale,
                if (defaults and 32 != 0) 1f else alpha, if (defaults and 64 != 0) null else colorFilter
            )
        }
}
