/*
 * Declares the suspend operations on queued download removals: insert one or many, each replacing
 * a stored row with the same key; list all; delete one; and clear the whole table with a single
 * DELETE.
 */
package com.briroria.tappingsolution.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.meditation.session.OfflineRemoveDownloadAction

/**
 * Queue of OfflineRemoveDownloadAction rows in OfflineActionsDatabase, drained by OfflineRequestManager.
 */
@Dao
interface RemoveDownloadActionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(action: OfflineRemoveDownloadAction)

    @Query("SELECT * FROM `OfflineRemoveDownloadAction`")
    suspend fun getAll(): List<OfflineRemoveDownloadAction>

    @Delete
    suspend fun delete(action: OfflineRemoveDownloadAction)

    /**
     * With REPLACE, a duplicate id, whether within the list or already queued, overwrites the
     * stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(actions: List<OfflineRemoveDownloadAction>)

    @Query("DELETE FROM `OfflineRemoveDownloadAction`")
    suspend fun deleteAll()
}
