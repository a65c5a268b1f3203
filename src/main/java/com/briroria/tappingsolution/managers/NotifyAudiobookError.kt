/*
 * Passes the exception's message to the callback's onFailure as an Error, if a callback is
 * present.
 */
package com.briroria.tappingsolution.managers

import callbacks.ResultCallback

internal fun notifyAudiobookError(callback: ResultCallback<*>?, e: Exception) {
    callback?.onFailure(Error(e.localizedMessage))
}
