/*
 * Base handling always runs first, then the error or the response cast to T goes to the callback;
 * with a null callback only base handling happens.
 */
package com.briroria.tappingsolution.repositories

import callbacks.BaseResponseHandler
import callbacks.ResultCallback
import com.briroria.tappingsolution.models.BaseResponse

/**
 * Forwarding callback that tolerates a null callback.
 */
class NullableForwardingCallback<T>(
    private val callback: ResultCallback<T>?
) : BaseResponseHandler() {
    override fun onError(e: Error) {
        super.onError(e)
        callback?.onFailure(e)
    }

    override fun onResponse(response: BaseResponse) {
        super.onResponse(response)
        @Suppress("UNCHECKED_CAST")
        callback?.onSuccess(response as T)
    }
}
