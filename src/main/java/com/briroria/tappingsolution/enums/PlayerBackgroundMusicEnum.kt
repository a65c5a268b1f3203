package com.briroria.tappingsolution.enums

import com.briroria.tappingsolution.R

/**
 * The player's background music tracks, kept in the preferences ("Selected Background Music") by
 * their [id]: the numbers are the order the settings list maps them in
 * (app/tapping/settings/BackgroundMusicItemContent), each with its title ([titleRes]). The tree
 * names no address for the tracks.
 */
enum class PlayerBackgroundMusicEnum(val id: Int, val titleRes: Int) {
    GROUNDED_HEALING(0, R.string.music_grounded_healing),
    RESTORATIVE_CALM(1, R.string.music_restorative_calm),
    PEACEFUL_DREAMS(2, R.string.music_peaceful_dreams),
    FIELDS_OF_MEDITATION(3, R.string.music_fields_of_meditation),
    RELAXING_JOURNEY(4, R.string.music_relaxing_journey),
    HOPEFUL_BEGINNINGS(5, R.string.music_hopeful_beginnings);

    /** [id] under the shrinker's name, as PrefUtils calls it. */
    fun i(): Int = id

    companion object {
        fun getMusicList(): ArrayList<PlayerBackgroundMusicEnum> = ArrayList(entries)
    }
}
