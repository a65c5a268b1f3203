/*
 * Runs a deferred action as a no-argument Kotlin function, with the behaviour and the required
 * target type set by the index given at construction. Indices 0 to 3 call a wrapped function and
 * return Unit.a. Any other index asks a GoogleHealthConnectManager for whatever m4.a_2.a returns
 * for its context.
 */
package com.briroria.tappingsolution.screens.health;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredActionRunner implements Function0 {
    public final int caseIndex;
    public final Object target;

    public DeferredActionRunner(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Cases 0 to 3 behave the same way: the target must be a Function0, and its own result
            // is dropped in favour of Unit.a.
            case 0:
                ((Function0) this.target).invoke();
                return Unit.a;
            case 1:
                ((Function0) this.target).invoke();
                return Unit.a;
            case 2:
                ((Function0) this.target).invoke();
                return Unit.a;
            case 3:
                ((Function0) this.target).invoke();
                return Unit.a;
            default:
                // This cast sits outside the try, so a target that is not a
                // GoogleHealthConnectManager throws ClassCastException rather than returning null.
                GoogleHealthConnectManager googleHealthConnectManager = (GoogleHealthConnectManager) this.target;
                // Any Exception from isInstalled or the m4 call yields null, the same result as
                // when isInstalled returns false.
                try {
                    if (googleHealthConnectManager.isInstalled()) {
                        return m4.a_2.a(m4.b_2.a, googleHealthConnectManager.context);
                    }
                    return null;
                } catch (Exception unused) {
                    return null;
                }
        }
    }
}
