/*
 * Keeps per-key saved state for lazy-layout items by passing lookups and registration to an f1.g_2
 * registry, built over the given map with a q_2 callback around the outer holder. A separate
 * disposer renders item content and handles f. The composable e shows an item through the disposer
 * and then registers a per-key callback tied to this instance. Before b returns the registry's
 * result, it hands every key stored in set c to the disposer's f.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.u1_2;
import androidx.compose.runtime.u2_2;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class b1_2 implements f1.f_2, f1.c_2 {
    /**
     * Answers a, b, c and d. It is built in the constructor from the map and a q_2 wrapper around
     * saveableHolder.
     */
    public final f1.g_2 a;
    public final f1.c_2 b;
    /**
     * Starts empty. b reads its slots directly through the h1_2 fields a (tags) and b (keys).
     */
    public final androidx.collection.u0_2 c;

    public b1_2(f1.f_2 saveableHolder, Map map, f1.c_2 itemDisposer) {
        q_2 callback = new q_2(saveableHolder, 3);
        u2_2 slotFactory = f1.h_2.a;
        f1.g_2 states = new f1.g_2(map, callback);
        this.a = states;
        this.b = itemDisposer;
        androidx.collection.u0_2 pinned = androidx.collection.i1_2.a;
        c = new androidx.collection.u0_2();
    }

    @Override
    public final boolean a(Object key) {
        return a.a(key);
    }

    @Override
    public final Map b() {
        // Each long in metadata packs eight one-byte slot tags. A tag below 128 marks a filled
        // slot, whose key is at keys[group * 8 + slot].
        androidx.collection.h1_2 items = c;
        Object[] keys = items.b;
        long[] metadata = items.a;
        int last = metadata.length - 2;
        if (last >= 0) {
            int group = 0;
            while (true) {
                long bits = metadata[group];
                // A group is skipped only when all eight bytes have the top bit set and the lowest
                // bit clear, so none of its tags is below 128.
                if ((~bits << 7 & bits & 0x8080808080808080L) != -9187201950435737472L) {
                    // count is 8 for every group before last. For group == last, ~0 is -1 and -1
                    // >>> 31 is 1, which gives 7.
                    int count = 8 - (~(group - last) >>> 31);
                    for (int slot = 0; slot < count; slot++) {
                        if ((0xffL & bits) < 128L) {
                            Object key = keys[(group << 3) + slot];
                            this.b.f(key);
                        }
                        bits >>= 8;
                    }
                    // Only the final group gives a count of 7, so the scan ends there.
                    if (count != 8) {
                        break;
                    }
                }
                if (group == last) {
                    break;
                }
                group++;
            }
        }
        return this.a.b();
    }

    @Override
    public final Object c(String key) {
        return a.c(key);
    }

    @Override
    public final f1.e_2 d(String key, Function0 factory) {
        return a.d(key, factory);
    }

    /**
     * For each of key, content and this whose two-bit field in changed is 0, composerImpl.i picks
     * between 4/2, 32/16 or 256/128. P then gets bit 0 and whether dirty & 0x93 differs from 146.
     */
    @Override
    public final void e(Object key, androidx.compose.runtime.internal.a_2 content, androidx.compose.runtime.j_2 composer, int changed) {
        androidx.compose.runtime.e0_2 composerImpl = (androidx.compose.runtime.e0_2) composer;
        composerImpl.a0(-858296452);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.i(key) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.i(content) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.i(this) ? 256 : 128;
        }
        if (composerImpl.P(dirty & 1, (dirty & 0x93) != 146)) {
            // Only the key and content bits (dirty & 0x7e) are passed on to the disposer.
            b.e(key, content, composerImpl, dirty & 0x7e);
            boolean invalid = composerImpl.i(this) | composerImpl.i(key);
            Object value = composerImpl.M();
            // The callback is rebuilt when this or key reports true from i, or when the stored
            // slot holds i_2.a. Otherwise the remembered instance is reused.
            if (invalid || value == androidx.compose.runtime.i_2.a) {
                value = new androidx.activity.compose.g_2(13, this, key);
                composerImpl.j0(value);
            }
            androidx.compose.runtime.g_2.g(key, (Function1) value, composerImpl);
        } else {
            composerImpl.S();
        }
        u1_2 scope = composerImpl.s();
        if (scope != null) {
            // d0_2 kind 1 calls e again with the same key, content and changed.
            scope.d = new d0_2(changed, 1, this, key, content);
        }
    }

    @Override
    public final void f(Object key) {
        b.f(key);
    }
}
