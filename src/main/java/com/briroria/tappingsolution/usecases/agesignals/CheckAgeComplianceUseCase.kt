/*
 * Works out the age-compliance result on the given dispatcher, which is IO by default. A
 * still-valid cached state is returned unless a refresh is forced. Otherwise the manager's fresh
 * result is post-processed: compliant and minor-without-consent states are saved to the backend. A
 * verification-required result is replaced by the backend's stored verification. An error is
 * replaced only when the backend holds a usable state. When the backend has nothing usable,
 * fallbackResult decides the outcome from whether the manager's playManager value is null.
 */
package com.briroria.tappingsolution.usecases.agesignals

import android.content.Context
import android.util.Log
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.managers.agesignals.AgeSignalsManager
import com.briroria.tappingsolution.models.agesignals.AgeRange
import com.briroria.tappingsolution.models.agesignals.AgeVerificationResult
import com.briroria.tappingsolution.models.agesignals.AgeVerificationState
import com.briroria.tappingsolution.models.agesignals.ConsentStatus
import com.briroria.tappingsolution.repositories.AgeVerificationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckAgeComplianceUseCase(
    context: Context,
    private val ageSignalsManager: AgeSignalsManager,
    private val ageVerificationRepository: AgeVerificationRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * forceRefresh both bypasses the cache check below and is passed on to checkCompliance.
     */
    suspend operator fun invoke(
        forceRefresh: Boolean = false
    ): AgeVerificationResult = withContext(dispatcher) {

        // A valid cache whose cachedState is null does not return early; control falls through to
        // a fresh checkCompliance call.
        if (!forceRefresh && ageSignalsManager.isCacheValid()) {
            ageSignalsManager.cachedState?.let {
                return@withContext ageSignalsManager.toVerificationResult(it)
            }
        }

        // Declared var because the VerificationRequired and Error branches may replace it; every
        // other result type is returned unchanged.
        var result = ageSignalsManager.checkCompliance(forceRefresh)

        when (result) {
            is AgeVerificationResult.Compliant -> syncToBackend(result.state)

            is AgeVerificationResult.MinorWithoutConsent -> syncToBackend(result.state)

            is AgeVerificationResult.VerificationRequired -> result = handleVerificationRequired()

            // Only a state recovered from the backend replaces the error; with none, the error
            // itself is returned.
            is AgeVerificationResult.Error -> handleApiError().let { if (it !is AgeVerificationResult.VerificationRequired) result = it }
            else -> {}
        }

        return@withContext result
    }

    /**
     * Save failures are only logged, so a backend outage never changes the result invoke returns.
     */
    private suspend fun syncToBackend(state: AgeVerificationState) {
        try {
            ageVerificationRepository.saveAgeVerification(state)
        } catch (e: Exception) {
            Log.e("CheckAgeComplianceUseCase", "Failed to sync verification to backend", e)
        }
    }

    /**
     * A null response and any exception both end in fallbackResult, as does a state matching none
     * of the branches below.
     */
    private suspend fun handleVerificationRequired(): AgeVerificationResult {
        return try {
            val response = ageVerificationRepository.getAgeVerification()

            if (response != null) {
                val parsed = response
                parsed.toString()

                // Caches the backend state in the manager and publishes the derived result
                ageSignalsManager.updateCachedState(parsed)

                // The first matching branch wins, so ADULT is compliant whatever its consent
                // status. MINOR with GRANTED is compliant and MINOR with NOT_GRANTED is
                // MinorWithoutConsent. A MINOR with any other consent status goes to the fallback.
                return when {
                    parsed.ageRange == AgeRange.ADULT -> AgeVerificationResult.Compliant(parsed)

                    parsed.ageRange == AgeRange.MINOR &&
                            parsed.consentStatus == ConsentStatus.GRANTED ->
                        AgeVerificationResult.Compliant(parsed)

                    parsed.ageRange == AgeRange.MINOR &&
                            parsed.consentStatus == ConsentStatus.NOT_GRANTED ->
                        AgeVerificationResult.MinorWithoutConsent(parsed)

                    else -> fallbackResult()
                }
            }

            fallbackResult()
        } catch(e:Exception) {
            Log.e("CheckAgeComplianceUseCase", "Error fetching backend verification data", e)
            fallbackResult()
        }
    }

    /**
     * Every outcome that is not usable is reported as VerificationRequired with the status-unknown
     * message: a null response, an unmatched state, or a thrown exception. invoke reads that as
     * "nothing recovered" and keeps the original Error. Unlike handleVerificationRequired,
     * compliance here comes from the state's own isCompliant, and exceptions are not logged.
     */
    private suspend fun handleApiError(): AgeVerificationResult {
        return try {
            val response = ageVerificationRepository.getAgeVerification()

            when {
                response == null -> {
                    AgeVerificationResult.VerificationRequired(R.string.age_verification_status_unknown)
                }
                else -> {
                    response.toString()
                    when {
                        response.isCompliant -> {
                            AgeVerificationResult.Compliant(response)
                        }
                        response.ageRange == AgeRange.MINOR &&
                                response.consentStatus == ConsentStatus.NOT_GRANTED -> {
                            AgeVerificationResult.MinorWithoutConsent(response)
                        }
                        else -> {
                            AgeVerificationResult.VerificationRequired(R.string.age_verification_status_unknown)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AgeVerificationResult.VerificationRequired(R.string.age_verification_status_unknown)
        }
    }

    // Without the Age Signals API the user is treated as an adult
    private fun fallbackResult(): AgeVerificationResult {
        return try {
            // A null playManager value yields an adult Compliant state; any non-null value asks
            // the user to verify.
            if (ageSignalsManager.playManager.value == null) {
                AgeVerificationResult.Compliant(AgeVerificationState.adult())
            } else {
                AgeVerificationResult.VerificationRequired(
                    R.string.age_gate_verification_required_message)
            }
        } catch (t: Throwable) {
            // Any Throwable raised while reading playManager is treated the same as a missing API:
            // logged as a warning, and the user is treated as an adult.
            Log.w("AgeSignalsManager", "Age Signals API not available: ${t.message}")
            AgeVerificationResult.Compliant(AgeVerificationState.adult())
        }
    }
}
