/*
 * Bridges a ResultCallback to a kotlinx CancellableContinuation, resuming it with true on success
 * and false on failure.
 */
package com.briroria.tappingsolution.repositories;

import callbacks.ResultCallback;

public final class BooleanCallback implements ResultCallback {

    public final kotlinx.coroutines.CancellableContinuation continuation;

    public BooleanCallback(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onFailure(Error error) {
        // The error is discarded; the waiting caller learns only that the call failed, not why.
        this.continuation.resume(Boolean.FALSE, ContinuationErrorLogger.Companion.getPrimary());
    }

    @Override
    public void onSuccess(Object success) {
        this.continuation.resume(Boolean.TRUE, ContinuationErrorLogger.Companion.getSecondary());
    }
}
