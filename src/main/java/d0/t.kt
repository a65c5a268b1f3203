package d0

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The shrinker's name for foundation-layout's BoxScopeInstance holder. */
object t {
    /** BoxScopeInstance. */
    @JvmField val a: Scope = Scope

    /** BoxScopeInstance's members under the shrinker's names. */
    object Scope {
        /** BoxScope.align(alignment). */
        @JvmStatic
        fun a(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }
    }
}
