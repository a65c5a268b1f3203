package com.briroria.tappingsolution.enums.session

/**
 * How a session changed the user's stress, from the start and end ratings: a drop is REDUCED
 * (DECREASED names the same case), a rise INCREASED, no change UNCHANGED.
 */
enum class SessionIntensityEnum {
    REDUCED,
    DECREASED,
    INCREASED,
    UNCHANGED
}
