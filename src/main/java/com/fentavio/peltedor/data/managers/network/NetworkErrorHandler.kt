/*
 * Reports a failed request to the error listener, with the request kind, the error and its HTTP
 * status.
 */
package com.fentavio.peltedor.data.managers.network

import com.android.volley.VolleyError
import networkrequest.RequestListeners
import networkrequest.StorylyDataRequest
import networkrequest.StorylyRequest

internal class NetworkErrorHandler(
    private val request: StorylyRequest,
    private val error: VolleyError,
    private val listeners: RequestListeners) {
    operator fun invoke() {
        // Any request other than StorylyDataRequest is labelled product fallback. A missing
        // network response prints a null status.
        listeners.onError?.invoke("API data load failed for ${when (request) {
            is StorylyDataRequest -> "peltedor data"
            else -> "product fallback"
        }}: $error:${error.networkResponse?.statusCode}")
    }
}
