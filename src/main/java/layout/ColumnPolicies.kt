package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** Column measure policies under the name the dialog bodies call them by. */
object ColumnPolicies {
    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment) (see [ColumnLayout]). */
    @JvmStatic
    fun columnPolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        ColumnLayout.measurePolicy(verticalArrangement, horizontalAlignment, composer, changed)
}
