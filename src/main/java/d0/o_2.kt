package d0

import androidx.compose.runtime.g_2.composed
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** The shrinker's name for foundation-layout BoxKt. */
object o_2 {
    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints): the measure policy of a Box. */
    @JvmStatic
    fun d(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    /** Box(modifier), the content-less box, run with the caller's composer. */
    @JvmStatic
    fun a(modifier: Modifier, composer: Composer, changed: Int) = composed(composer) { Box(modifier) }
}
