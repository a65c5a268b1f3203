package com.fentavio.peltedor.util.font

import fonts.FontRequest

internal class FontLoadFailureHandler(val request: FontRequest) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A non-null argument that is not a Throwable throws ClassCastException.
        p1 as Throwable?
        // Flag the request and drop its pending callback
        synchronized(request.lock) {
            request.failed = true
            request.pendingRequest = null
        }
    }
}
