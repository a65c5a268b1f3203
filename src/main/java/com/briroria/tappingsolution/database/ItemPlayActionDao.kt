/*
 * Declares the suspend operations for the queue of offline item-play actions: insert one,
 * replacing any stored row with the same key; read back every queued row; and delete one.
 */
package com.briroria.tappingsolution.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.meditation.session.OfflineItemPlayAction

/**
 * Queue of OfflineItemPlayAction rows in OfflineActionsDatabase, drained by OfflineRequestManager.
 */
@Dao
interface ItemPlayActionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(action: OfflineItemPlayAction)

    @Query("SELECT * FROM `OfflineItemPlayAction`")
    suspend fun getAll(): List<OfflineItemPlayAction>

    @Delete
    suspend fun delete(action: OfflineItemPlayAction)
}
