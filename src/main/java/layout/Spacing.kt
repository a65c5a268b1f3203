package layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import d0.c_2

/** foundation-layout's padding modifiers and Spacer for the Java composables; sizes are in dp (handed on to d0.c_2). */
object Spacing {
    /** Modifier.padding(horizontal, vertical). */
    @JvmStatic fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = c_2.u(modifier, horizontal, vertical)
    /** Modifier.padding(all). */
    @JvmStatic fun paddingAll(modifier: Modifier, all: Float): Modifier = c_2.t(modifier, all)
    /** Modifier.padding(start, top, end, bottom) with a defaults mask. */
    @JvmStatic fun paddingEdges(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = Paddings.sidesWithMask(modifier, start, top, end, bottom, mask)
    /** Spacer(modifier), run with the caller's composer. */
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = c_2.e(composer, modifier)
}
