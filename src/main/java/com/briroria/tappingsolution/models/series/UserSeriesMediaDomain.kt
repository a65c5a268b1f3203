package com.briroria.tappingsolution.models.series

/**
 * (Domain Model) A session that is a part of a user series.
 * @property mediaType The type of the media
 * @property mediaId The unique ID associated with the media
 * @property mediaHeader The header text
 * @property mediaTitle The title text
 * @property mediaImageUrl The URL to download the thumbnail image
 * @property mediaSubItemsCount The number of sub items
 * @property mediaTotalJoiners The number of people who have joined this item
 * @property mediaDuration The media duration value
 * @property mediaDurationType The media duration type
 * @property mediaLengthSec The exact number of seconds the item is
 * @property mediaProgressSec The exact number of seconds of progress the user has made on this item
 * @property seriesId This media item series unique ID
 * @property completedSessions The number of completed sessions in the series
 * @property completed Whether this media is fully completed or not
 * @property completedTimeUtc The UTC date that this media became "completed" or null if it has not been completed yet
 */
data class UserSeriesMediaDomain(
    val mediaType: String,
    val mediaId: Int,
    val mediaHeader: String?,
    val mediaTitle: String?,
    val mediaImageUrl: String?,
    val mediaAuthorName: String?,
    val mediaSubItemsCount: Int?,
    val mediaTotalJoiners: Int?,
    val mediaDuration: Int?,
    val mediaDurationType: SeriesLengthType,
    val mediaLengthSec: Int?,
    val mediaProgressSec: Int?,
    val isMediaFree: Boolean = false,
    val isMediaNew: Boolean = false,
    val isMediaFavorite: Boolean = false,
    val seriesId: Int,
    val completedSessions: Int?,
    val completed: Boolean?,
    val completedTimeUtc: String?
)
