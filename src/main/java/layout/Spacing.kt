package layout

import androidx.compose.runtime.g_2.composed
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** foundation-layout's padding modifiers and Spacer for the Java composables; sizes are in dp. */
object Spacing {
    /** Modifier.padding(horizontal, vertical). */
    @JvmStatic fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    /** Modifier.padding(all). */
    @JvmStatic fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    /** Modifier.padding(start, top, end, bottom) with a defaults mask. */
    @JvmStatic fun paddingEdges(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = Paddings.sidesWithMask(modifier, start, top, end, bottom, mask)
    /** Spacer(modifier), run with the caller's composer. */
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = composed(composer) { Spacer(modifier) }
}
