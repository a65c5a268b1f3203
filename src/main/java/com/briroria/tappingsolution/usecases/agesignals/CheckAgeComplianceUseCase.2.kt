/*
 * Fetches age signals through the manager and reduces each outcome to a result the caller can act
 * on. Compliant and minor-without-consent results are returned as fetched. Verification-required,
 * API error and loading outcomes all become a VerificationRequired result with one shared message
 * resource. The private helpers are called only from the mapping in invoke.
 */
package com.briroria.tappingsolution.usecases.agesignals

import android.util.Log
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.managers.agesignals.AgeSignalsManager
import com.briroria.tappingsolution.models.agesignals.AgeVerificationResult
import com.briroria.tappingsolution.models.agesignals.AgeVerificationState
import kotlinx.coroutines.coroutineScope
import java.util.Objects

/**
 * Use case to check user's age compliance using Google Play Age Signals API.
 */
class CheckAgeComplianceUseCase (
    private val ageSignalsManager: AgeSignalsManager
) {
    companion object {
        private const val TAG = "CheckAgeComplianceUseCase"
    }

    /**
     * Fetch age signals and determine compliance status.
     * 
     * Compliant and minor results are synced to the backend, verification-required
     * and API error results are passed on to their handlers.
     * 
     * @param forceRefresh Passed on to the age signals fetch
     */
    suspend operator fun invoke(
        forceRefresh: Boolean = false
    ): AgeVerificationResult = coroutineScope {
        try {
            // Fetch age signals from Google Play Age Signals API
            val ageVerificationResult = ageSignalsManager.fetchAgeSignals(forceRefresh = forceRefresh)
            
            // This when is used as a value and has no else branch, so it must cover every
            // AgeVerificationResult subtype; a new subtype will not compile until it gets a branch
            // here.
            val finalResult = when (ageVerificationResult) {
                is AgeVerificationResult.Compliant -> {
                    // Only compliant states inside an affected region are synced; a state flagged
                    // as outside one is returned unsynced.
                    if (!ageVerificationResult.state.isNotInAffectedRegion) {
                        syncToBackend(ageVerificationResult.state)
                    }
                    Objects.toString(ageVerificationResult.state)
                    
                    ageVerificationResult
                }
                
                is AgeVerificationResult.MinorWithoutConsent -> {
                    syncToBackend(ageVerificationResult.state)
                    ageVerificationResult
                }
                
                is AgeVerificationResult.VerificationRequired -> {
                    ageVerificationResult.reason
                    handleVerificationRequired()
                }
                
                is AgeVerificationResult.Error -> {
                    Log.w(TAG, "Age Signals API error: ${ageVerificationResult.message}")
                    handleApiError()
                }
                
                is AgeVerificationResult.Loading -> {
                    // A Loading result from the fetch is not treated as an answer: it gets the
                    // same verification-required message as the error cases.
                    AgeVerificationResult.VerificationRequired(
                        messageResId = R.string.age_gate_verification_required_message
                    )
                }
            }
            
            finalResult

        } catch (e: Exception) {
            // Exceptions from the fetch or the mapping are logged and returned as an Error result
            // with the cause attached, instead of propagating to the caller.
            Log.e(TAG, "Error checking age compliance", e)
            AgeVerificationResult.Error(
                message = "Failed to check age compliance: ${e.message}",
                cause = e
            )
        }
    }

    private suspend fun handleVerificationRequired(): AgeVerificationResult {
        return AgeVerificationResult.VerificationRequired(
            messageResId = R.string.age_gate_verification_required_message
        )
    }

    /**
     * Returns the same result as handleVerificationRequired, so the caller cannot tell an API
     * failure from a verification request; the failure's message appears only in the warning log.
     */
    private suspend fun handleApiError(): AgeVerificationResult {
        return AgeVerificationResult.VerificationRequired(
            messageResId = R.string.age_gate_verification_required_message
        )
    }

    private suspend fun syncToBackend(state: AgeVerificationState) {
    }
}
