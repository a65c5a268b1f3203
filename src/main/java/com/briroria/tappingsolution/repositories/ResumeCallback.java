/*
 * Adapts a one-argument Kotlin function into a resumption of a CancellableContinuation, with kind
 * choosing whether the argument itself or Unit is delivered.
 */
package com.briroria.tappingsolution.repositories;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResumeCallback implements Function1 {

    /**
     * 0 forwards the argument as a Boolean; every other value, including negatives, resumes with
     * Unit.
     */
    public final int kind;
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public ResumeCallback(kotlinx.coroutines.CancellableContinuation continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            // For kind 0 the argument is cast to Boolean, so any other type throws
            // ClassCastException before the continuation is resumed.
            case 0:
                {
                    // Resumes with the received boolean result
                    continuation.resumeWith((Boolean) argument);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Resumes with Unit whatever the received throwable
                    continuation.resumeWith(Unit.INSTANCE);
                    return Unit.INSTANCE;
                }
        }
    }
}
