package com.fentavio.peltedor.util.font

import fonts.FontRequest

internal class FontLoadFailureHandler(val request: FontRequest) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        // A non-null argument that is not a Throwable throws ClassCastException.
        error as Throwable?
        // Flag the request and drop its pending callback
        synchronized(request.lock) {
            request.failed = true
            request.pendingRequest = null
        }
    }
}
