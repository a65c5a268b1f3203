/*
 * Converts the raw strings of an age verification payload into an AgeVerificationState with enum
 * values and epoch-millisecond timestamps. toState rejects the whole record when the age range is
 * missing or unrecognized, while the other enum fields fall back to defaults and unparsable
 * timestamps become null.
 */
package com.briroria.tappingsolution.models.agesignals

import json.JsonName
import java.time.Instant

/**
 * Inner data of the age verification response.
 */
data class AgeVerificationData(
    @JsonName("user_id") val userId: Int? = null,
    @JsonName("age_range") val ageRange: String? = null,
    @JsonName("consent_status") val consentStatus: String? = null,
    @JsonName("is_compliant") val isCompliant: Boolean? = null,
    @JsonName("verification_source") val verificationSource: String? = null,
    @JsonName("verification_method") val verificationMethod: String? = null,
    @JsonName("verified_at") val verifiedAt: String? = null,
    @JsonName("consent_granted_at") val consentGrantedAt: String? = null,
    @JsonName("state_region") val stateRegion: String? = null,
) {
    fun toState(): AgeVerificationState? {
        // Matching is case-insensitive through uppercase, and a null age range returns null at
        // once.
        val rangeStr = ageRange?.uppercase() ?: return null
        val ageRange = when (rangeStr) {
            "ADULT" -> AgeRange.ADULT
            "MINOR" -> AgeRange.MINOR
            "UNKNOWN" -> AgeRange.UNKNOWN
            else -> return null
        }

        // Any missing or unrecognized consent value, including null, maps to UNKNOWN.
        val consentStatusEnum = when (consentStatus?.uppercase()) {
            "GRANTED" -> ConsentStatus.GRANTED
            // Matches the enum constant's own name, the literal NOT_GRANTED.
            ConsentStatus.NOT_GRANTED.name -> ConsentStatus.NOT_GRANTED
            "NOT_REQUIRED" -> ConsentStatus.NOT_REQUIRED
            "UNKNOWN" -> ConsentStatus.UNKNOWN
            else -> ConsentStatus.UNKNOWN
        }

        // A null or unrecognized source defaults to ANDROID, and an unknown method below likewise
        // defaults to GOOGLE_AGE_SIGNALS.
        val verificationSourceEnum = when (verificationSource?.lowercase()) {
            "ios" -> VerificationSource.IOS
            "android" -> VerificationSource.ANDROID
            "web" -> VerificationSource.WEB
            else -> VerificationSource.ANDROID
        }

        val verificationMethodEnum = when (verificationMethod?.lowercase()) {
            "apple_declared_age" -> VerificationMethod.APPLE_DECLARED_AGE
            "google_age_signals" -> VerificationMethod.GOOGLE_AGE_SIGNALS
            "self_declared" -> VerificationMethod.SELF_DECLARED
            "third_party" -> VerificationMethod.THIRD_PARTY
            else -> VerificationMethod.GOOGLE_AGE_SIGNALS
        }

        // A missing isCompliant is treated as false, while a missing stateRegion passes through as
        // null.
        return AgeVerificationState(
            ageRange = ageRange,
            consentStatus = consentStatusEnum,
            verificationSource = verificationSourceEnum,
            verificationMethod = verificationMethodEnum,
            verifiedAt = verifiedAt?.let { parseIsoTimestamp(it) },
            consentGrantedAt = consentGrantedAt?.let { parseIsoTimestamp(it) },
            stateRegion = stateRegion,
            isCompliant = isCompliant ?: false,
        )
    }

    /**
     * Instant.parse needs an ISO-8601 instant with Z or an offset; any parse failure returns null
     * instead of throwing.
     */
    private fun parseIsoTimestamp(iso: String): Long? = try {
        val instant = Instant.parse(iso)
        instant.toEpochMilli()
    } catch (_: Exception) {
        null
    }
}
