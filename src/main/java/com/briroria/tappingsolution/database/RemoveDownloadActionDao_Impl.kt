/*
 * Keeps queued download removals, each row holding only an id. Single and bulk inserts share one
 * insert adapter, and delete matches the id with its own statement. deleteAll runs a plain DELETE,
 * and getAll rebuilds each row from that one column.
 */
package com.briroria.tappingsolution.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import app.meditation.session.OfflineRemoveDownloadAction

/**
 * Room-style implementation of [RemoveDownloadActionDao] over the `OfflineRemoveDownloadAction`
 * table; the session id is the key, so queueing the same id twice keeps one row.
 */
class RemoveDownloadActionDao_Impl(private val __db: RoomDatabase) : RemoveDownloadActionDao {
  private val __insertAdapterOfOfflineRemoveDownloadAction = AdapterHelper(8)

  /**
   * Deletes by id alone, the only column the entity carries here; deleting an id that is not
   * queued changes no rows.
   */
  private val __deleteAdapterOfOfflineRemoveDownloadAction = object : EntityDeleteOrUpdateAdapter<OfflineRemoveDownloadAction>() {
    override fun createQuery(): String = "DELETE FROM `OfflineRemoveDownloadAction` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: OfflineRemoveDownloadAction) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  override suspend fun insert(action: OfflineRemoveDownloadAction) = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOfflineRemoveDownloadAction.insert(_connection, action)
  }

  /**
   * The whole list is written inside one transaction, so an exception partway through rolls back
   * the rows this call already inserted.
   */
  override suspend fun insertAll(actions: List<OfflineRemoveDownloadAction>) = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOfflineRemoveDownloadAction.insert(_connection, actions)
  }

  override suspend fun getAll(): List<OfflineRemoveDownloadAction> = performSuspending(__db, true, false) { _connection ->
    val _stmt = _connection.prepare("SELECT * FROM `OfflineRemoveDownloadAction`")
    try {
      val _id = getColumnIndexOrThrow(_stmt, "id")
      val _result = mutableListOf<OfflineRemoveDownloadAction>()
      while (_stmt.step()) {
        _result.add(OfflineRemoveDownloadAction(_stmt.getLong(_id).toInt()))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  override suspend fun delete(action: OfflineRemoveDownloadAction) = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfOfflineRemoveDownloadAction.handle(_connection, action)
    Unit
  }

  /**
   * Clears the table in one statement with no bindings, run as a write transaction like the other
   * writes.
   */
  override suspend fun deleteAll() = performSuspending(__db, false, true) { _connection ->
    _connection.execSQL("DELETE FROM `OfflineRemoveDownloadAction`")
  }
}
