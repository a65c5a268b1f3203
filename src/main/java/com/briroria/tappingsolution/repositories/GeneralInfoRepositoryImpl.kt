/*
 * Fetches general info from the API and caches it as JSON in shared preferences under one key,
 * then serves reads from that cache when it is still usable. Reads go through getCachedOrFetch,
 * which falls back to fetchFromServer. fetch runs that server path on the app scope and reports
 * success as a boolean.
 */
package com.briroria.tappingsolution.repositories

import android.util.Log
import callbacks.BooleanCallback
import com.briroria.tappingsolution.models.Cacheable
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.models.generalinfo.toDomain
import com.briroria.tappingsolution.models.getCachedForOrNull
import com.briroria.tappingsolution.network.TappingApi
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import com.briroria.tappingsolution.datasource.local.GeneralInfoPreferences
import scopes.AppCoroutineScope
import serialization.CacheSerializer
import java.util.TimeZone

class GeneralInfoRepositoryImpl(
    private val apiClient: TappingApi,
    private val generalInfoPreferences: GeneralInfoPreferences,
    private val coroutineScope: AppCoroutineScope
) {
    /**
     * Returns at once; the callback learns through fetchAndNotify whether the server call produced
     * a value.
     */
    fun fetch(callback: BooleanCallback) {
        coroutineScope.launch {
            callback.fetchAndNotify {
                fetchFromServer() != null
            }
        }
    }

    suspend fun getCached(): GeneralInfo? = getCachedOrFetch(fromServer = false)

    suspend fun fetchFromServer(): GeneralInfo? {
        // Any exception thrown by the API call is captured, so a failure ends in a logged null
        // instead of propagating.
        val result = runCatching {
            apiClient.fetchGeneralInfo(null, TimeZone.getDefault().id)
        }

        val error = result.exceptionOrNull()
        if (error != null) {
            Log.e("GeneralInfoRepository", "fetchFromServer: ${error.message}")
            return null
        }
        val generalInfo = result.getOrThrow().toDomain()

        // Store the fresh value as JSON so later reads can be served from the cache
        val cacheable = Cacheable(generalInfo)
        // A failed save is only logged; the fresh value is still returned to the caller.
        try {
            val json = CacheSerializer.instance.toJson(cacheable)
            val editor = generalInfoPreferences.sharedPreferences.edit()
            editor.putString("GENERAL_INFO", json)
            editor.apply()
        } catch (e: Exception) {
            Log.e("GeneralInfoPreferences", "Error saving GeneralInfo", e)
        }
        return generalInfo
    }

    /**
     * With fromServer true the cache is skipped; otherwise missing or unparseable JSON yields a
     * null cacheable.
     */
    suspend fun getCachedOrFetch(fromServer: Boolean): GeneralInfo? {
        if (fromServer) {
            return fetchFromServer()
        }
        val json = generalInfoPreferences.sharedPreferences.getString("GENERAL_INFO", null)
        val cacheable: Cacheable<GeneralInfo>? = if (json != null) {
            try {
                // The TypeToken keeps the generic Cacheable<GeneralInfo> type, which Gson cannot
                // recover from a plain class.
                val type = object : TypeToken<Cacheable<GeneralInfo>>() {}.type
                CacheSerializer.instance.fromJson(json, type)
            } catch (e: Exception) {
                Log.e("GeneralInfoPreferences", "Error getting GeneralInfo", e)
                null
            }
        } else {
            null
        }
        // If getCachedForOrNull gives no value, a server fetch supplies the result or null, and
        // that fetch also refreshes the cache.
        return cacheable.getCachedForOrNull() ?: fetchFromServer()
    }

    companion object {
        /** The app's one repository (the DI graph's), for callers outside the graph (written from WelcomeNewViewModel's factory). */
        fun getInstance(): GeneralInfoRepositoryImpl =
            ((com.briroria.tappingsolution.application.MyApp.context as dagger.hilt.internal.GeneratedComponentManagerHolder)
                .generatedComponent() as app.injection.AppComponent).generalInfoRepositoryProvider.get() as GeneralInfoRepositoryImpl
    }
}
