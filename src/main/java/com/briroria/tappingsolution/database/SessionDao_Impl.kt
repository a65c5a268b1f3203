/*
 * Stores and loads a user's sessions together with their authors and the tapping points linked to
 * them through SessionsTappingPointsEntity. Single-row writes hand an entity to one of four
 * AdapterHelper instances on a writable connection. Bulk deletes, the favorite flag and the
 * download list use raw SQL bound by position. Full session reads go through SessionQuery, which
 * receives this DAO and calls loadAuthorsMap and loadTappingPointsMap to fill key-to-relation maps
 * with batched IN queries. insertSessionWithDetails runs the interface's default body in one
 * transaction, and getAllDownloaded combines getDownloadRecords with one getSession call per
 * record.
 */
package com.briroria.tappingsolution.database

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import app.meditation.session.AuthorEntity
import app.meditation.session.SessionDetailRow
import app.meditation.session.SessionEntity
import app.meditation.session.TappingPointEntity

@Suppress("CAST_NEVER_SUCCEEDS", "LocalVariableName", "RemoveExplicitTypeArguments", "SimplifyWhenWithBooleanConstantCondition", "UNCHECKED_CAST", "UnusedVariable", "UNNECESSARY_NOT_NULL_ASSERTION", "unused")
public class SessionDao_Impl(db: RoomDatabase) : SessionDao {
  private val database: RoomDatabase = db

  private val insertionAdapterOfSessionEntity: AdapterHelper = AdapterHelper(9)

  private val insertionAdapterOfSessionTappingPointCrossRef: AdapterHelper
      = AdapterHelper(10)

  private val deletionAdapterOfSessionTappingPointCrossRef:
      AdapterHelper = AdapterHelper(11)

  private val upsertionAdapterOfSessionTappingPointCrossRef:
      AdapterHelper = AdapterHelper(12)

  // Adapters 9 to 12 hold, in order, sessions, authors, session-to-tapping-point links and
  // tapping points (as the merged insert lambdas pair them); the field names above do not say so.
  public override fun upsertSessionEntity(session: SessionEntity): Unit =
      performBlocking(database, false, true) { _connection ->
    insertionAdapterOfSessionEntity.insert(_connection, session)
  }

  /**
   * Each write below passes read-only false and transaction true, so it runs as its own
   * transaction on a writable connection; unlike upsertSessionEntity, these suspend instead of
   * blocking the calling thread.
   */
  public override suspend fun insertAuthor(author: AuthorEntity): Unit =
      performSuspending(database, false, true) { _connection ->
    insertionAdapterOfSessionTappingPointCrossRef.insert(_connection, author)
  }

  /**
   * Each call writes one link row, so a session with several tapping points needs one call per
   * point.
   */
  public override suspend fun insertSessionDetail(detail: SessionDetailRow): Unit =
      performSuspending(database, false, true) { _connection ->
    deletionAdapterOfSessionTappingPointCrossRef.insert(_connection, detail)
  }

  public override suspend fun insertTappingPoint(tp: TappingPointEntity): Unit =
      performSuspending(database, false, true) { _connection ->
    upsertionAdapterOfSessionTappingPointCrossRef.insert(_connection, tp)
  }

  /**
   * These three bulk deletes carry no WHERE clause, so they empty their tables for every user, not
   * only one.
   */
  public override suspend fun deleteAllSessions(): Unit =
      performSuspending(database, false, true) { it.execSQL("DELETE FROM SessionEntity") }

  public override suspend fun deleteAllTappingPoints(): Unit =
      performSuspending(database, false, true) { it.execSQL("DELETE FROM TappingPointEntity") }

  /** SessionDetailRow's table is SessionsTappingPointsEntity. */
  public override suspend fun deleteAllSessionDetails(): Unit =
      performSuspending(database, false, true) { it.execSQL("DELETE FROM SessionsTappingPointsEntity") }

  /**
   * SessionQuery returns an untyped result, cast here to one nullable session. Mode 1 goes with
   * this single-row cast, while getSessionsForSubcategory passes 0, with subcategoryId in the same
   * slot, and casts to a list.
   */
  public override suspend fun getSession(userId: Int, sessionId: Int): app.meditation.session.SessionWithDetails? =
      performSuspending(database, true, true, SessionQuery(userId, sessionId, this, 1)) as app.meditation.session.SessionWithDetails?

  public override suspend fun getSessionsForSubcategory(userId: Int, subcategoryId: Int): List<app.meditation.session.SessionWithDetails> =
      performSuspending(database, true, true, SessionQuery(userId, subcategoryId, this, 0)) as List<app.meditation.session.SessionWithDetails>

  /**
   * Makes one getSession read per record and drops any record whose lookup yields null; for
   * example, 3 records with one missing session return 2 entities, in record order.
   */
  public override suspend fun getAllDownloaded(userId: Int): List<SessionEntity> =
      getDownloadRecords(userId).mapNotNull { getSession(userId, it.sessionId)?.session }

  /**
   * Read-only and, unlike the other reads, not wrapped in a transaction; use closes the statement
   * on return or throw.
   */
  public override suspend fun getDownloadRecords(userId: Int): List<com.briroria.tappingsolution.models.downloads.AddDownloadSessionsBatch> =
      performSuspending(database, true, false) { c ->
    c.prepare("SELECT sessionId, subcategoryIsBook FROM SessionEntity WHERE userId = ?").use {
      // Binds the only placeholder, numbered from 1.
      it.bindLong(1, userId.toLong())
      val rows = ArrayList<com.briroria.tappingsolution.models.downloads.AddDownloadSessionsBatch>()
      // Column 0 is sessionId and column 1 is subcategoryIsBook, matching the SELECT order; both
      // are narrowed from Long to Int.
      while (it.step()) rows.add(com.briroria.tappingsolution.models.downloads.AddDownloadSessionsBatch(it.getLong(0).toInt(), it.getLong(1).toInt()))
      rows
    }
  }

  public override suspend fun deleteById(userId: Int, sessionId: Int): Unit =
      performSuspending(database, false, true) { c ->
    c.prepare("DELETE FROM SessionEntity WHERE userId = ? AND sessionId = ?").use {
      // A single step runs the DELETE; an unknown userId and sessionId pair deletes nothing.
      it.bindLong(1, userId.toLong()); it.bindLong(2, sessionId.toLong()); it.step()
    }
  }

  public override suspend fun updateFavorite(userId: Int, sessionId: Int, isFavorite: Boolean): Unit =
      performSuspending(database, false, true) { c ->
    c.prepare("UPDATE SessionEntity SET sessionIsFavorite = ? WHERE userId = ? AND sessionId = ?").use {
      // The boolean is stored as 1 or 0, and the binds follow the three placeholders in order:
      // flag, userId, sessionId.
      it.bindLong(1, if (isFavorite) 1L else 0L); it.bindLong(2, userId.toLong()); it.bindLong(3, sessionId.toLong()); it.step()
    }
  }

  /** The relation loaders SessionQuery calls between its two passes over the session rows. */
  internal fun loadAuthorsMap(_connection: SQLiteConnection, _map: LongSparseArray<AuthorEntity?>) =
      __fetchRelationshipAuthorEntityAsappAuthorEntity(_connection, _map as LongSparseArray<AuthorEntity>)

  /**
   * Keys are session ids, and each value is a list the caller creates beforehand; only keys that
   * have a list receive tapping points.
   */
  internal fun loadTappingPointsMap(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<TappingPointEntity>>) =
      __fetchRelationshipTappingPointEntityAsappTappingPointEntity(_connection, _map)

  public override suspend fun insertSessionWithDetails(
    sessionEntity: SessionEntity,
    authorEntity: AuthorEntity?,
    tappingPoints: List<TappingPointEntity>,
  ) {
    // The default body's inserts commit together; if any of them throws, none stay written.
    return performInTransactionSuspending(database) {
      super@SessionDao_Impl.insertSessionWithDetails(sessionEntity, authorEntity, tappingPoints)
    }
  }

  /**
   * The keyed author lookup that loadAuthorsMap exposes: keys come in with null values, and
   * authors are written back in place of the nulls.
   */
  private fun __fetchRelationshipAuthorEntityAsappAuthorEntity(_connection: SQLiteConnection,
      _map: LongSparseArray<AuthorEntity>) {
    // An empty key set returns at once, so no IN () clause is built.
    if(_map.isEmpty()) {
      return
    }
    // recursiveFetchLongSparseArray splits large key sets into maps of at most 999 entries,
    // fetches each by a recursive call and merges them back; false says each key holds one entity,
    // not a list.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipAuthorEntityAsappAuthorEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `authorId`,`authorName`,`authorTitle`,`authorBio`,`authorImage`,`authorIsActive`,`authorNumSessions`,`authorFacebookUrl`,`authorTwitterUrl`,`authorInstagramUrl`,`authorSignature` FROM `AuthorEntity` WHERE `authorId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Placeholders are 1-based and are filled in the sparse array's ascending key order.
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "authorId")
      // If the result has no authorId column nothing can be matched, so every key keeps its null.
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed indices that mirror the column order in the SELECT text.
      val _columnIndexOfAuthorId: Int = 0
      val _columnIndexOfAuthorName: Int = 1
      val _columnIndexOfAuthorTitle: Int = 2
      val _columnIndexOfAuthorBio: Int = 3
      val _columnIndexOfAuthorImage: Int = 4
      val _columnIndexOfAuthorIsActive: Int = 5
      val _columnIndexOfAuthorNumSessions: Int = 6
      val _columnIndexOfAuthorFacebookUrl: Int = 7
      val _columnIndexOfAuthorTwitterUrl: Int = 8
      val _columnIndexOfAuthorInstagramUrl: Int = 9
      val _columnIndexOfAuthorSignature: Int = 10
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_itemKeyIndex)
        // Only ids the caller asked for are stored; any other returned row is ignored.
        if (_map.containsKey(_key)) {
          val _tmpRelation: AuthorEntity
          val _tmpAuthorId: Int
          _tmpAuthorId = _stmt.getLong(_columnIndexOfAuthorId).toInt()
          val _tmpAuthorName: String
          _tmpAuthorName = _stmt.getText(_columnIndexOfAuthorName)
          val _tmpAuthorTitle: String
          _tmpAuthorTitle = _stmt.getText(_columnIndexOfAuthorTitle)
          val _tmpAuthorBio: String
          _tmpAuthorBio = _stmt.getText(_columnIndexOfAuthorBio)
          val _tmpAuthorImage: String
          _tmpAuthorImage = _stmt.getText(_columnIndexOfAuthorImage)
          val _tmpAuthorIsActive: Boolean
          // A nonzero stored value means true.
          _tmpAuthorIsActive = _stmt.getLong(_columnIndexOfAuthorIsActive).toInt() != 0
          val _tmpAuthorNumSessions: Int
          _tmpAuthorNumSessions = _stmt.getLong(_columnIndexOfAuthorNumSessions).toInt()
          val _tmpAuthorFacebookUrl: String
          _tmpAuthorFacebookUrl = _stmt.getText(_columnIndexOfAuthorFacebookUrl)
          val _tmpAuthorTwitterUrl: String
          _tmpAuthorTwitterUrl = _stmt.getText(_columnIndexOfAuthorTwitterUrl)
          val _tmpAuthorInstagramUrl: String
          _tmpAuthorInstagramUrl = _stmt.getText(_columnIndexOfAuthorInstagramUrl)
          val _tmpAuthorSignature: String
          _tmpAuthorSignature = _stmt.getText(_columnIndexOfAuthorSignature)
          _tmpRelation =
              AuthorEntity(_tmpAuthorId,_tmpAuthorName,_tmpAuthorTitle,_tmpAuthorBio,_tmpAuthorImage,_tmpAuthorIsActive,_tmpAuthorNumSessions,_tmpAuthorFacebookUrl,_tmpAuthorTwitterUrl,_tmpAuthorInstagramUrl,_tmpAuthorSignature)
          // Overwrites the placeholder for this author id.
          _map.put(_key, _tmpRelation)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each session id's list with the tapping points linked to it through
   * SessionsTappingPointsEntity. It appends rather than replaces, so the lists must exist before
   * the call.
   */
  private fun __fetchRelationshipTappingPointEntityAsappTappingPointEntity(_connection:
      SQLiteConnection, _map: LongSparseArray<MutableList<TappingPointEntity>>) {
    if(_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      // true tells the batching helper that the values are lists, so chunks of up to 999 session
      // ids are fetched separately and their lists merged back.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipTappingPointEntityAsappTappingPointEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The junction's sessionId is selected as the fourth column so that each joined row can be
    // routed to its session's list; with no ORDER BY, list order is whatever order SQLite returns.
    _stringBuilder.append("SELECT `TappingPointEntity`.`tappingPointId` AS `tappingPointId`,`TappingPointEntity`.`timestamp` AS `timestamp`,`TappingPointEntity`.`imageUrl` AS `imageUrl`,_junction.`sessionId` FROM `SessionsTappingPointsEntity` AS _junction INNER JOIN `TappingPointEntity` ON (_junction.`tappingPointId` = `TappingPointEntity`.`tappingPointId`)")
    _stringBuilder.append(" WHERE _junction.`sessionId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binds session ids, 1-based, in ascending key order.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // _junction.sessionId;
      val _itemKeyIndex: Int = 3
      // Indices 0 to 2 follow the first three selected columns.
      val _columnIndexOfTappingPointId: Int = 0
      val _columnIndexOfTimestamp: Int = 1
      val _columnIndexOfImageUrl: Int = 2
      while (_stmt.step()) {
        val _key: Long
        _key = _stmt.getLong(_itemKeyIndex)
        // A session linked to three tapping points yields three rows with the same key, so its
        // list gains three entries; keys without a list are skipped.
        val _tmpRelation: MutableList<TappingPointEntity>? = _map.get(_key)
        if (_tmpRelation != null) {
          val _item_1: TappingPointEntity
          val _tmpTappingPointId: Int
          _tmpTappingPointId = _stmt.getLong(_columnIndexOfTappingPointId).toInt()
          val _tmpTimestamp: Int
          // The timestamp is narrowed from Long to Int.
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          _item_1 =
              TappingPointEntity(_tmpTappingPointId,_tmpTimestamp,_tmpImageUrl)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      // Closing in finally releases the statement even when a read fails.
      _stmt.close()
    }
  }
}
