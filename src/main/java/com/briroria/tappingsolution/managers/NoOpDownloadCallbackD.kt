/*
 * A result callback whose success and error overrides are empty, so every response or error it
 * receives is ignored.
 */
package com.briroria.tappingsolution.managers

import callbacks.ResultCallbackAdapter
import com.briroria.tappingsolution.models.BaseResponse

internal class NoOpDownloadCallbackD : ResultCallbackAdapter() {
    override fun onError(e: Error?) {}
    override fun onSuccess(response: BaseResponse?) {}
}
