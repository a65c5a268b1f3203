package d0

import androidx.compose.runtime.g_2.composed
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** The shrinker's name for foundation-layout RowKt. */
object p1_2 {
    /** rowMeasurePolicy(horizontalArrangement, verticalAlignment), run with the caller's composer. */
    @JvmStatic
    fun a(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composed(composer) { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
}
