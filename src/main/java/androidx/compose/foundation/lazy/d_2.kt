/*
 * Adapts the lazy list state in b to w0_2. It reports the viewport size along the main axis and
 * derives scroll estimates from the first visible item index and its pixel offset. It scrolls to
 * an item through a Default-priority mutation on b, and builds a semantics d_2 from the value
 * derived in a.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.layout.w0_2
import androidx.compose.runtime.h1_2
import derived.ListStateLambda

class d_2(
    @JvmField val b: w_2,
    @JvmField val c: Boolean
) : w0_2 {
    @JvmField
    val a: androidx.compose.runtime.v_2 = androidx.compose.runtime.g_2.u(ListStateLambda(b, 5))

    // The size is packed into a Long: vertical lists read the low 32 bits, horizontal ones the high 32 bits.
    override fun a(): Int {
        val layout: w_2 = b
        return (if (layout.g().o == Orientation.Vertical) layout.g().g() and 0xffffffffL else layout.g().g() shr 32).toInt()
    }

    override fun b(): Float {
        val layout: w_2 = b
        // Each item counts as 500 units, so index 3 with offset 40 gives 3 * 500 + 40 = 1540.
        return ((layout.e.b as h1_2).j() * 500 + (layout.e.c as h1_2).j()).toFloat()
    }

    override fun c(): Int {
        val layout: w_2 = b
        return -layout.g().l + layout.g().p
    }

    override fun d(): Float {
        val layout: w_2 = b
        val index = (layout.e.b as h1_2).j()
        val offset = (layout.e.c as h1_2).j()
        // When layout.d() is true the same estimate gets 100 added, so 1540 becomes 1640.
        if (layout.d()) {
            return (index * 500 + offset).toFloat() + 100
        }
        return (index * 500 + offset).toFloat()
    }

    override suspend fun e(index: Int) {
        val layout: w_2 = b
        layout.c(MutatePriority.Default, `LazyListState$scrollToItem$2`(layout, index, 0, null))
    }

    override fun f(): androidx.compose.ui.semantics.d_2 {
        // With c true the derived value goes first and 1 second; otherwise the order is swapped.
        return if (c) {
            androidx.compose.ui.semantics.d_2((a.value as Number).toInt(), 1)
        } else {
            androidx.compose.ui.semantics.d_2(1, (a.value as Number).toInt())
        }
    }
}
