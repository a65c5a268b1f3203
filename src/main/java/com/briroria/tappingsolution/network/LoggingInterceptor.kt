package com.briroria.tappingsolution.network

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs the API calls: level 0 logs nothing, 1 the request line and the response code with its
 * duration.
 */
class LoggingInterceptor(private val level: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == 0) return chain.proceed(request)
        val start = System.nanoTime()
        Log.d("TappingApi", "--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        Log.d("TappingApi", "<-- ${response.code} ${request.url} (${(System.nanoTime() - start) / 1_000_000} ms)")
        return response
    }
}
