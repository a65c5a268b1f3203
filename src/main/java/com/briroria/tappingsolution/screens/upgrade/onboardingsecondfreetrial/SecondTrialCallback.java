/*
 * Wraps a callback and runs it on each invocation, then returns Unit. Id 0 and every other id take
 * branches that do the same thing, so the result does not depend on the id.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SecondTrialCallback implements Function0 {
    // Selects the branch taken in invoke().
    public final int id;
    public final Function0 callback;

    public SecondTrialCallback(int id, Function0 callback) {
        this.id = id;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
