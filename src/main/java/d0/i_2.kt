/*
 * Exposes Compose's Arrangement values as fields a to f, and spacedBy as g with its dp size given
 * as a plain Float.
 */
package d0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** The shrinker's name for foundation-layout Arrangement; its fields in declaration order. */
object i_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val d: Arrangement.Vertical = Arrangement.Bottom
    /**
     * a and b are horizontal only, and c and d are vertical only. e and f suit both axes, so rows
     * and columns can share them.
     */
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly

    /** Arrangement.spacedBy(space). */
    @JvmStatic
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
