package com.briroria.tappingsolution.models.agesignals

/** The user's age classification. */
enum class AgeRange {
    ADULT, MINOR, UNKNOWN
}
