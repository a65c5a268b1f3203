/*
 * Builds the JSON request body for age verification from a domain AgeVerificationState, plus
 * optional device id and app version supplied by the caller. fromState sends age range and consent
 * status as their enum constant names unchanged, lowercases the verification source name, and maps
 * each verification method to a fixed snake_case string; a null region, device id or app version
 * stays null.
 */
package com.briroria.tappingsolution.models.agesignals

import json.JsonName

/** Request DTO for age verification. */
data class AgeVerificationRequest(
    @field:JsonName("age_range") val ageRange: String,
    @field:JsonName("consent_status") val consentStatus: String,
    @field:JsonName("verification_source") val verificationSource: String,
    @field:JsonName("verification_method") val verificationMethod: String,
    @field:JsonName("state_region") val stateRegion: String? = null,
    @field:JsonName("device_id") val deviceId: String? = null,
    @field:JsonName("app_version") val appVersion: String? = null,
) {
    companion object {
        /**
         * Builds a request from domain state (maps enums to API string format).
         */
        fun fromState(
            state: AgeVerificationState,
            deviceId: String? = null,
            appVersion: String? = null,
        ) = AgeVerificationRequest(
            ageRange = state.ageRange.name,
            consentStatus = state.consentStatus.name,
            verificationSource = state.verificationSource.name.lowercase(),
            verificationMethod =
                when (state.verificationMethod) {
                    // Because this when is used as an expression, it must cover every
                    // VerificationMethod value, so adding a constant without a branch here fails
                    // to compile.
                    VerificationMethod.GOOGLE_AGE_SIGNALS -> "google_age_signals"
                    VerificationMethod.APPLE_DECLARED_AGE -> "apple_declared_age"
                    VerificationMethod.SELF_DECLARED -> "self_declared"
                    VerificationMethod.THIRD_PARTY -> "third_party"
                },
            stateRegion = state.stateRegion,
            deviceId = deviceId,
            appVersion = appVersion,
        )
    }
}
