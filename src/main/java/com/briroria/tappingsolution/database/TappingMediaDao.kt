/*
 * Reads and writes TappingMediaEntity rows through performSuspending. Reads run read-only without
 * a transaction, and writes run writable inside one. Most statements live in action classes such
 * as TappingMediaAction and UpdateMediaDownloadProgressAction, which the DAO builds with the key
 * and hands over as the connection block.
 */
package com.briroria.tappingsolution.database

import androidx.room.RoomDatabase
import androidx.sqlite.execSQL
import com.briroria.tappingsolution.database.entities.TappingMediaEntity

class TappingMediaDao(val __db: RoomDatabase) {
    val __insertAdapterOfTappingMediaEntity: AdapterHelper = AdapterHelper(14)

    suspend fun getMediaEntity(
        userId: Int,
        mediaId: Int,
        mediaType: String,
    ): TappingMediaEntity? {
        val _connectionFunction = TappingMediaAction(
            userId,
            mediaId,
            0,
            mediaType
        )
        // The action's Any? result is cast here; kind 0 yields a TappingMediaEntity or null.
        return androidx.room.util.performSuspending(
            __db,
            true,
            false,
            _connectionFunction
        ) as TappingMediaEntity?
    }

    suspend fun insertMediaEntity(entity: TappingMediaEntity) =
        androidx.room.util.performSuspending(__db, false, true) { __insertAdapterOfTappingMediaEntity.insert(it, entity) }

    /**
     * Returns once the UPDATE has stepped, with no count of changed rows; a key that matches
     * nothing is silent.
     */
    suspend fun updateMediaDownloadProgress(progress: Int, size: Double, userId: Int, mediaId: Int, mediaType: String) =
        androidx.room.util.performSuspending(__db, false, true, UpdateMediaDownloadProgressAction(progress, size, userId, mediaId, mediaType))

    suspend fun updateFavorite(action: UpdateMediaFavoriteAction) =
        androidx.room.util.performSuspending(__db, false, true, action)

    /** Removes the media row (TappingMediaAction's delete); returns the rows removed. */
    suspend fun deleteMediaEntity(userId: Int, mediaId: Int, mediaType: String): Int =
        androidx.room.util.performSuspending(__db, false, true, TappingMediaAction(userId, mediaId, 1, mediaType)) as Int

    /** The user's media rows, by the keys TappingMediaAction reads one row with. */
    suspend fun getAll(userId: Int): List<TappingMediaEntity> {
        val keys = androidx.room.util.performSuspending(__db, true, false) { c ->
            c.prepare("SELECT mediaId, mediaType FROM TappingMediaEntity WHERE userId = ?").use {
                it.bindLong(1, userId.toLong())
                val rows = ArrayList<Pair<Int, String>>()
                while (it.step()) rows.add(it.getLong(0).toInt() to it.getText(1))
                rows
            }
        }
        // Each key is fetched again with its own read call, so N keys cost N+1 reads. A row
        // removed between the two steps is dropped by mapNotNull.
        return keys.mapNotNull { (id, type) -> getMediaEntity(userId, id, type) }
    }

    suspend fun clearAll() = androidx.room.util.performSuspending(__db, false, true) {
        // Deletes the rows of every user, not only those of one userId.
        it.execSQL("DELETE FROM TappingMediaEntity")
    }
}
