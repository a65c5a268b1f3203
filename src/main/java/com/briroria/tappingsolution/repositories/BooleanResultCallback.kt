package com.briroria.tappingsolution.repositories

import callbacks.BaseResponseHandler
import callbacks.ResultCallback
import com.briroria.tappingsolution.models.BaseResponse

// Reports success as true; the response body itself is not passed on.
class BooleanResultCallback(
    private val callback: ResultCallback<Boolean>,
) : BaseResponseHandler() {
    /**
     * Unlike the forwarding callbacks, this never calls the base handler's onError or onResponse.
     */
    override fun onError(e: Error) {
        callback.onFailure(e)
    }

    override fun onResponse(response: BaseResponse) {
        callback.onSuccess(true)
    }
}
