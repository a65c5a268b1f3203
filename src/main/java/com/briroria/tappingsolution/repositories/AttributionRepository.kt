/*
 * Fetches and saves the user's attribution answers, a source and an age range, for the signed-in
 * user. Both calls read the current user id and token from the user manager's flows. They skip the
 * network when the id is not positive or the token is blank. Neither call throws: fetch returns a
 * shared empty response whose show flag is false, and save returns false.
 */
package com.briroria.tappingsolution.repositories

import android.util.Log
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.attribution.AttributionFetchResponse
import com.briroria.tappingsolution.network.TappingApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AttributionRepository(
    private val tsService: TappingApi,
    private val userManager: UserManager2,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun fetchAttribution(): AttributionFetchResponse = withContext(dispatcher) {
        try {
            val userId = userManager.userIdFlow.value
            val token = userManager.tokenFlow.value
            if (userId <= 0 || token.isNullOrBlank()) return@withContext EMPTY_RESPONSE

            val response = tsService.fetchAttribution(userId, token, 2)
            if (response.isSuccessful) {
                // A successful status with an empty body is treated the same as a failure.
                response.body() ?: EMPTY_RESPONSE
            } else {
                Log.w("AttributionRepo", "fetchAttribution failed: HTTP ${response.code()}")
                EMPTY_RESPONSE
            }
        } catch (e: Exception) {
            Log.e("AttributionRepo", "fetchAttribution error", e)
            EMPTY_RESPONSE
        }
    }

    /**
     * Either selection may be null and is passed to the API unchanged.
     */
    suspend fun saveAttribution(selectedSource: String?, selectedAgeRange: String?): Boolean = withContext(dispatcher) {
        try {
            val userId = userManager.userIdFlow.value
            val token = userManager.tokenFlow.value
            if (userId <= 0 || token.isNullOrBlank()) return@withContext false

            val response = tsService.saveAttribution(userId, token, selectedSource, selectedAgeRange)
            // Only the HTTP status decides success; the response body is never read.
            val successful = response.isSuccessful
            if (!successful) {
                Log.w("AttributionRepo", "saveAttribution failed: HTTP ${response.code()}")
            }
            successful
        } catch (e: Exception) {
            Log.e("AttributionRepo", "saveAttribution error", e)
            false
        }
    }

    companion object {
        /**
         * One shared empty result: show is false and there are no options.
         */
        private val EMPTY_RESPONSE = AttributionFetchResponse(show = false, options = emptyList())
    }
}
