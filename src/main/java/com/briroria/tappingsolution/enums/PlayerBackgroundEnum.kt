package com.briroria.tappingsolution.enums

import com.briroria.tappingsolution.R

/**
 * The player's background pictures, each kept in the preferences (BACKGROUND_SELECTED) by its
 * [value]: the numbers are the order the player maps them in (app/database/AppNavigationCallback).
 * Each has its name ([titleRes], read as labelId and nameRes() too); the picture is one plain
 * placeholder for all.
 */
enum class PlayerBackgroundEnum(val value: Int, val titleRes: Int) {
    MOUNTAINS(0, R.string.background_mountains),
    RAINBOW(1, R.string.background_rainbow),
    STARRY_NIGHT(2, R.string.background_starry_night),
    LOTUS(3, R.string.background_lotus),
    SANDY_BEACH(4, R.string.background_sandy_beach),
    MOONLIGHT(5, R.string.background_moonlight),
    FOREST(6, R.string.background_forest),
    TROPICAL(7, R.string.background_tropical),
    RAINDROPS(8, R.string.background_raindrops),
    AUTUMN_DAY(9, R.string.background_autumn_day),
    SUNSET(10, R.string.background_sunset),
    LIGHT_BLUE(11, R.string.background_light_blue),
    DARK_BLUE(12, R.string.background_dark_blue),
    DEEP_CALM(13, R.string.background_deep_calm),
    NEW_DAY(14, R.string.background_new_day),
    DAYS_END_GLOW(15, R.string.background_days_end_glow),
    SOFT_LIGHT(16, R.string.background_soft_light),
    MIRROR_LAKE(17, R.string.background_mirror_lake),
    IN_BLOOM(18, R.string.background_in_bloom),
    SACRED_GROVE(19, R.string.background_sacred_grove),
    GREEN_SANCTUARY(20, R.string.background_green_sanctuary),
    HOPEFUL_SKY(21, R.string.background_hopeful_sky),
    HARVEST_LIGHT(22, R.string.background_harvest_light);

    val labelId: Int get() = titleRes
    fun nameRes(): Int = titleRes
    val image: Int get() = R.drawable.player_background

    companion object {
        /** The background before the user picks one (the player starts at DARK_BLUE too). */
        val DEFAULT = DARK_BLUE

        /** Background 16 under the customize screen's name. */
        val BACKGROUND_16 = SOFT_LIGHT

        fun getBackgroundList(): ArrayList<PlayerBackgroundEnum> = ArrayList(entries)
    }
}
