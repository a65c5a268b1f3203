/*
 * Maps ChallengeCompletedEntity to and from the OfflineChallengeCompletedAction table in the same
 * way as the other offline-action DAOs. An insert adapter binds fields to the INSERT OR REPLACE
 * placeholders, getAll rebuilds entities row by row, and a shared deletion adapter removes one
 * entity. In this table the key column id comes fourth, after the three content ids.
 */
package com.briroria.tappingsolution.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.meditation.session.ChallengeCompletedEntity

/**
 * Room-style implementation of [ChallengeCompletedActionDao] over the
 * `OfflineChallengeCompletedAction` table.
 */
class ChallengeCompletedActionDao_Impl(private val __db: RoomDatabase) : ChallengeCompletedActionDao {
  private val __insertAdapterOfChallengeCompletedEntity = object : EntityInsertAdapter<ChallengeCompletedEntity>() {
    // The fourth placeholder is id, wrapped in nullif so that an id of 0 becomes NULL and SQLite
    // picks the key; bind index 4 must stay on entity.id.
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `OfflineChallengeCompletedAction` (`challengeId`,`categoryId`,`subCategoryId`,`id`,`timestamp`) VALUES (?,?,?,nullif(?, 0),?)"

    override fun bind(statement: SQLiteStatement, entity: ChallengeCompletedEntity) {
      statement.bindLong(1, entity.challengeId.toLong())
      statement.bindLong(2, entity.categoryId.toLong())
      statement.bindLong(3, entity.subCategoryId.toLong())
      statement.bindLong(4, entity.id.toLong())
      statement.bindLong(5, entity.timestamp)
    }
  }

  private val __deleteAdapterOfChallengeCompletedEntity = OfflineActionDeletionAdapter(1)

  override suspend fun insert(action: ChallengeCompletedEntity) = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChallengeCompletedEntity.insert(_connection, action)
  }

  /**
   * Runs read-only and outside a transaction, returning every queued row, or an empty list when
   * nothing is queued.
   */
  override suspend fun getAll(): List<ChallengeCompletedEntity> = performSuspending(__db, true, false) { _connection ->
    val _stmt = _connection.prepare("SELECT * FROM `OfflineChallengeCompletedAction`")
    try {
      val _challengeId = getColumnIndexOrThrow(_stmt, "challengeId")
      val _categoryId = getColumnIndexOrThrow(_stmt, "categoryId")
      val _subCategoryId = getColumnIndexOrThrow(_stmt, "subCategoryId")
      val _id = getColumnIndexOrThrow(_stmt, "id")
      val _timestamp = getColumnIndexOrThrow(_stmt, "timestamp")
      val _result = mutableListOf<ChallengeCompletedEntity>()
      while (_stmt.step()) {
        // The constructor is positional: challengeId, categoryId, subCategoryId, id, timestamp, in
        // the same order as the column indices resolved above.
        _result.add(ChallengeCompletedEntity(
            _stmt.getLong(_challengeId).toInt(),
            _stmt.getLong(_categoryId).toInt(),
            _stmt.getLong(_subCategoryId).toInt(),
            _stmt.getLong(_id).toInt(),
            _stmt.getLong(_timestamp)))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  override suspend fun delete(action: ChallengeCompletedEntity) = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfChallengeCompletedEntity.handle(_connection, action)
    Unit
  }
}
