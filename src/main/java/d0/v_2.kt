package d0

import androidx.compose.runtime.g_2.composed
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** The shrinker's name for foundation-layout ColumnKt. */
object v_2 {
    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment), run with the caller's composer. */
    @JvmStatic
    fun a(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composed(composer) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
}
