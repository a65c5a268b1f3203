/*
 * Reads and writes queued favorite changes. Inserts and deletes go through shared adapter objects
 * inside write transactions, and getAll maps each row of the table to an OfflineFavoriteAction.
 */
package com.briroria.tappingsolution.database

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.meditation.session.OfflineFavoriteAction

/**
 * Room-style implementation of [FavoriteActionDao] over the `OfflineFavoriteAction` table. The
 * key is (mediaType, mediaId), so a later toggle of the same item replaces the earlier row.
 */
class FavoriteActionDao_Impl(private val __db: RoomDatabase) : FavoriteActionDao {
  private val __insertAdapterOfOfflineFavoriteAction = AdapterHelper(6)

  private val __deleteAdapterOfOfflineFavoriteAction = OfflineActionDeletionAdapter(2)

  override suspend fun insert(action: OfflineFavoriteAction) = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOfflineFavoriteAction.insert(_connection, action)
  }

  /**
   * Runs read-only and outside a transaction; an empty table gives an empty list.
   */
  override suspend fun getAll(): List<OfflineFavoriteAction> = performSuspending(__db, true, false) { _connection ->
    val _stmt = _connection.prepare("SELECT * FROM `OfflineFavoriteAction`")
    try {
      val _mediaType = getColumnIndexOrThrow(_stmt, "mediaType")
      val _mediaId = getColumnIndexOrThrow(_stmt, "mediaId")
      // isFavorite is stored as an integer: any nonzero value reads back as true, and 0 reads back
      // as false.
      val _isFavorite = getColumnIndexOrThrow(_stmt, "isFavorite")
      val _result = mutableListOf<OfflineFavoriteAction>()
      while (_stmt.step()) {
        _result.add(OfflineFavoriteAction(
            _stmt.getText(_mediaType),
            _stmt.getLong(_mediaId).toInt(),
            _stmt.getLong(_isFavorite) != 0L))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  override suspend fun delete(action: OfflineFavoriteAction) = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfOfflineFavoriteAction.handle(_connection, action)
    Unit
  }
}
