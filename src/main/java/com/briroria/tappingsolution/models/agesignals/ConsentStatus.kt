package com.briroria.tappingsolution.models.agesignals

/** A minor's parental consent status. */
enum class ConsentStatus {
    GRANTED, NOT_GRANTED, NOT_REQUIRED, UNKNOWN
}
