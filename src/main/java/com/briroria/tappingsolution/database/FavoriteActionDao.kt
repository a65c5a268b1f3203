/*
 * Declares suspend insert-or-overwrite, list-all and delete calls for queued offline favorite
 * changes kept in the OfflineFavoriteAction table.
 */
package com.briroria.tappingsolution.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.meditation.session.OfflineFavoriteAction

/**
 * Queue of OfflineFavoriteAction rows in OfflineActionsDatabase, drained by OfflineRequestManager.
 */
@Dao
interface FavoriteActionDao {
    /**
     * With REPLACE, inserting a row whose key is already queued overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(action: OfflineFavoriteAction)

    @Query("SELECT * FROM `OfflineFavoriteAction`")
    suspend fun getAll(): List<OfflineFavoriteAction>

    @Delete
    suspend fun delete(action: OfflineFavoriteAction)
}
