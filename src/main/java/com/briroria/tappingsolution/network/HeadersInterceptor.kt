package com.briroria.tappingsolution.network

import okhttp3.Interceptor
import okhttp3.Response

/** First interceptor of the API clients: every request asks for the JSON the backend answers with. */
class HeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
