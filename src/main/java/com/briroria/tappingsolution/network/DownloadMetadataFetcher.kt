/*
 * Reads a URL's ETag and Content-Type with a HEAD request, so no body is downloaded; any failure
 * while executing or reading headers yields metadata with both fields null instead of throwing.
 */
package com.briroria.tappingsolution.network

import android.util.Log
import com.briroria.tappingsolution.models.downloads.DownloadMetadata
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadMetadataFetcher(private val okHttpClient: OkHttpClient) {

    fun fetchMetadata(url: String): DownloadMetadata {
        val request =
            Request.Builder()
                .url(url)
                .head() // HEAD gets only headers, no body
                .build()
        val response =
            try {
                // execute() is synchronous, so callers must run this off the main thread.
                okHttpClient.newCall(request).execute()
            } catch (e: Exception) {
                Log.e("SessionDownloadManager", "Error getting ETag for $url", e)
                return DownloadMetadata(null, null)
            }
        return try {
            // use closes the response even when reading a header throws.
            response.use { resp ->
                DownloadMetadata(
                    eTag = resp.header("ETag")?.trim('"'),
                    contentType = resp.header("Content-Type"),
                )
            }
        } catch (e: Exception) {
            Log.e("SessionDownloadManager", "Error getting ETag for $url", e)
            DownloadMetadata(null, null)
        }
    }
}
