package layout

import d0.v_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** foundation-layout's Column measure policy for the Java composables. */
object ColumnLayout {
    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment), run with the caller's composer (d0.v_2.a). */
    @JvmStatic
    fun measurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        v_2.a(verticalArrangement, horizontalAlignment, composer, changed)
}
