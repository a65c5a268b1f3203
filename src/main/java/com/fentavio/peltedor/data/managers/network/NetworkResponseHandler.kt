/*
 * Turns a raw response into InternalData and passes it to the result listener. A 304 reuses the
 * request's cached data and its written flag. Any other status treats the body as fresh network
 * data.
 */
package com.fentavio.peltedor.data.managers.network

import com.fentavio.peltedor.data.managers.processing.CacheMetadata
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import peltedor.log.StoryLogger
import app.peltedor.processing.InternalData
import networkrequest.FetchResult
import networkrequest.RawResponse
import networkrequest.RequestListeners
import networkrequest.StorylyRequest

internal class NetworkResponseHandler(
    private val response: RawResponse,
    private val request: StorylyRequest,
    private val listeners: RequestListeners
) {
    operator fun invoke(coroutineScope: CoroutineScope) {
        StoryLogger.log("Network response is ready with code: ${response.statusCode}")

        val (data, source, hasWritten) = when (response.statusCode) {
            HttpURLConnection.HTTP_NOT_MODIFIED -> {
                val cachedData = request.cachedData
                if (cachedData?.data != null) {
                    Triple(cachedData.data, NetworkSource.ETag, cachedData.hasWritten)
                } else {
                    // A 304 without cached data has nothing to deliver, so only the error listener
                    // is called.
                    listeners.onError?.invoke("API data load failed: Local cache not found: 304}")
                    return
                }
            }
            else -> Triple(response.body, NetworkSource.Network, false)
        }
        val etag = response.headers?.get("Etag")
        // Without a cache duration, a response at time T expires at T plus 180000 ms, which is
        // three minutes.
        val cacheDuration = response.cacheDuration ?: 180000L
        // A null body becomes an empty string, and the expiry is stored with the request's cache
        // key.
        val internalDataResult = InternalData(
            data.orEmpty(),
            source,
            CacheMetadata(etag, System.currentTimeMillis() + cacheDuration, request.cacheKey(), "4.19.3"),
            hasWritten
        )
        listeners.onResult?.invoke(FetchResult(request.processingListener, internalDataResult))
    }
}
