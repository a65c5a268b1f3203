/*
 * Bundles one interval's key function, content-type function and composable item content. The
 * layout.w_2 getters expose the first two, and the item provider reads c directly to render each
 * item.
 */
package androidx.compose.foundation.lazy;

import kotlin.jvm.functions.Function1;

public final class f_2 implements androidx.compose.foundation.lazy.layout.w_2 {
    public final Function1 a;
    public final Function1 b;
    public final androidx.compose.runtime.internal.a_2 c;

    public f_2(final Function1 a, final Function1 b, final androidx.compose.runtime.internal.a_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final Function1 getKey() {
        return this.a;
    }

    @Override
    public final Function1 getType() {
        return this.b;
    }
}
