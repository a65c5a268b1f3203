/*
 * Adapts BaseResponseHandler events to a ResultCallback: base handling runs first, then the error
 * or the response cast to T is forwarded.
 */
package com.briroria.tappingsolution.repositories

import callbacks.BaseResponseHandler
import callbacks.ResultCallback
import com.briroria.tappingsolution.models.BaseResponse

class ForwardingResponseCallback<T>(
    private val callback: ResultCallback<T>
) : BaseResponseHandler() {
    override fun onError(e: Error) {
        super.onError(e)
        callback.onFailure(e)
    }

    override fun onResponse(response: BaseResponse) {
        super.onResponse(response)
        // T is erased, so this cast checks nothing here.
        @Suppress("UNCHECKED_CAST")
        callback.onSuccess(response as T)
    }
}
