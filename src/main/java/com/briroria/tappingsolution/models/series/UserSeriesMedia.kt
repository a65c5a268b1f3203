package com.briroria.tappingsolution.models.series

import com.briroria.tappingsolution.utils.AppUtils
import java.io.Serializable
import json.JsonName
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone


data class UserSeriesMedia(
    @field:JsonName("item_type")
    var mediaType: String?,

    @field:JsonName("item_id")
    var mediaId: Int?,

    @field:JsonName("header")
    var mediaHeader: String?,

    @field:JsonName("name")
    var mediaTitle: String?,

    @field:JsonName("image_url")
    var mediaImageUrl: String?,

    @field:JsonName("author_name")
    var mediaAuthorName: String?,

    @field:JsonName("subitem_count")
    var mediaSubItemsCount: Int?,

    @field:JsonName("total_joined")
    var mediaTotalJoiners: Int?,

    @field:JsonName("item_duration")
    var mediaDuration: Int?,

    @field:JsonName("item_duration_type")
    var mediaDurationType: String?,

    @field:JsonName("item_length_in_sec")
    var mediaLengthSec: Int?,

    @field:JsonName("item_progress_in_sec")
    var mediaProgressSec: Int?,

    @field:JsonName("is_free")
    var isMediaFree: Boolean?,

    @field:JsonName("is_new")
    var isMediaNew: Boolean?,

    @field:JsonName("is_favorite")
    var isMediaFavorite: Boolean?,

    @field:JsonName("series_id")
    val seriesId: Int?,

    @field:JsonName("completed_sessions")
    val completedSessions: Int?,

    @field:JsonName("completed")
    val completed: Boolean?,

    /**
     * Completion time in UTC, read from `atom_date_time`.
     */
    @field:JsonName("atom_date_time")
    val completedTimeUtc: String?
) : Serializable {

    fun toDomainModel(): UserSeriesMediaDomain {
        // Only mediaType, mediaId, seriesId and the three boolean flags go through orEmpty or
        // AppUtils helpers; the other fields keep their nullability. A null mediaType becomes ""
        // through orEmpty.
        return UserSeriesMediaDomain(
            mediaType = mediaType.orEmpty(),
            mediaId = AppUtils.intOrZero(mediaId),
            mediaHeader = mediaHeader,
            mediaTitle = mediaTitle,
            mediaImageUrl = mediaImageUrl,
            mediaAuthorName = mediaAuthorName,
            mediaSubItemsCount = mediaSubItemsCount,
            mediaTotalJoiners = mediaTotalJoiners,
            mediaDuration = mediaDuration,
            mediaDurationType = SeriesLengthType.DAYS,
            mediaLengthSec = mediaLengthSec,
            mediaProgressSec = mediaProgressSec,
            isMediaFree = AppUtils.booleanOrFalse(isMediaFree),
            isMediaNew = AppUtils.booleanOrFalse(isMediaNew),
            isMediaFavorite = AppUtils.booleanOrFalse(isMediaFavorite),
            seriesId = AppUtils.intOrZero(seriesId),
            completedSessions = completedSessions,
            completed = completed,
            completedTimeUtc = completedTimeUtc
        )
    }
}


/**
 * Formats the completion time, or returns an empty string when it is missing or can't be parsed.
 */
fun UserSeriesMedia.formattedDate(): String {
    return try {
        // A fresh formatter is built on each call, so no SimpleDateFormat instance is shared
        // between calls.
        val inputCompletedDate = completedTimeUtc?.let { dateString ->
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
                // Without this, the timestamp would be read in the device's default zone rather
                // than UTC, shifting the formatted result.
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // parse throws ParseException when the start of the text doesn't match the pattern,
            // and the catch below turns that into "". Trailing text after the seconds is not
            // rejected.
            val date = inputFormat.parse(dateString)
            date?.let { AppUtils.formatDate(it) } ?: throw Exception("Invalid date format")
        }

        // A null completedTimeUtc skips the let block, so this also yields "".
        inputCompletedDate ?: ""
    } catch (e: Exception) {
        ""
    }
}
