/*
 * A result callback adapter whose error and success handlers do nothing, so the call's outcome is
 * discarded.
 */
package com.briroria.tappingsolution.managers

import callbacks.ResultCallbackAdapter
import com.briroria.tappingsolution.models.BaseResponse

internal class NoOpDownloadCallbackB : ResultCallbackAdapter() {
    override fun onError(e: Error?) {}
    override fun onSuccess(response: BaseResponse?) {}
}
