/*
 * Wraps a Function0 handler in another Function0 that calls it once and returns Unit.
 */
package com.briroria.tappingsolution.screens.agegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    /**
     * Kinds 0, 1 and any other value all run the same body, so the stored kind never changes what
     * invoke does.
     */
    public final int kind;
    public final Function0 onClick;

    public ActionRunner(int kind, Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    this.onClick.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.onClick.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.onClick.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
