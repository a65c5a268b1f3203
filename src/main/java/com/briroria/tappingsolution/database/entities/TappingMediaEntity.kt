package com.briroria.tappingsolution.database.entities

import androidx.room.Entity

/**
 * One downloaded item (session, audiobook, quick tap ...) of one user as its tile shows it, with
 * how far its download got. Flags are stored as 0/1.
 */
@Entity(primaryKeys = ["userId", "mediaType", "mediaId"])
data class TappingMediaEntity(
    val userId: Int = 0,
    val mediaType: String,
    val mediaId: Int,
    val secondaryId: Int,
    val mediaHeader: String,
    val mediaTitle: String,
    val mediaImageUrl: String,
    val mediaAuthorName: String,
    val mediaSubItemsCount: Int,
    val mediaTotalJoiners: Int,
    val mediaDuration: Int,
    val mediaDurationType: String,
    val mediaLengthSec: Int,
    val mediaProgressSec: Int,
    val isMediaFree: Boolean,
    val isMediaNew: Boolean,
    val isMediaFavorite: Boolean,
    val totalStorageSize: Double = 0.0,
    val downloadProgress: Int = 0,
    val downloadedTimestamp: Long = 0L,
    val mediaOrderPosition: Int = 0,
)
