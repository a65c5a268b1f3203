package com.briroria.tappingsolution.models.agesignals

import json.JsonName

/**
 * Top-level response of the age verification API.
 * Errors, if any, map a field name to its message.
 */
data class AgeVerificationApiResponse(
    @JsonName("success") val success: Boolean = false,
    @JsonName("message") val message: String? = null,
    @JsonName("data") val data: AgeVerificationData? = null,
    @JsonName("errors") val errors: Map<String, String>? = null,
) {
    val isSuccessful: Boolean
        get() = success

    /**
     * Prefers the first error value, then message, then a fixed fallback, so it is never null,
     * even on success.
     */
    val errorMessage: String
        get() = errors?.values?.firstOrNull()
            ?: message
                ?: "Unknown error"

    fun toState(): AgeVerificationState? = data?.toState()
}
