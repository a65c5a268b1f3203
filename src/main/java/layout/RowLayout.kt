package layout

import d0.p1_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** foundation-layout's Row measure policy for the Java composables. */
object RowLayout {
    /** rowMeasurePolicy(horizontalArrangement, verticalAlignment), run with the caller's composer (d0.p1_2.a). */
    @JvmStatic
    fun measurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        p1_2.a(horizontalArrangement, verticalAlignment, composer, changed)
}
