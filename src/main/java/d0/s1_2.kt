package d0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance

/** The shrinker's name for foundation-layout RowScopeInstance, the receiver of a row's content. */
object s1_2 {
    /** RowScopeInstance. */
    @JvmField val a: RowScope = RowScopeInstance
}
