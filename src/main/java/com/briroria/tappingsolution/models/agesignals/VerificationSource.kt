package com.briroria.tappingsolution.models.agesignals

/** The platform an age was verified on. */
enum class VerificationSource {
    IOS, ANDROID, WEB
}
