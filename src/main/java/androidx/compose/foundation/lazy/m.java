/*
 * Captures every argument of a lazy list composable so that it can be replayed as a function of
 * composer and changed mask. It stores both the vertical and the horizontal arrangement and
 * alignment, along with reverseLayout and the content lambda. On invoke, all fields are forwarded
 * to o_2.b together with two transformed changed masks and the unchanged defaults mask.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.g1_2;
import androidx.compose.foundation.gestures.n0_2;

import d0.h1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class m implements Function2 {
    public final androidx.compose.ui.o_2 a;
    public final w_2 b;
    public final h1_2 c;
    public final boolean d;
    public final n0_2 e;
    public final boolean f;
    public final g1_2 g;
    public final androidx.compose.ui.c_2 h;
    public final d0.h_2 i;
    public final androidx.compose.ui.h_2 j;
    public final d0.e_2 k;
    public final Function1 l;
    /**
     * First changed mask; invoke forces bit 0 on it.
     */
    public final int m;
    /**
     * Second changed mask, passed to g_2.Q as stored.
     */
    public final int n;
    /**
     * Defaults mask, forwarded without change.
     */
    public final int o;

    public m(final androidx.compose.ui.o_2 modifier, final w_2 state, final h1_2 contentPadding,
            final boolean reverseLayout, final n0_2 flingBehavior, final boolean userScrollEnabled,
            final g1_2 overscrollEffect, final androidx.compose.ui.c_2 horizontalAlignment,
            final d0.h_2 verticalArrangement, final androidx.compose.ui.h_2 verticalAlignment,
            final d0.e_2 horizontalArrangement, final Function1 content, final int changed, final int changed1,
            final int defaults) {
        this.a = modifier;
        this.b = state;
        c = contentPadding;
        this.d = reverseLayout;
        e = flingBehavior;
        this.f = userScrollEnabled;
        this.g = overscrollEffect;
        h = horizontalAlignment;
        this.i = verticalArrangement;
        this.j = verticalAlignment;
        this.k = horizontalArrangement;
        this.l = content;
        m = changed;
        this.n = changed1;
        o = defaults;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first mask gets bit 0 forced; for example, 0x10 becomes 0x11, while n keeps its
        // bits.
        final int changed = androidx.compose.runtime.g_2.Q(m | 1);
        final int changed1 = androidx.compose.runtime.g_2.Q(n);
        o_2.b(a, b, c, d, e, f, g, h, this.i, j, k, l, composer, changed, changed1, o);
        return Unit.INSTANCE;
    }
}
