package com.briroria.tappingsolution.database

import androidx.room.RoomDatabase

/**
 * Room database for actions recorded while offline.
 *
 * Exposes DAOs:
 * - [ItemPlayActionDao]
 * - [AudiobookProgressActionDao]
 * - [FavoriteActionDao]
 * - [RemoveDownloadActionDao]
 * - [ChallengeCompletedActionDao]
 */

abstract class OfflineActionsDatabase : RoomDatabase() {
    /**
     * OfflineActionsDatabase_Impl implements these, building each DAO on first access and reusing
     * it afterwards.
     */
    abstract val itemPlayActionDao: ItemPlayActionDao
    abstract val audiobookProgressActionDao: AudiobookProgressActionDao
    abstract val favoriteActionDao: FavoriteActionDao
    abstract val removeDownloadActionDao: RemoveDownloadActionDao
    abstract val challengeCompletedActionDao: ChallengeCompletedActionDao

}
