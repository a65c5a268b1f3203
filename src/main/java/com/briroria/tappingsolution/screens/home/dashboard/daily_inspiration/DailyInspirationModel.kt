/*
 * Holds one daily reflection record and presents it through the Meditation interface, so it can go
 * anywhere a meditation is expected. The title and image URL are private constructor values that
 * callers reach only through the interface getters. Most other interface members ignore the
 * record's fields and return fixed constants.
 */
package com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration

import androidx.annotation.Keep
import com.briroria.tappingsolution.models.author.Author
import com.briroria.tappingsolution.models.meditations.Meditation
import java.io.Serializable
import mo.c_2

/**
 * Keep stops code shrinking from removing or renaming this class and its members in release
 * builds.
 */
@Keep
data class DailyInspirationModel(

    @c_2("daily_reflection_id")
    val dailyReflectionId: Int,

    @c_2("title")
    private val title: String,

    @c_2("image_url")
    private val imageUrl: String = "",

    @c_2("audio_url")
    val audioUrl: String,

    @c_2("is_premium")
    val isPremium: Int = -1,

    @c_2("updated_at")
    val updatedAt: String = "",

    @c_2("date_epoch")
    val dateEpoch: Int,

    @c_2("day")
    val day: Int = -1,

    @c_2("audio_length")
    val audioLength: Int,

    @c_2("deeplink_image_url")
    val deeplinkImageUrl: String = "",

    @c_2("deeplink_url")
    val deeplinkUrl: String = "",

    @c_2("author_id")
    val authorId: String? = null,

    @c_2("favorite")
    val favorite: Int,

    @c_2("author")
    val author: Author

): Serializable, Meditation {
    /**
     * A public title or imageUrl property would generate JVM getters that clash with these
     * overrides, so those fields stay private.
     */
    override fun getTitle(): String = title
    override fun getImageUrl(): String = imageUrl
    override fun getObjectId(): String = ""
    override fun getIcon(): Int = 0
    override fun getDescription(): String = ""
    override fun getSeriesId(): Int = -1
    override fun isDarkMode(): Boolean = false
    override fun getCategoryId(): String = "0"
    override fun getCategoryTitle(): String = ""
    override fun getCategoryDescription(): String = ""
    /**
     * This is the only type flag that returns true, which separates daily inspirations from other
     * Meditation types.
     */
    override fun isDailyInspiration(): Boolean = true
    override fun getCount(): Int = -1
    override fun isFree(): Boolean = false
    override fun isAudiobook(): Boolean = false

    /**
     * These structural flags are all false and the nested count is zero, so this item has no
     * children.
     */
    override fun isSession(): Boolean = false
    override fun isSeries(): Boolean = false
    override fun isHeader(): Boolean = false
    override fun hasNesting(): Boolean = false
    override fun isSubCategory(): Boolean = false
    override fun isChallenge(): Boolean = false
    override fun getSubCategorySessionsCount(): Int = 0
}
