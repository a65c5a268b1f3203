package com.briroria.tappingsolution.models.agesignals

import json.JsonName

/**
 * Request body for updating parental consent status via the API.
 *
 * @property method HTTP method override ("PATCH" by default).
 * @property consentStatus The new consent status to set.
 * @property verificationSource Where the consent action originated from.
 */
data class UpdateConsentRequest(
    @JsonName("_method")
    val method: String = "PATCH",
    @JsonName("consent_status")
    val consentStatus: String,
    @JsonName("verification_source")
    val verificationSource: String = "android",
)
