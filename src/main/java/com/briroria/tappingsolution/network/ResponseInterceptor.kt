package com.briroria.tappingsolution.network

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** The older client's response interceptor: reports every reply that is not a success, then hands it on. */
class ResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) Log.w("TSRetrofitApi", "${response.code} ${chain.request().url}")
        return response
    }
}
