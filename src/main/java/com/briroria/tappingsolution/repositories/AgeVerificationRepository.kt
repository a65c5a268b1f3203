/*
 * Reads and writes the user's age-verification state through the backend and keeps the latest
 * state as JSON in shared preferences. Fetching prefers the server's answer and falls back to the
 * cached copy on any failure or missing state. Saving caches the state before the network call, so
 * the local copy reflects the user's choice even when the upload fails. Both methods run on the
 * injected dispatcher, catch exceptions, and report failure as null or false rather than throwing.
 */
package com.briroria.tappingsolution.repositories

import android.os.Build
import android.util.Log
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.models.agesignals.AgeVerificationRequest
import com.briroria.tappingsolution.models.agesignals.AgeVerificationState
import com.briroria.tappingsolution.network.TappingApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AgeVerificationRepository(
    private val authenticatedService: TappingApi,
    private val userPreferenceManager: UserPreferenceManager,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun getAgeVerification(): AgeVerificationState? = withContext(dispatcher) {
        try {
            val response = authenticatedService.fetchAgeVerification(
                userPreferenceManager.getUserToken(),
                userPreferenceManager.getUserId()
            )
            // Both the HTTP status and the body's own isSuccessful flag must hold; a 200 whose
            // body says unsuccessful falls through to the cache.
            if (response != null && response.isSuccessful &&
                response.body()?.isSuccessful == true){
                val verificationState = response.body()?.toState()
                if (verificationState != null) {
                    cacheVerificationState(verificationState)
                    return@withContext verificationState
                }
            }
        } catch (e: Exception) {
            Log.e("AgeVerificationRepo", "Failed to fetch age verification from backend", e)
        }

        // Fall back to locally cached state
        val json = userPreferenceManager.sharedPreferences.getString("age_verification_state", null)
        if (json != null) {
            try {
                // A cached string that Gson cannot parse is ignored, and the method returns null.
                return@withContext userPreferenceManager.gson.fromJson(json, AgeVerificationState::class.java)
            } catch (e: Exception) { }
        }

        return@withContext null
    }

    suspend fun saveAgeVerification(state: AgeVerificationState): Boolean = withContext(dispatcher) {
        try {
            cacheVerificationState(state)
            val request = AgeVerificationRequest.fromState(
                state = state,
                deviceId = "${Build.MANUFACTURER}_${Build.MODEL}".take(50),
                appVersion = "4.14.0",
            )
            val response = authenticatedService.addOrEditAgeVerification(
                userToken = userPreferenceManager.getUserToken(),
                userId = userPreferenceManager.getUserId(),
                ageRange = request.ageRange,
                consentStatus = request.consentStatus,
                verificationSource = request.verificationSource,
                verificationMethod = request.verificationMethod,
                stateRegion = request.stateRegion,
                deviceId = request.deviceId,
                appVersion = request.appVersion,
            )
            if (response != null && response.isSuccessful && response.body()?.isSuccessful == true) {
                // The state returned by the server, if the body converts to one, overwrites the
                // copy cached at the start.
                response.body()?.toState()?.let { cacheVerificationState(it) }
                return@withContext true
            }
            // A body that reports failure supplies its own errorMessage; a null response or body
            // logs "Unknown error".
            val error = response?.body()?.errorMessage ?: "Unknown error"
            Log.e("AgeVerificationRepo", "Failed to save age verification: $error")
        } catch (e: Exception) {
            Log.e("AgeVerificationRepo", "Failed to save age verification", e)
        }
        return@withContext false
    }

    private fun cacheVerificationState(state: AgeVerificationState) {
        val editor = userPreferenceManager.sharedPreferences.edit()
        editor.putString("age_verification_state", userPreferenceManager.gson.toJson(state))
        // Time of caching in epoch milliseconds, stored next to the state; apply writes to disk
        // asynchronously.
        editor.putLong("age_verification_timestamp", System.currentTimeMillis())
        editor.apply()
    }
}
