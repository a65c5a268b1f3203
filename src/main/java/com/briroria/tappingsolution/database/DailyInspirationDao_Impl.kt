/*
 * Reads every daily inspiration row with its author, and runs the two multi-step inserts from the
 * interface's default bodies inside a Room transaction. The read works in two passes. It first
 * scans DailyInspirationEntity and records each distinct authorId as a null-valued key in a
 * LongSparseArray. One batched IN query over AuthorEntity then fills those keys, and each row is
 * paired with its author. The two AdapterHelper fields are public so that ReadRelationsAction can
 * call insert on them with a connection.
 */
package com.briroria.tappingsolution.database

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.meditation.session.AuthorEntity
import app.meditation.session.DailyInspirationEntity
import app.meditation.session.DailyInspirationWithAuthor

@Suppress("CAST_NEVER_SUCCEEDS", "LocalVariableName", "RemoveExplicitTypeArguments", "SimplifyWhenWithBooleanConstantCondition", "UNCHECKED_CAST", "UnusedVariable", "UNNECESSARY_NOT_NULL_ASSERTION", "unused")
public class DailyInspirationDao_Impl(db: RoomDatabase) : DailyInspirationDao {
  internal val database: RoomDatabase = db

  /**
   * ReadRelationsAction uses this adapter for every mode except 0.
   */
  public val dailyInspirationAdapter: AdapterHelper = AdapterHelper(0)

  /**
   * ReadRelationsAction uses this adapter when its mode is 0.
   */
  public val authorInsertionAdapter: AdapterHelper = AdapterHelper(1)

  public override suspend fun insertDailyInspirationWithAuthor(dailyInspiration: DailyInspirationEntity,
      author: AuthorEntity) {
    // Wrapping the super call makes the default body's writes commit together; if either throws,
    // the transaction rolls back and neither row stays written.
    return performInTransactionSuspending(database) {
      super@DailyInspirationDao_Impl.insertDailyInspirationWithAuthor(dailyInspiration, author)
    }
  }

  public override suspend fun clearAndInsertDailyInspirationsWithAuthors(dailyInspirations:
      List<DailyInspirationEntity>, authors: List<AuthorEntity>) {
    // Same wrapping, so the clearing and the refill commit together or not at all.
    return performInTransactionSuspending(database) {
      super@DailyInspirationDao_Impl.clearAndInsertDailyInspirationsWithAuthors(dailyInspirations, authors)
    }
  }

  /**
   * Runs read-only inside a transaction, so the inspiration scan and the author lookup see the
   * same data.
   */
  public override suspend fun getDailyInspirationsWithAuthors(): List<DailyInspirationWithAuthor> =
      performSuspending(database, true, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM DailyInspirationEntity")
    try {
      // getColumnIndexOrThrow throws if any listed column is absent, and _cols keeps this list's
      // order. The positions passed to _int and getText below must match it; for example, index 10
      // is authorId.
      val _cols = listOf("dailyReflectionId", "title", "imageUrl", "audioUrl", "isPremium", "dateEpoch",
          "day", "audioLength", "deeplinkImageUrl", "deeplinkUrl", "authorId", "favorite")
          .map { getColumnIndexOrThrow(_stmt, it) }
      val _authors = LongSparseArray<AuthorEntity?>()
      val _rows = mutableListOf<DailyInspirationEntity>()
      while (_stmt.step()) {
        // Integer columns are read as Long and narrowed to Int, so a stored value beyond Int range
        // wraps instead of failing.
        val _int = { i: Int -> _stmt.getLong(_cols[i]).toInt() }
        val _row = DailyInspirationEntity(_int(0), _stmt.getText(_cols[1]), _stmt.getText(_cols[2]),
            _stmt.getText(_cols[3]), _int(4), _int(5), _int(6), _int(7), _stmt.getText(_cols[8]),
            _stmt.getText(_cols[9]), _int(10), _int(11))
        // Only the keys matter here: the null is a placeholder that the author fetch overwrites.
        // Repeated ids collapse, so rows with authorId 3, 3 and 7 give two keys and a
        // two-placeholder IN query.
        _authors.put(_row.authorId.toLong(), null)
        _rows.add(_row)
      }
      // The cast changes only the declared value type; keys with no matching AuthorEntity row keep
      // their null.
      __fetchRelationshipAuthorEntityAsappAuthorEntity(_connection, _authors as LongSparseArray<AuthorEntity>)
      // Any row whose author stayed null makes error throw, so the whole call fails instead of
      // returning a partial list; results keep the scan order.
      _rows.map { _row ->
        DailyInspirationWithAuthor(_row, _authors.get(_row.authorId.toLong())
            ?: error("Relationship item 'author' was expected to be NOT NULL but is NULL in @Relation involving a parent column named 'authorId' and entityColumn named 'authorId'."))
      }
    } finally {
      // Closing in finally releases the statement even when a column lookup or the missing-author
      // error throws.
      _stmt.close()
    }
  }

  private fun __fetchRelationshipAuthorEntityAsappAuthorEntity(_connection: SQLiteConnection,
      _map: LongSparseArray<AuthorEntity>) {
    // No rows means no keys, so no empty IN () query is prepared.
    if(_map.isEmpty()) {
      return
    }
    // Above 999 keys, recursiveFetchLongSparseArray feeds this method maps of at most 999 entries
    // and copies their results back; for example, 2,500 authors become queries of 999, 999 and 502
    // keys. The false flag marks single-valued entries.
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
    // SQLite parameters are numbered from 1, and keys are bound in the sparse array's ascending
    // key order.
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "authorId")
      // Without an authorId column no result row can be matched to a key, so every placeholder
      // stays null.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the SELECT list above, so reordering that list means
      // renumbering them.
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
        // A returned id that was not requested is skipped.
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
          // Any nonzero stored value counts as active.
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
          // Replaces the key's null placeholder with the built author, which
          // getDailyInspirationsWithAuthors then reads back by authorId.
          _map.put(_key, _tmpRelation)
        }
      }
    } finally {
      _stmt.close()
    }
  }
}
