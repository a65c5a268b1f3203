package d0

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The shrinker's name for foundation-layout VerticalAlignElement: a row child's Modifier.align(alignment). */
fun c2_2(alignment: Alignment.Vertical): Modifier = with(RowScopeInstance) { Modifier.align(alignment) }
