/*
 * Models one daily inspiration read from JSON through the JsonName keys, and implements Meditation
 * on top of those fields. The Meditation members either return fixed values or expose the nullable
 * fields as non-null text. Two converters turn the same data into a PlayableDailyInspiration for
 * playback or a DailyInspirationEntity for storage.
 */
package com.briroria.tappingsolution.models.dailyinspiration

import androidx.annotation.Keep
import com.briroria.tappingsolution.models.author.Author
import com.briroria.tappingsolution.models.meditations.Meditation
import com.briroria.tappingsolution.utils.orZero
import app.meditation.session.DailyInspirationEntity
import json.JsonName
import java.io.Serializable

@Keep
data class DailyInspiration(
    @JsonName(value = "daily_reflection_id")
    val dailyReflectionId: Int,
    @JsonName(value = "title")
    val dailyInspirationTitle: String?,
    @JsonName(value = "image_url")
    val dailyInspirationImageUrl: String?,
    @JsonName(value = "audio_url")
    val audioUrl: String?,
    @JsonName(value = "is_premium")
    val isPremium: Int? = -1,
    @JsonName(value = "date_epoch")
    val dateEpoch: Int?,
    @JsonName(value = "day")
    val day: Int? = -1,
    @JsonName(value = "audio_length")
    val audioLength: Int?,
    @JsonName(value = "deeplink_image_url")
    val deeplinkImageUrl: String? = "",
    @JsonName(value = "deeplink_url")
    val deeplinkUrl: String? = "",
    @JsonName(value = "author_id")
    val authorId: Int? = null,
    @JsonName(value = "favorite")
    val favorite: Int?,
    @JsonName(value = "author")
    val author: Author? = null
): Meditation, Serializable {
    /**
     * A null audioLength goes through orZero and a null audioUrl becomes an empty string; the
     * title comes from the overriding title property, so it is never null either.
     */
    fun toDailyInspirationPlayableModel(): PlayableDailyInspiration{
        return PlayableDailyInspiration(
            audioLength = audioLength.orZero(),
            audioUrl = audioUrl.orEmpty(),
            dailyReflectionId = dailyReflectionId,
            title = title,

        )
    }
    /**
     * The icon, categoryId and objectId members are constants and are not derived from the JSON
     * data.
     */
    override val icon: Int
        get() = 0

    override fun categoryId(): Int = 0

    override fun objectId(): String = ""

    /**
     * A null dailyInspirationTitle yields an empty string, which toSession and the playable model
     * both pick up.
     */
    override val title: String
        get() = dailyInspirationTitle.orEmpty()

    override val description: String
        get() = ""

    override fun categoryTitle(): String = ""



    override val imageUrl: String
        get() = dailyInspirationImageUrl.orEmpty()


    override fun isDailyInspiration(): Boolean
        = true

    override fun seriesId(): Int = -1

    override fun categoryDescription(): String = ""

    override fun count(): Int = -1


    /**
     * Returns false whatever isPremium holds.
     */
    override fun isFree(): Boolean
        = false

    override fun isDarkMode(): Boolean
        = false

    /**
     * Stores authorId but not the author object; every nullable field is passed through orZero or
     * orEmpty before it reaches the entity.
     */
    fun asDatabaseModel(): DailyInspirationEntity{
        return DailyInspirationEntity(
            dailyReflectionId = dailyReflectionId,
            title = dailyInspirationTitle.orEmpty(),
            imageUrl = dailyInspirationImageUrl.orEmpty(),
            audioUrl = audioUrl.orEmpty(),
            isPremium = isPremium.orZero(),
            dateEpoch = dateEpoch.orZero(),
            day = day.orZero(),
            audioLength = audioLength.orZero(),
            deeplinkImageUrl = deeplinkImageUrl.orEmpty(),
            deeplinkUrl = deeplinkUrl.orEmpty(),
            authorId = authorId.orZero(),
            favorite = favorite.orZero()
        )
    }
}
