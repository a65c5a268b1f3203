/*
 * Declares the queue operations on stored offline audiobook-progress actions: add or overwrite
 * one, read them all, and remove one once it is handled. Each is a suspend call, so callers run it
 * from a coroutine.
 */
package com.briroria.tappingsolution.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.meditation.session.OfflineAudiobookProgressAction

/**
 * Queue of OfflineAudiobookProgressAction rows in OfflineActionsDatabase, drained by OfflineRequestManager.
 */
@Dao
interface AudiobookProgressActionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(action: OfflineAudiobookProgressAction)

    @Query("SELECT * FROM `OfflineAudiobookProgressAction`")
    suspend fun getAll(): List<OfflineAudiobookProgressAction>

    @Delete
    suspend fun delete(action: OfflineAudiobookProgressAction)
}
