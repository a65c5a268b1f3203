package com.briroria.tappingsolution.models.meditations

/**
 * What every playable or browsable item (session, series, audiobook, challenge, daily
 * inspiration) offers the lists and tiles. The kind checks answer false unless a model says
 * otherwise.
 */
interface Meditation {
    val title: String
    val description: String
    val imageUrl: String
    val icon: Int

    fun objectId(): String
    fun categoryId(): Int
    fun categoryTitle(): String
    fun categoryDescription(): String
    fun seriesId(): Int
    fun count(): Int

    fun isAudiobook(): Boolean = false
    fun isChallenge(): Boolean = false
    fun isDailyInspiration(): Boolean = false
    fun isDarkMode(): Boolean = false
    fun isFree(): Boolean = false
    fun isHeader(): Boolean = false
    fun isSeries(): Boolean = false
    fun isSession(): Boolean = false
    fun isSubCategory(): Boolean = false
}
