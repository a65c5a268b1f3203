package com.briroria.tappingsolution.network

import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.models.meditations.Meditation
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity
import com.briroria.tappingsolution.usecases.LogoutResult
import com.briroria.tappingsolution.usecases.LogoutUseCase
import serialization.GsonHolder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation

import android.content.Intent

import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * This file provides Retrofit-based API clients for interacting with the backend.
 *
 * The companion object caches two configured Retrofit services:
 * - [getPublicApi]: For unauthenticated endpoints.
 * - [getAuthApi]: For endpoints whose client logs the user out on a 401 response.
 *
 * Also defines factory methods to build `TSService` clients.
 */
abstract class TSRetrofitApi : BaseResponse() {
    companion object {
        /**
         * Creates and returns a configured OkHttpClient instance.
         *
         * Adds the header and response interceptors and, optionally, the [AuthInterceptor].
         * Sets 60-second timeouts for read and connect operations.
         *
         * @param useAuth Whether to include the [AuthInterceptor] for authenticated requests.
         * @return Configured OkHttpClient instance.
         */
        fun createHttpClient(useAuth: Boolean = false): OkHttpClient {
            return OkHttpClient.Builder().apply {
                addInterceptor(HeadersInterceptor())
                addInterceptor(ResponseInterceptor())
                // Added last, so this interceptor sees the request after the header and response
                // interceptors. On the way back it sees the response before them.
                if (useAuth) addInterceptor(AuthInterceptor())
                // Sixty seconds applies separately to connecting and to each read. Write and call
                // timeouts stay at OkHttp defaults.
                readTimeout(60L, TimeUnit.SECONDS)
                connectTimeout(60L, TimeUnit.SECONDS)
            }.build()
        }

        /**
         * Creates a Retrofit service with authentication support.
         *
         * @return TSService instance whose client uses the [AuthInterceptor].
         */
        fun createAuthApi(): TSService {
            val auth =
                Retrofit.Builder().client(createHttpClient(useAuth = true)).baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(GsonHolder.getGson())).build()
                    .create(TSService::class.java)
            return auth
        }

        /**
         * Creates a Retrofit service without authentication.
         *
         * @return TSService instance without the [AuthInterceptor].
         */
        fun createPublicApi(): TSService {
            val public = Retrofit.Builder().client(createHttpClient()).baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.getGson())).build()
                .create(TSService::class.java)
            return public
        }

        /**
         * Retrofit service instance for unauthenticated (public) API requests.
         *
         * Created lazily on first use and cached.
         */
        private var publicApi: TSService? = null
        /**
         * Built on the first call, then the same service and its OkHttpClient are reused.
         */
        fun getPublicApi(): TSService {
            publicApi?.let {
                return it
            }

            return createPublicApi()
                .also { publicApi = it }
        }

        /**
         * Retrofit service instance for authenticated API requests.
         *
         * Created lazily on first use and cached.
         */
        private var authApi: TSService? = null
        /**
         * Built on the first call, then the same service and its OkHttpClient are reused. The
         * client logs out on 401.
         */
        fun getAuthApi(): TSService {
            authApi?.let {
                return it
            }

            return createAuthApi()
                .also { authApi = it }
        }

        /**
         * Returns the full base URL used for API requests.
         *
         * @return Full base URL as a string.
         */
        fun getBaseUrl(): String {
            // The system property "api.base.url", as for TappingApi, points the app at another
            // server (the local stand-in under Robolectric).
            return System.getProperty("api.base.url", "https://api.service.example/scripts/")
        }
    }

    /**
     * OkHttp Interceptor that logs the user out and opens the landing screen
     * when a request is answered with 401.
     */
    class AuthInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val requestBuilder = chain.request().newBuilder()
            // The request is rebuilt through New Relic's OkHttp instrumentation so the call is
            // tracked. No headers are added here.
            val response = chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
            // A 401 is treated as an expired token. Logout runs first, and then the same response
            // is still returned to the caller.
            val hasExpiredToken = response.code == 401

            if (hasExpiredToken) {
                logoutUser()
            }

            return response
        }

        fun logoutUser() {
            // runBlocking holds the OkHttp thread until logout finishes, so the landing screen
            // opens only after it completes.
            runBlocking {
                val logoutUseCase = MyApp.instance.componentManager().generatedComponent().contextProvider.get()
                // Success and Failure both send the user to the landing screen, so a failed logout
                // still leaves the signed-in screens.
                when (logoutUseCase.execute()) {
                    is LogoutResult.Success,
                    is LogoutResult.Failure,
                        -> {
                            val intent =
                                Intent(
                                    MyApp.instance, LandingActivity::class.java
                                ).apply {
                                    // NEW_TASK is needed to start an activity from the application
                                    // context. CLEAR_TASK drops the existing back stack, so Back
                                    // cannot return to earlier screens.
                                    flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }
                            MyApp.instance.startActivity(intent)
                        }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Custom Gson deserializer for the [Meditation] abstract class.
     *
     * Determines the correct concrete type (Session, Series, TappingSubCategory, Challenge
     * or DailyInspiration) based on key presence in the JSON object. This allows dynamic
     * deserialization from a polymorphic API response.
     */
    class MeditationDeserializer : JsonDeserializer<Meditation> {
        override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
        ): Meditation? {
            // Gson throws if the element is not a JSON object, such as an array or a primitive.
            val jsonObject = json.asJsonObject

            // Distinguish subtype based on presence of certain unique keys
            val hasSessionId = jsonObject.has("session_id")
            val hasSeriesId = jsonObject.has("series_id")
            val hasChallengeId = jsonObject.has("challenge_id")
            // A subcategory is an object with subcategory_id and no session_id.
            val hasSubCategoryOnly = jsonObject.has("subcategory_id") &&
                    !jsonObject.has("session_id") // Sub-category don't have a session_id
            val hasDailyInspirationId = jsonObject.has("daily_reflection_id")

            // Use Gson.fromJson instead of context.deserialize to be able
            // to instrument for New Relic
            return if (hasSessionId && !hasSubCategoryOnly) { // Session
                GsonHolder.getGson()?.fromJson(json, Session::class.java)
            } else if (hasSeriesId) {
                GsonHolder.getGson()?.fromJson(json, Series::class.java)
            } else if (hasSubCategoryOnly) {
                GsonHolder.getGson()?.fromJson(json, TappingSubCategory::class.java)
            } else if (hasChallengeId) {
                GsonHolder.getGson()?.fromJson(json, Challenge::class.java)
            } else if (hasDailyInspirationId) {
                GsonHolder.getGson()?.fromJson(json, DailyInspiration::class.java)
            } else {
                // An object with none of the keys yields null rather than an exception.
                null
            }
        }
    }
}
