package com.briroria.tappingsolution.models.agesignals

/**
 * Represents the current age verification state of the user.
 *
 * @property ageRange The user's age classification.
 * @property consentStatus The user's parental consent status (for minors).
 * @property verificationSource How the age was verified.
 * @property verificationMethod The specific method used for verification.
 * @property verifiedAt Unix timestamp (ms) of when this verification occurred.
 * @property consentGrantedAt Unix timestamp (ms) of when consent was granted.
 * @property stateRegion State or region code, if applicable.
 * @property isCompliant Whether the user is fully compliant with age verification.
 * @property isApiUnavailable True when the Google Play Age Signals API could not be reached.
 */
data class AgeVerificationState(
    val ageRange: AgeRange,
    val consentStatus: ConsentStatus,
    val verificationSource: VerificationSource,
    val verificationMethod: VerificationMethod,
    val verifiedAt: Long? = null,
    val consentGrantedAt: Long? = null,
    val stateRegion: String? = null,
    val isCompliant: Boolean = false,
    val isApiUnavailable: Boolean = false,
) {
    /**
     * A verified adult in a location not required to participate in the Age Signals API.
     * Distinct from a verified adult in a required location: those have verifiedAt != null.
     */
    fun isNotInAffectedRegion(): Boolean =
        ageRange == AgeRange.ADULT &&
            consentStatus == ConsentStatus.NOT_REQUIRED &&
            verificationMethod == VerificationMethod.GOOGLE_AGE_SIGNALS &&
            verifiedAt == null &&
            !isApiUnavailable &&
            isCompliant

    /**
     * Every factory here sets verificationSource to ANDROID, whatever verificationMethod is
     * passed.
     */
    companion object {
        /**
         * Creates an adult verification state.
         *
         * @param verificationMethod The verification method used.
         * @param timestamp When the verification occurred.
         * @return An adult verification state.
         */
        fun adult(
            verificationMethod: VerificationMethod = VerificationMethod.GOOGLE_AGE_SIGNALS,
            timestamp: Long = System.currentTimeMillis(),
        ): AgeVerificationState {
            // verifiedAt is always set, by default to the current time in ms. That keeps
            // isNotInAffectedRegion() false even though every other field matches.
            return AgeVerificationState(
                ageRange = AgeRange.ADULT,
                consentStatus = ConsentStatus.NOT_REQUIRED,
                verificationSource = VerificationSource.ANDROID,
                verificationMethod = verificationMethod,
                verifiedAt = timestamp,
                isCompliant = true,
            )
        }

        /**
         * Creates a minor verification state.
         *
         * @param granted Whether parental consent has been granted.
         * @param verificationMethod The verification method used.
         * @param timestamp When the verification occurred.
         * @return A minor verification state.
         */
        fun minor(
            granted: Boolean,
            verificationMethod: VerificationMethod = VerificationMethod.GOOGLE_AGE_SIGNALS,
            timestamp: Long = System.currentTimeMillis(),
        ): AgeVerificationState {
            // Compliance follows consent: a minor without consent is never compliant. When
            // granted, consentGrantedAt equals verifiedAt; otherwise it stays null.
            return AgeVerificationState(
                ageRange = AgeRange.MINOR,
                consentStatus = if (granted) ConsentStatus.GRANTED else ConsentStatus.NOT_GRANTED,
                verificationSource = VerificationSource.ANDROID,
                verificationMethod = verificationMethod,
                verifiedAt = timestamp,
                consentGrantedAt = if (granted) timestamp else null,
                isCompliant = granted,
            )
        }

        /**
         * Creates an unknown/pending state.
         */
        fun unknown(): AgeVerificationState {
            // Relies on the defaults: not compliant, no timestamps, API not flagged as
            // unavailable. UNKNOWN age also keeps isNotInAffectedRegion() false.
            return AgeVerificationState(
                ageRange = AgeRange.UNKNOWN,
                consentStatus = ConsentStatus.UNKNOWN,
                verificationSource = VerificationSource.ANDROID,
                verificationMethod = VerificationMethod.GOOGLE_AGE_SIGNALS,
            )
        }

        /**
         * Creates a verified adult state for users in locations not required to participate
         * in the Age Signals API.
         *
         * Does NOT set verifiedAt — this is the key differentiator from adult().
         */
        fun notInAffectedRegion(): AgeVerificationState {
            // Leaves verifiedAt null and isApiUnavailable false, which is exactly what
            // isNotInAffectedRegion() tests for. Setting a timestamp here would make it return
            // false.
            return AgeVerificationState(
                ageRange = AgeRange.ADULT,
                consentStatus = ConsentStatus.NOT_REQUIRED,
                verificationSource = VerificationSource.ANDROID,
                verificationMethod = VerificationMethod.GOOGLE_AGE_SIGNALS,
                isCompliant = true,
            )
        }

        /**
         * Creates a state for when Google Play could not be queried (service unavailable or API error).
         */
        fun apiUnavailable(): AgeVerificationState {
            // Reported as an adult and compliant, so only isApiUnavailable tells this apart from a
            // real result. That flag also makes isNotInAffectedRegion() return false here.
            return AgeVerificationState(
                ageRange = AgeRange.ADULT,
                consentStatus = ConsentStatus.NOT_REQUIRED,
                verificationSource = VerificationSource.ANDROID,
                verificationMethod = VerificationMethod.GOOGLE_AGE_SIGNALS,
                isCompliant = true,
                isApiUnavailable = true,
            )
        }
    }
}
