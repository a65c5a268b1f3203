/*
 * Stores and reads queued item-play actions in the OfflineItemPlayAction table. Inserts and
 * deletes are handed to shared adapters inside write transactions, and getAll decodes each row
 * field by field.
 */
package com.briroria.tappingsolution.database

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.meditation.session.OfflineItemPlayAction

/**
 * Room-style implementation of [ItemPlayActionDao] over the `OfflineItemPlayAction` table.
 */
class ItemPlayActionDao_Impl(private val __db: RoomDatabase) : ItemPlayActionDao {
  private val __insertAdapterOfOfflineItemPlayAction = AdapterHelper(7)

  private val __deleteAdapterOfOfflineItemPlayAction = OfflineActionDeletionAdapter(3)

  override suspend fun insert(action: OfflineItemPlayAction) = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOfflineItemPlayAction.insert(_connection, action)
  }

  /**
   * Runs read-only and outside a transaction. There is no ORDER BY, so rows come in no set order,
   * and the result is an empty list when nothing is queued.
   */
  override suspend fun getAll(): List<OfflineItemPlayAction> = performSuspending(__db, true, false) { _connection ->
    val _stmt = _connection.prepare("SELECT * FROM `OfflineItemPlayAction`")
    try {
      val _id = getColumnIndexOrThrow(_stmt, "id")
      val _mediaId = getColumnIndexOrThrow(_stmt, "mediaId")
      val _categoryId = getColumnIndexOrThrow(_stmt, "categoryId")
      // subCategoryId, startStress and endStress may be NULL in the table. Each is checked with
      // isNull, so a missing value becomes null instead of 0.
      val _subCategoryId = getColumnIndexOrThrow(_stmt, "subCategoryId")
      val _startStress = getColumnIndexOrThrow(_stmt, "startStress")
      val _endStress = getColumnIndexOrThrow(_stmt, "endStress")
      val _secondsMeditated = getColumnIndexOrThrow(_stmt, "secondsMeditated")
      // sessionCompleted is an integer flag; a nonzero value reads as true.
      val _sessionCompleted = getColumnIndexOrThrow(_stmt, "sessionCompleted")
      val _mediaType = getColumnIndexOrThrow(_stmt, "mediaType")
      val _timestamp = getColumnIndexOrThrow(_stmt, "timestamp")
      val _result = mutableListOf<OfflineItemPlayAction>()
      while (_stmt.step()) {
        // The arguments are positional and must follow the constructor's order: id, mediaId,
        // categoryId, subCategoryId, startStress, endStress, secondsMeditated, sessionCompleted,
        // mediaType, timestamp.
        _result.add(OfflineItemPlayAction(
            _stmt.getLong(_id).toInt(),
            _stmt.getLong(_mediaId).toInt(),
            _stmt.getLong(_categoryId).toInt(),
            if (_stmt.isNull(_subCategoryId)) null else _stmt.getLong(_subCategoryId).toInt(),
            if (_stmt.isNull(_startStress)) null else _stmt.getLong(_startStress).toInt(),
            if (_stmt.isNull(_endStress)) null else _stmt.getLong(_endStress).toInt(),
            _stmt.getLong(_secondsMeditated).toInt(),
            _stmt.getLong(_sessionCompleted) != 0L,
            _stmt.getText(_mediaType),
            _stmt.getLong(_timestamp)))
      }
      _result
    } finally {
      // Closed in finally, so the statement is released even if decoding a row throws.
      _stmt.close()
    }
  }

  override suspend fun delete(action: OfflineItemPlayAction) = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfOfflineItemPlayAction.handle(_connection, action)
    Unit
  }
}
