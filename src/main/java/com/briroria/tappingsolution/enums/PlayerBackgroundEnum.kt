package com.briroria.tappingsolution.enums

/**
 * The player's background pictures, each kept in the preferences (BACKGROUND_SELECTED) by its
 * [value]: the numbers are the order the player maps them in (app/database/AppNavigationCallback).
 * Only what the built callers use is here; the pictures come with the player (P09).
 */
enum class PlayerBackgroundEnum(val value: Int) {
    MOUNTAINS(0),
    RAINBOW(1),
    STARRY_NIGHT(2),
    LOTUS(3),
    SANDY_BEACH(4),
    MOONLIGHT(5),
    FOREST(6),
    TROPICAL(7),
    RAINDROPS(8),
    AUTUMN_DAY(9),
    SUNSET(10),
    LIGHT_BLUE(11),
    DARK_BLUE(12),
    DEEP_CALM(13),
    NEW_DAY(14),
    DAYS_END_GLOW(15),
    SOFT_LIGHT(16),
    MIRROR_LAKE(17),
    IN_BLOOM(18),
    SACRED_GROVE(19),
    GREEN_SANCTUARY(20),
    HOPEFUL_SKY(21),
    HARVEST_LIGHT(22);

    companion object {
        /** The background before the user picks one (the player starts at DARK_BLUE too). */
        val DEFAULT = DARK_BLUE
    }
}
