package d0

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

/** The shrinker's name for foundation-layout RowScope's weight. */
object r1_2 {
    /** Modifier.weight(weight) of a Row child (fill = true). */
    @JvmStatic
    fun a(modifier: Modifier, weight: Float): Modifier = with(RowScopeInstance) { modifier.weight(weight) }
}
