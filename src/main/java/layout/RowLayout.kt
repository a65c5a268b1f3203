package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** foundation-layout's Row measure policy for the Java composables. */
object RowLayout {
    /** Runs a composable body with the caller's composer (bit 0 of changed forces it to run). */
    @Suppress("UNCHECKED_CAST")
    private fun <R> composed(composer: Composer, body: @Composable () -> R): R = (body as (Composer, Int) -> R)(composer, 1)

    /** rowMeasurePolicy(horizontalArrangement, verticalAlignment), run with the caller's composer. */
    @JvmStatic
    fun measurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composed(composer) { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
}
