/*
 * Turns a response or failure into a call on one of three callback types picked by kind: 0 calls a
 * ResumeCallback with true or false, 1 a MultiHandler with true or the error, and any other kind a
 * BooleanCallback with the raw response or the error. The callback is stored as Object and cast on
 * every call, so it must be of the type its kind expects.
 */
package com.briroria.tappingsolution.managers;

import callbacks.BooleanCallback;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.repositories.ResumeCallback;

import app.callbacks2.MultiHandler;

import io.ResultUtils;

/**
 * Adapter between generic success/error responses and more specific callbacks like
 * {@link ResumeCallback}, {@link MultiHandler} or {@link BooleanCallback}.
 */
public final class MultiResponseCallback extends ResultUtils {
    // CLASS VARIABLES
    public final int kind;
    public final Object callback;

        public MultiResponseCallback(Object callback, int kind) {
            this.kind = kind;
            this.callback = callback;
        }

        @Override
        public final void onResponse(BaseResponse baseResponse) {
            switch (kind) {
                case 0 -> {
                    ((ResumeCallback) callback).invoke(true);
                }
                case 1 -> {
                    ((MultiHandler) callback).onSuccess(true);
                }
                // Only this branch passes the response itself on; kinds 0 and 1 report a bare
                // success.
                default -> {
                    ((BooleanCallback) callback).onSuccess(baseResponse);
                }
            }
        }

        @Override
        public final void onFailure(Error error) {
            switch (kind) {
                case 0 -> {
                    ((ResumeCallback) callback).invoke(false);
                }
                case 1 -> {
                    ((MultiHandler) callback).onError(error);
                }
                default -> {
                    ((BooleanCallback) callback).onError(error);
                }
            }
        }
}
