package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.layout.q0;

import kotlin.collections.CollectionsKt;

public final class a_2 {
    public int a;
    public q0 b;
    public boolean c;
    public int d;
    public float e;

    // Index right after the last visible item, or right before the first one.
    public static int a(final p_2 updateAdapter, final boolean forward) {
        // k must not be empty: CollectionsKt.last and first throw NoSuchElementException on an
        // empty list. Going backward from item 0 gives -1, so callers must range-check.
        int index;
        if (forward) {
            index = ((q_2) (i_2) CollectionsKt.last(updateAdapter.k)).a + 1;
        } else {
            index = ((q_2) (i_2) CollectionsKt.first(updateAdapter.k)).a - 1;
        }

        return index;
    }
}
