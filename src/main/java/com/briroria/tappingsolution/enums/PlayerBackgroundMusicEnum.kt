package com.briroria.tappingsolution.enums

/**
 * The player's background music tracks, kept in the preferences ("Selected Background Music") by
 * their [id]: the numbers are the order the settings list maps them in
 * (app/tapping/settings/BackgroundMusicItemContent). Only what the built callers use is here; the
 * titles and track addresses come with the player (P09).
 */
enum class PlayerBackgroundMusicEnum(val id: Int) {
    GROUNDED_HEALING(0),
    RESTORATIVE_CALM(1),
    PEACEFUL_DREAMS(2),
    FIELDS_OF_MEDITATION(3),
    RELAXING_JOURNEY(4),
    HOPEFUL_BEGINNINGS(5);

    /** [id] under the shrinker's name, as PrefUtils calls it. */
    fun i(): Int = id
}
