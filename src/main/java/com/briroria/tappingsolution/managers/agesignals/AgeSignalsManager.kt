/*
 * Turns age signals from a Play age signals client into an AgeVerificationState, caches that state
 * for one hour and maps it to an AgeVerificationResult. fetchAgeSignals, also reached through
 * checkCompliance, serves the cached state while it is fresh. Otherwise it publishes Loading, gets
 * a new state from queryGooglePlayAgeSignals, stores it with its fetch time and publishes the
 * mapped result to a private state flow. updateCachedState puts a state learned elsewhere into the
 * same cache slot and timestamp, so fetches within the next hour return it without a query. The
 * client is created lazily on the first query.
 */
package com.briroria.tappingsolution.managers.agesignals

import android.content.Context
import android.util.Log

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.agesignals.AgeRange
import com.briroria.tappingsolution.models.agesignals.AgeVerificationResult
import com.briroria.tappingsolution.models.agesignals.AgeVerificationState
import com.briroria.tappingsolution.models.agesignals.ConsentStatus
import com.briroria.tappingsolution.models.agesignals.VerificationMethod
import com.briroria.tappingsolution.models.agesignals.VerificationSource

import playagesignals.AgeSignalsCheckRequest
import playagesignals.AgeSignalsCheckResult
import playagesignals.AgeSignalsClient

import kotlinx.coroutines.flow.MutableStateFlow

import coroutines.AppCoroutineScope

import kotlinx.coroutines.tasks.await

/**
 * Wraps the Google Play Age Signals API and caches the resulting verification state.
 */
class AgeSignalsManager(
    private val context: Context,
    ioScope: AppCoroutineScope
) {
    /**
     * Starts at zero, but every freshness check first requires cachedState to be non-null, so this
     * value only matters once a state has been stored.
     */
    private var lastFetchTimeMillis: Long = 0
    /**
     * Written only by updateCachedState and by a fetch that does not throw, and always together
     * with lastFetchTimeMillis.
     */
    var cachedState: AgeVerificationState? = null
        private set

    /**
     * Starts as Loading and holds the latest result; the cache path, the query path and the error
     * path of fetchAgeSignals all write it, and so does updateCachedState.
     */
    private val _resultFlow = MutableStateFlow<AgeVerificationResult?>(AgeVerificationResult.Loading)

    /**
     * Created on the first read of value inside queryGooglePlayAgeSignals. A null client is turned
     * into apiUnavailable there, but an exception thrown while creating it escapes that method,
     * because the read sits outside its try.
     */
    val playManager: Lazy<AgeSignalsClient?> = lazy {
        AgeSignalsTestUtils.getPlayAgeSignalsManager(context)
    }

    /**
     * ADULT, or MINOR with GRANTED consent, is Compliant, and MINOR with NOT_GRANTED is
     * MinorWithoutConsent; every other pair needs verification. For example, status 2 gives MINOR
     * with UNKNOWN consent, which maps to VerificationRequired.
     */
    private fun AgeVerificationState.toVerificationResult(): AgeVerificationResult = when {
        ageRange == AgeRange.ADULT -> AgeVerificationResult.Compliant(this)
        ageRange == AgeRange.MINOR && consentStatus == ConsentStatus.GRANTED ->
            AgeVerificationResult.Compliant(this)
        ageRange == AgeRange.MINOR && consentStatus == ConsentStatus.NOT_GRANTED ->
            AgeVerificationResult.MinorWithoutConsent(this)
        ageRange != AgeRange.UNKNOWN && consentStatus != ConsentStatus.UNKNOWN -> AgeVerificationResult.VerificationRequired(R.string.age_gate_verification_required_message)
        else ->  AgeVerificationResult.VerificationRequired(R.string.age_gate_verification_required_message)
    }

    /** The mapping above, for callers holding a state (the backend's or the cached one). */
    @JvmName("verificationResultOf")
    fun toVerificationResult(state: AgeVerificationState): AgeVerificationResult = state.toVerificationResult()

    /** Whether the last fetched state is younger than the one-hour cache lifetime. */
    fun isCacheValid(): Boolean =
        cachedState != null && System.currentTimeMillis() - lastFetchTimeMillis < 3_600_000L

    /** A compliance check: the cached or freshly fetched age signals, mapped to a result. */
    suspend fun checkCompliance(forceRefresh: Boolean = false): AgeVerificationResult = fetchAgeSignals(forceRefresh)

    /** Keeps a state learned elsewhere (the backend) as the cached one and publishes its result. */
    fun updateCachedState(state: AgeVerificationState) {
        cachedState = state
        // Resetting the timestamp makes the stored state count as fresh for a full hour from now.
        lastFetchTimeMillis = System.currentTimeMillis()
        _resultFlow.value = state.toVerificationResult()
    }

    /**
     * Fetches age range and consent, updates the result flow, and returns the result.
     * If cached state is fresh, returns cached result without calling the API.
     */
    suspend fun fetchAgeSignals(forceRefresh: Boolean = false): AgeVerificationResult {
        // Return cached result if fresh (cache lasts one hour)
        if (!forceRefresh && cachedState != null) {
            val elapsed = System.currentTimeMillis() - lastFetchTimeMillis
            // Worked example: a state fetched 59 minutes ago gives 3_540_000, which is below the
            // limit, so it is served from the cache. At exactly 60 minutes the check fails and the
            // API is queried again.
            if (elapsed < 3_600_000L) {
                // let reads the nullable var property again, because the compiler cannot
                // smart-cast a member var.
                cachedState?.let { cached ->
                    val result = cached.toVerificationResult()
                    _resultFlow.value = result
                    return result
                }
            }
        }

        // Lets collectors see that a query is in flight before the suspending call.
        _resultFlow.value = AgeVerificationResult.Loading

        return try {
            val state = queryGooglePlayAgeSignals()
            // States such as apiUnavailable are cached like any other, so they are reused for an
            // hour unless forceRefresh is set.
            cachedState = state
            lastFetchTimeMillis = System.currentTimeMillis()

            val result = state.toVerificationResult()
            _resultFlow.value = result

            result
        } catch (e: Exception) {
            // Only exceptions that escape queryGooglePlayAgeSignals end up here. The cache is left
            // unchanged, so the next call queries again.
            Log.e("AgeSignalsManager", "Failed to fetch age signals", e)

            val result = AgeVerificationResult.Error("Failed to verify age: ${e.message}", e)
            _resultFlow.value = result
            result
        }
    }

    /**
     * Queries Google Play Age Signals API.
     */
    private suspend fun queryGooglePlayAgeSignals(): AgeVerificationState {
        val playAgeSignalsManager = playManager.value
        // A missing client gives an ordinary state instead of an error result.
        if (playAgeSignalsManager == null) {
            Log.w("AgeSignalsManager", "Play Age Signals Manager not available, returning API_UNAVAILABLE")
            return AgeVerificationState.apiUnavailable()
        }

        return try {
            val request = AgeSignalsCheckRequest()
            val response: AgeSignalsCheckResult = playAgeSignalsManager.checkAgeSignals(request).await()

            // A null userStatus returns notInAffectedRegion straight from inside the try.
            val userStatus: Int = response.userStatus
                ?: return AgeVerificationState.notInAffectedRegion()
            when (userStatus) {
                // Statuses 0 to 3 build full states stamped with the current time; only 0 and 1
                // set isCompliant.
                0 -> AgeVerificationState(
                    ageRange = AgeRange.ADULT,
                    consentStatus = ConsentStatus.NOT_REQUIRED,
                    verificationSource = VerificationSource.ANDROID,
                    verificationMethod = VerificationMethod.GOOGLE_AGE_SIGNALS,
                    verifiedAt = System.currentTimeMillis(),
                    isCompliant = true
                )
                // The consent time comes from approvalDate in milliseconds and stays null when no
                // date is given.
                1 -> AgeVerificationState(
                    ageRange = AgeRange.MINOR,
                    consentStatus = ConsentStatus.GRANTED,
                    verificationSource = VerificationSource.ANDROID,
                    verificationMethod = VerificationMethod.GOOGLE_AGE_SIGNALS,
                    verifiedAt = System.currentTimeMillis(),
                    consentGrantedAt = response.approvalDate?.time,
                    isCompliant = true
                )
                2 -> AgeVerificationState(
                    ageRange = AgeRange.MINOR,
                    consentStatus = ConsentStatus.UNKNOWN,
                    verificationSource = VerificationSource.ANDROID,
                    verificationMethod = VerificationMethod.GOOGLE_AGE_SIGNALS,
                    verifiedAt = System.currentTimeMillis(),
                    isCompliant = false
                )
                3 -> AgeVerificationState(
                    ageRange = AgeRange.MINOR,
                    consentStatus = ConsentStatus.NOT_GRANTED,
                    verificationSource = VerificationSource.ANDROID,
                    verificationMethod = VerificationMethod.GOOGLE_AGE_SIGNALS,
                    verifiedAt = System.currentTimeMillis(),
                    isCompliant = false
                )
                4 -> AgeVerificationState.unknown()
                // Status 5 looks at the lower bound only: for example, ageLower 18 gives adult().
                // Any other values, including null bounds such as 13 to 17, give
                // notInAffectedRegion.
                5 -> {
                    val installTime = response.ageLower
                    val updateTime = response.ageUpper
                    when {
                        installTime != null && installTime >= 18 ->
                            AgeVerificationState.adult()
                        updateTime != null && updateTime < 18 ->
                            AgeVerificationState.notInAffectedRegion()
                        else ->
                            AgeVerificationState.notInAffectedRegion()
                    }
                }
                else -> {
                    // Unrecognised codes are logged and treated like status 4.
                    Log.w("AgeSignalsManager", "Unexpected userStatus: $userStatus")
                    AgeVerificationState.unknown()
                }
            }
        } catch (e: Exception) {
            // Failures from the request or from await become apiUnavailable instead of being
            // rethrown, so fetchAgeSignals caches that state and does not report an Error result.
            Log.w("AgeSignalsManager", "Age Signals API threw exception (expected until Jan 1, 2026): ${e.message}")
            AgeVerificationState.apiUnavailable()
        }
    }
}
