package d0

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The shrinker's name for foundation-layout's HorizontalAlignElement (ColumnScope.align). */
object i0_2 {
    /** Modifier.align(alignment) for a child of a Column. */
    operator fun invoke(alignment: Alignment.Horizontal): Modifier = with(ColumnScopeInstance) { Modifier.align(alignment) }
}
