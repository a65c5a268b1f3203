/*
 * Adapts list state w_2 to the layout.u_2 interface by reading the current layout snapshot through
 * a.g() on every call, so each answer reflects the latest layout pass. It reports the item count,
 * the index of the last visible item capped at count minus one, whether any item is visible, a
 * non-negative index read from the state, and how many average-sized items fill the viewport.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.h1_2;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class e_2 implements androidx.compose.foundation.lazy.layout.u_2 {
    public final w_2 a;

    public e_2(final w_2 a) {
        this.a = a;
    }

    @Override
    public final int a() {
        return this.a.g().n;
    }

    @Override
    public final int b() {
        // Uses the last visible entry; with 10 items and a last visible index of 12 it returns 9.
        // last() throws on an empty list, so callers need d() to be true.
        return Math.min(this.a() - 1, ((q_2) (i_2) CollectionsKt.last(this.a.g().k)).a);
    }

    // Number of items of average size that fit into the viewport, at least 1.
    @Override
    public final int c() {
        final w_2 a = this.a;
        int count;
        if (a.g().k.isEmpty()) {
            // With nothing visible the result is 0, not the floor of 1 that applies otherwise.
            count = 0;
        }
        else {
            final p_2 layoutInfo = this.a.g();
            // The packed long keeps one axis in its high 32 bits and the other in its low 32 bits;
            // vertical lists take the low half.
            final int viewportSize = (int)((layoutInfo.o == Orientation.Vertical) ? (layoutInfo.g() & 0xFFFFFFFFL) : (layoutInfo.g() >> 32));
            final p_2 currentInfo = this.a.g();
            final List items = currentInfo.k;
            int averageItemSize = 0;
            if (!items.isEmpty()) {
                final int size = ((Collection) items).size();
                int totalSize = 0;
                for (int index = 0; index < size; index++) {
                    totalSize += ((q_2) (i_2) items.get(index)).m;
                }
                // Average main-axis size plus spacing q; for example, sizes 100, 120 and 140 with
                // q = 10 give 130.
                averageItemSize = totalSize / items.size() + currentInfo.q;
            }
            if (averageItemSize == 0) {
                count = 1;
            }
            else {
                // For example, a viewport of 1000 divided by 130 gives 7.
                count = viewportSize / averageItemSize;
                if (count < 1) {
                    // A viewport smaller than one average item still reports 1.
                    return 1;
                }
            }
        }
        return count;
    }

    @Override
    public final boolean d() {
        return !this.a.g().k.isEmpty();
    }

    @Override
    public final int e() {
        // Negative values read from the state are clamped to 0.
        return Math.max(0, ((h1_2)this.a.e.b).j());
    }
}
