package com.briroria.tappingsolution.models.agesignals

/** How an age was verified. */
enum class VerificationMethod {
    APPLE_DECLARED_AGE, GOOGLE_AGE_SIGNALS, SELF_DECLARED, THIRD_PARTY
}
