/*
 * Stores the arguments of one composable call so that it can be replayed later as a two-argument
 * function taking a composer and a changed mask. The kind field chooses among three replay
 * targets. The first constructor serves kinds 0 and 1, which forward to o_2.a or o_2.c with a
 * vertical or horizontal arrangement and alignment. The second constructor fixes kind 2, which
 * forwards click, shape, colour and elevation arguments to z_2.b. Fields typed Object are shared
 * across kinds, so each branch casts them back to the types its constructor stored.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.g1_2;
import androidx.compose.foundation.gestures.n0_2;
import androidx.compose.material3.z_2;
import androidx.compose.ui.graphics.t0_2;

import d0.h1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class b_2 implements Function2 {
    public final int a;
    public final androidx.compose.ui.o_2 b;
    /**
     * Holds the list state for kinds 0 and 1 and the click callback for kind 2.
     */
    public final Object c;
    public final h1_2 d;
    /**
     * Holds the arrangement for kinds 0 and 1 and the shape for kind 2.
     */
    public final Object k;
    /**
     * Holds the alignment for kinds 0 and 1 and the colours for kind 2.
     */
    public final Object l;
    /**
     * Holds the fling behaviour for kinds 0 and 1 and the elevation for kind 2.
     */
    public final Object e;
    public final boolean f;
    /**
     * Holds the overscroll effect for kinds 0 and 1 and the interaction source for kind 2.
     */
    public final Object g;
    /**
     * Holds the content lambda for every kind; the branches cast it back to Function1 or gs.l_2.
     */
    public final tr.f_2 h;
    /**
     * Stored changed mask; invoke ORs 1 into it on every replay instead of using the mask it is
     * called with.
     */
    public final int i;
    /**
     * Defaults mask, passed through unchanged as the last argument of each target.
     */
    public final int j;

    public b_2(final androidx.compose.ui.o_2 modifier, final w_2 state, final h1_2 contentPadding,
            final Object arrangement, final Object alignment, final n0_2 flingBehavior,
            final boolean userScrollEnabled, final g1_2 overscrollEffect, final Function1 content, final int changed,
            final int defaults, final int kind) {
        // Callers of this constructor pass 0 or 1. Any other value reaches the default branch,
        // which casts the fields as if the second constructor had filled them.
        a = kind;
        b = modifier;
        c = state;
        d = contentPadding;
        k = arrangement;
        l = alignment;
        e = flingBehavior;
        f = userScrollEnabled;
        g = overscrollEffect;
        h = content;
        i = changed;
        j = defaults;
    }

    public b_2(final Function0 onClick, final androidx.compose.ui.o_2 modifier, final boolean enabled,
            final t0_2 shape, final androidx.compose.material3.t colors, final androidx.compose.material3.w_2 elevation,
            final h1_2 contentPadding, final androidx.compose.foundation.interaction.l_2 interactionSource,
            final gs.l_2 content, final int changed, final int defaults) {
        // Fixed at 2 so that invoke takes the default branch, whose casts match the field layout
        // set below.
        a = 2;
        this.c = onClick;
        b = modifier;
        f = enabled;
        this.k = shape;
        this.l = colors;
        this.e = elevation;
        this.d = contentPadding;
        this.g = interactionSource;
        this.h = content;
        this.i = changed;
        this.j = defaults;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        // Each case reads back only the fields that its constructor wrote, in the same slots.
        switch (a) {
            case 0: {
                final w_2 state = (w_2) this.c;
                final d0.h_2 verticalArrangement = (d0.h_2) this.k;
                final androidx.compose.ui.c_2 horizontalAlignment = (androidx.compose.ui.c_2) this.l;
                final n0_2 flingBehavior = (n0_2) this.e;
                final g1_2 overscrollEffect = (g1_2) this.g;
                final Function1 content = (Function1) this.h;
                final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 is forced on before g_2.Q; for example, a stored mask of 6 becomes 7.
                final int changed = androidx.compose.runtime.g_2.Q(this.i | 1);
                o_2.a(b, state, d, verticalArrangement, horizontalAlignment, flingBehavior, f, overscrollEffect,
                        content, composer, changed, j);
                return Unit.INSTANCE;
            }
            case 1: {
                final w_2 state = (w_2) this.c;
                final d0.e_2 horizontalArrangement = (d0.e_2) this.k;
                final androidx.compose.ui.h_2 verticalAlignment = (androidx.compose.ui.h_2) this.l;
                final n0_2 flingBehavior = (n0_2) this.e;
                final g1_2 overscrollEffect = (g1_2) this.g;
                final Function1 content = (Function1) this.h;
                final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                ((Integer) changedArg).getClass();
                final int changed = androidx.compose.runtime.g_2.Q(this.i | 1);
                o_2.c(b, state, d, horizontalArrangement, verticalAlignment, flingBehavior, f, overscrollEffect,
                        content, composer, changed, j);
                return Unit.INSTANCE;
            }
            // Kind 2 and any other value end up here.
            default: {
                final Function0 onClick = (Function0) this.c;
                final t0_2 shape = (t0_2) this.k;
                final androidx.compose.material3.t colors = (androidx.compose.material3.t) this.l;
                final androidx.compose.material3.w_2 elevation = (androidx.compose.material3.w_2) this.e;
                final androidx.compose.foundation.interaction.l_2 interactionSource =
                        (androidx.compose.foundation.interaction.l_2) this.g;
                final gs.l_2 content = (gs.l_2) this.h;
                final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                ((Integer) changedArg).getClass();
                final int changed = androidx.compose.runtime.g_2.Q(this.i | 1);
                z_2.b(onClick, b, f, shape, colors, elevation, d, interactionSource, content, composer, changed, j);
                return Unit.INSTANCE;
            }
        }
    }
}
