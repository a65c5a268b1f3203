package com.briroria.tappingsolution.models.agesignals

/**
 * Sealed result for age verification UI state.
 */
sealed class AgeVerificationResult {
    /** Verification is in progress. */
    data object Loading : AgeVerificationResult()

    /** User is compliant. */
    data class Compliant(val state: AgeVerificationState) : AgeVerificationResult()

    /** User is a minor without consent. */
    data class MinorWithoutConsent(val state: AgeVerificationState) : AgeVerificationResult()

    /** Verification is required; reason holds a code for why. */
    data class VerificationRequired(val reason: Int) : AgeVerificationResult()

    /** Verification failed with an error. */
    data class Error(val message: String, val cause: Throwable? = null) : AgeVerificationResult()
}
