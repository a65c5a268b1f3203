/*
 * Adapts response results onto a BooleanCallback, with the branch fixed by the int type given at
 * construction. Type 0 casts the response to a ListResponse and reports its first Category. Every
 * other type reports success as Boolean.TRUE. Failures reach onError unchanged whatever the type.
 */
package com.briroria.tappingsolution.managers.meditations;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.meditations.ListResponse;
import com.briroria.tappingsolution.models.meditations.categories.Category;

import io.ResultUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;

import callbacks.BooleanCallback;

public final class MeditationCallback extends ResultUtils {
    public final int callbackType;
    public final BooleanCallback callback;
    public MeditationCallback(int callbackType, BooleanCallback callback) {
        this.callbackType = callbackType;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Error result) {
        // Both branches forward the same error, so the type has no effect on failures.
        switch (this.callbackType) {
            case 0:
                this.callback.onError(result);
                return;
            default:
                this.callback.onError(result);
                return;
        }
    }

    @Override
    public final void onResponse(BaseResponse result) {
        switch (this.callbackType) {
            case 0:
                // A response of another class throws ClassCastException here, while a null
                // response is allowed through.
                ListResponse listResponse = (ListResponse) result;
                List categories = listResponse != null ? listResponse.getObjects() : null;
                // firstOrNull gives null for an empty list, so onSuccess can get null from a null
                // response, a null list or an empty one.
                Category category = categories != null ? (Category) CollectionsKt.firstOrNull(categories) : null;
                this.callback.onSuccess(category);
                return;
            default:
                this.callback.onSuccess(Boolean.TRUE);
                return;
        }
    }
}
