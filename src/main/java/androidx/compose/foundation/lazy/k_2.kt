/*
 * Serves as the item provider for a lazy list backed by the content holder b. The item count comes
 * from b, and keys are looked up first in the KeyIndexMap window d, with a fallback to b. Content
 * types come from the interval that contains an index, and key-to-index lookups go to d. Method e
 * composes one item by passing the key, the index, a.r and a remembered j_2 lambda to the layout
 * p_2.b. Two providers compare equal whenever their b objects are equal, whatever their other
 * fields hold.
 */
package androidx.compose.foundation.lazy

import androidx.compose.animation.core.i1_2
import androidx.compose.foundation.lazy.layout.e0_2
import androidx.compose.runtime.u1_2
import composables.ComposableLambdas
import indexing.KeyIndexMap

class k_2(
    @JvmField val a: w_2,
    @JvmField val b: h_2,
    @JvmField val c: c_2,
    @JvmField val d: KeyIndexMap
) : e0_2 {
    override fun a(): Int {
        return b.i().b
    }

    override fun b(index: Int): Any {
        val keyIndexMap = d
        val keys = keyIndexMap.d as Array<Any?>
        // d covers only a window that starts at d.b. With d.b = 10, index 12 reads keys[2], while
        // index 5 or an index past the array falls back to b.j(index), as does a null entry.
        val localIndex = index - keyIndexMap.b
        val key: Any? = if (localIndex >= 0 && localIndex < keys.size) keys[localIndex] else null
        if (key == null) {
            return b.j(index)
        }
        return key
    }

    override fun c(index: Int): Any? {
        val interval: androidx.compose.foundation.lazy.layout.l_2 = b.b.g(index)
        // interval.a is the first global index of that interval, so index 7 in an interval
        // starting at 5 asks type for 2.
        val localIndex = index - interval.a
        return interval.c.type.invoke(localIndex)
    }

    override fun d(key: Any): Int {
        return d.i(key)
    }

    override fun e(index: Int, key: Any, composer: androidx.compose.runtime.j_2, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.e0_2
        composerImpl.a0(-462424778)
        // Each argument gets a bit pair: index uses 4 or 2, key uses 32 or 16, this uses 256 or
        // 128, and the larger value means changed.
        val dirty = (if (composerImpl.e(index)) 4 else 2) or changed or
            (if (composerImpl.i(key)) 32 else 16) or (if (composerImpl.g(this)) 256 else 128)
        // Composition is skipped only when the masked flags equal 146, which means every argument
        // was unchanged.
        if (composerImpl.P(dirty and 1, (dirty and 0x93) != 146)) {
            androidx.compose.foundation.lazy.layout.p_2.b(
                key,
                index,
                a.r,
                ComposableLambdas.rememberLambda(-824725566, j_2(this, index, 0), composerImpl),
                composerImpl,
                ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70)
            )
        } else {
            composerImpl.S()
        }
        val scope: u1_2? = composerImpl.s()
        if (scope != null) {
            // If a scope is open, it stores an i1_2 that holds the same index, changed flags, this
            // and key.
            scope.d = i1_2(index, changed, 1, this, key)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is k_2) {
            return false
        }
        return b == other.b
    }

    override fun hashCode(): Int {
        return b.hashCode()
    }
}
