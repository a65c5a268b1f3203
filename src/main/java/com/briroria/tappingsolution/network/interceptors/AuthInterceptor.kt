/*
 * Passes each request on unchanged and, when the server answers HTTP 401, runs the logout use case
 * before handing the same response back to the caller.
 */
package com.briroria.tappingsolution.network.interceptors

import com.briroria.tappingsolution.usecases.LogoutUseCase
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val logoutUseCaseProvider: Provider<LogoutUseCase>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val newRequest = originalRequest.newBuilder().build()

        val response = chain.proceed(newRequest)

        if (response.code == 401) {
            logoutUser()
        }

        return response
    }

    private fun logoutUser() {
        // intercept is synchronous while the use case suspends, so the network thread blocks here
        // until logout finishes.
        runBlocking {
            logoutUseCaseProvider.get().invoke()
        }
    }
}
