/*
 * Function2 callback for a restart scope: it stores every argument of
 * PaywallScreen.RestorePurchaseContent and calls that method again with the composer it is given.
 */
package app.paywall;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;
import androidx.compose.ui.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RestorePurchaseContent implements Function2 {

    public final o_2 modifier;
    public final String label;
    public final boolean enabled;
    public final boolean showDivider;
    public final long color;
    public final Function1 onClick;
    public final Function0 onRestore;
    public final int changedFlags;
    public final int defaultFlags;

    public RestorePurchaseContent(o_2 modifier, String label, boolean enabled, boolean showDivider, long color, Function1 onClick, Function0 onRestore, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.showDivider = showDivider;
        this.color = color;
        this.onClick = onClick;
        this.onRestore = onRestore;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j_2 composer = (j_2) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is ORed into the stored changedFlags before g_2.Q transforms them. The unboxed
        // Integer argument is otherwise unused.
        int updatedFlags = g_2.Q(this.changedFlags | 1);
        PaywallScreen.RestorePurchaseContent(this.modifier, this.label, this.enabled, this.showDivider, this.color, this.onClick, this.onRestore, composer, updatedFlags, this.defaultFlags);
        // Always returns Unit.a, as a Function2 from Kotlin code is expected to.
        return Unit.a;
    }
}
