/*
 * Backs the audiobook-progress queue with SQL on the OfflineAudiobookProgressAction table. Writes
 * run through performSuspending as write transactions, and reads run as read-only calls outside a
 * transaction. The insert adapter binds each entity field to a numbered placeholder, and getAll
 * rebuilds each row through the entity's positional constructor. The INSERT column list, the bind
 * indices and the constructor argument order must therefore stay in step.
 */
package com.briroria.tappingsolution.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.meditation.session.OfflineAudiobookProgressAction

/**
 * Room-style implementation of [AudiobookProgressActionDao] over the
 * `OfflineAudiobookProgressAction` table.
 */
class AudiobookProgressActionDao_Impl(private val __db: RoomDatabase) : AudiobookProgressActionDao {
  private val __insertAdapterOfOfflineAudiobookProgressAction = object : EntityInsertAdapter<OfflineAudiobookProgressAction>() {
    // nullif(?, 0) turns an id of 0 into NULL, so a not-yet-saved action with id 0 gets a key
    // picked by SQLite, while a nonzero id overwrites the stored row with that id.
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `OfflineAudiobookProgressAction` (`id`,`subcategoryId`,`subcategoryProgress`,`sessionId`,`sessionProgress`,`chapterSec`,`chapterCompleted`,`subcategoryTitle`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: OfflineAudiobookProgressAction) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.subcategoryId.toLong())
      statement.bindLong(3, entity.subcategoryProgress.toLong())
      statement.bindLong(4, entity.sessionId.toLong())
      statement.bindLong(5, entity.sessionProgress.toLong())
      statement.bindLong(6, entity.chapterSec.toLong())
      statement.bindLong(7, entity.chapterCompleted.toLong())
      // subcategoryTitle is the only nullable field here, and a null title is written as SQL NULL
      // instead of being bound as text.
      entity.subcategoryTitle?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
      statement.bindLong(9, entity.timestamp)
    }
  }

  private val __deleteAdapterOfOfflineAudiobookProgressAction = OfflineActionDeletionAdapter(0)

  override suspend fun insert(action: OfflineAudiobookProgressAction) = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOfflineAudiobookProgressAction.insert(_connection, action)
  }

  override suspend fun getAll(): List<OfflineAudiobookProgressAction> = performSuspending(__db, true, false) { _connection ->
    val _stmt = _connection.prepare("SELECT * FROM `OfflineAudiobookProgressAction`")
    try {
      // Column indices are resolved once, before stepping through rows; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      val _id = getColumnIndexOrThrow(_stmt, "id")
      val _subcategoryId = getColumnIndexOrThrow(_stmt, "subcategoryId")
      val _subcategoryProgress = getColumnIndexOrThrow(_stmt, "subcategoryProgress")
      val _sessionId = getColumnIndexOrThrow(_stmt, "sessionId")
      val _sessionProgress = getColumnIndexOrThrow(_stmt, "sessionProgress")
      val _chapterSec = getColumnIndexOrThrow(_stmt, "chapterSec")
      val _chapterCompleted = getColumnIndexOrThrow(_stmt, "chapterCompleted")
      val _subcategoryTitle = getColumnIndexOrThrow(_stmt, "subcategoryTitle")
      val _timestamp = getColumnIndexOrThrow(_stmt, "timestamp")
      val _result = mutableListOf<OfflineAudiobookProgressAction>()
      // The query has no ORDER BY, so rows come back in no set order, and an empty table gives an
      // empty list.
      while (_stmt.step()) {
        _result.add(OfflineAudiobookProgressAction(
            _stmt.getLong(_id).toInt(),
            _stmt.getLong(_subcategoryId).toInt(),
            _stmt.getLong(_subcategoryProgress).toInt(),
            _stmt.getLong(_sessionId).toInt(),
            _stmt.getLong(_sessionProgress).toInt(),
            _stmt.getLong(_chapterSec).toInt(),
            _stmt.getLong(_chapterCompleted).toInt(),
            if (_stmt.isNull(_subcategoryTitle)) null else _stmt.getText(_subcategoryTitle),
            _stmt.getLong(_timestamp)))
      }
      _result
    } finally {
      // Closing in finally releases the statement even when a column lookup or a row mapping
      // throws.
      _stmt.close()
    }
  }

  override suspend fun delete(action: OfflineAudiobookProgressAction) = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfOfflineAudiobookProgressAction.handle(_connection, action)
    // Unit makes delete return Unit, as the interface declares, whatever handle returns.
    Unit
  }
}
