/*
 * Restart callback for w_2.b: it keeps the renderer and icon and, for either tag, calls the
 * renderer's b with that icon and the change value from g_2.Q(49).
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.graphics.drawable.Icon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class v_2 implements Function2 {
    public final int a;
    public final w_2 b;
    public final Icon c;

    public v_2(w_2 renderer, Icon icon, int changed, int tag) {
        a = tag;
        b = renderer;
        c = icon;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int tag = this.a;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
        ((Integer) changedArg).getClass();
        // Both tags run the same call; w_2.b stores tag 0 after a drawable fails to load and tag 1
        // otherwise, and the incoming change value is only type-checked.
        switch (tag) {
            case 0:
                {
                    int changed = androidx.compose.runtime.g_2.Q(49);
                    b.b(this.c, composer, changed);
                    return Unit.a;
                }
            default:
                {
                    int changed = androidx.compose.runtime.g_2.Q(49);
                    b.b(this.c, composer, changed);
                    return Unit.a;
                }
        }
    }
}
