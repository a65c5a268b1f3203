/*
 * Turns a one-argument callback into a no-argument action that always calls it with a stored int.
 * The variant only decides how that int is boxed before the call. Calling invoke always returns
 * Unit, whatever the callback returns.
 */
package com.briroria.tappingsolution.screens.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueChangeAction implements Function0 {
    public final int variant;
    public final Function1 onValueChange;
    public final int value;

    /**
     * Parameter order is value, variant, callback; both ints come first, so swapping value and
     * variant compiles silently.
     */
    public ValueChangeAction(int value, int variant, Function1 onValueChange) {
        this.variant = variant;
        this.onValueChange = onValueChange;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 passes the value as an Integer, any other variant as a Float.
        switch (this.variant) {
            case 0:
                // For example, a value of 5 reaches the callback as Integer 5 here, and as Float
                // 5.0 in the default branch.
                this.onValueChange.invoke(this.value);
                return Unit.INSTANCE;
            default:
                // The int-to-float widening can round large values; 16777217 arrives as
                // 16777216.0.
                this.onValueChange.invoke((float) this.value);
                return Unit.INSTANCE;
        }
    }
}
