/*
 * Adapts a one-argument callback into a no-argument action that reports a captured boolean,
 * negated for some variants.
 */
package com.briroria.tappingsolution.screens.carddecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlagCallbackAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final boolean flag;

    public FlagCallbackAction(int variant, Function1 callback, boolean flag) {
        this.variant = variant;
        this.callback = callback;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 and 1 both send the negated flag and any other variant sends it as is; with
        // flag true, variant 0 calls callback(false) and variant 2 calls callback(true).
        switch (this.variant) {
            case 0:
                this.callback.invoke(!this.flag);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(!this.flag);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.flag);
                return Unit.INSTANCE;
        }
    }
}
