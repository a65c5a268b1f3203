package d0

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.Modifier

/** The shrinker's name for foundation-layout ColumnScopeInstance. */
object x_2 {
    /** A column child's Modifier.weight(1f): it takes the height the column's other children leave. */
    @JvmStatic
    fun a(modifier: Modifier): Modifier = with(ColumnScopeInstance) { modifier.weight(1f) }
}
