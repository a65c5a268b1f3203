package com.briroria.tappingsolution.repositories;

import callbacks.ResultCallback;

/**
 * Neither callback reads its argument: an error sends FALSE with FAILURE, and a success sends TRUE
 * with SUCCESS.
 */
public final class BooleanCallback implements ResultCallback {

    public final kotlinx.coroutines.k_2 continuation;

    public BooleanCallback(kotlinx.coroutines.k_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onError(Error error) {
        this.continuation.o(Boolean.FALSE, ContinuationErrorLogger.FAILURE);
    }

    @Override
    public void onSuccess(Object success) {
        this.continuation.o(Boolean.TRUE, ContinuationErrorLogger.SUCCESS);
    }
}
