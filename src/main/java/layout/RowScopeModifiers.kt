package layout

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

/** foundation-layout's RowScope modifiers for the Java composables. */
object RowScopeModifiers {
    /** Modifier.weight(weight) of a Row child (fill = true). */
    @JvmStatic fun weight(modifier: Modifier, weight: Float): Modifier = with(RowScopeInstance) { modifier.weight(weight) }
}
