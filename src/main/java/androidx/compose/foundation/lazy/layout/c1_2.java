/*
 * Function2 that ignores the incoming change flags and calls p_2.c with the stored content and the
 * composer.
 */
package androidx.compose.foundation.lazy.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class c1_2 implements Function2 {
    public final androidx.compose.runtime.internal.a_2 a;

    public c1_2(androidx.compose.runtime.internal.a_2 content, int unused) {
        this.a = content;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) value;
        ((Integer) changed).getClass();
        // The flags are fixed at 7 before Q, whatever the caller passed.
        int updatedFlags = androidx.compose.runtime.g_2.Q(7);
        p_2.c(a, composer, updatedFlags);
        return Unit.a;
    }
}
