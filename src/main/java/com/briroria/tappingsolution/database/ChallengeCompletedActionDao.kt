/*
 * Declares the suspend queue operations on stored challenge-completed actions in the
 * OfflineChallengeCompletedAction table: insert or overwrite one, list them all, and delete one
 * after it has been handled.
 */
package com.briroria.tappingsolution.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.meditation.session.ChallengeCompletedEntity

/**
 * Queue of ChallengeCompletedEntity rows in OfflineActionsDatabase, drained by OfflineRequestManager.
 */
@Dao
interface ChallengeCompletedActionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(action: ChallengeCompletedEntity)

    @Query("SELECT * FROM `OfflineChallengeCompletedAction`")
    suspend fun getAll(): List<ChallengeCompletedEntity>

    @Delete
    suspend fun delete(action: ChallengeCompletedEntity)
}
