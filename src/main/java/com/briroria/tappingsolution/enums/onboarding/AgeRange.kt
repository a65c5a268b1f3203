package com.briroria.tappingsolution.enums.onboarding

/**
 * The age ranges the attribution survey offers, two rows of three; value is what analytics,
 * Braze and save-attribution (age_range) receive.
 */
enum class AgeRange(val value: String) {
    AGE_18_24("18-24"),
    AGE_25_34("25-34"),
    AGE_35_44("35-44"),
    AGE_45_54("45-54"),
    AGE_55_64("55-64"),
    AGE_65_PLUS("65+"),
}
