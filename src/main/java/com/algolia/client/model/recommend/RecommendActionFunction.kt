/*
 * Passes a single untyped argument to one of 29 numbered actions, or to a fallback, chosen by the
 * index fixed at construction. Indices 0 to 6 forward the argument to functions on other objects.
 * Indices 7 to 24 treat it as an open SQLiteConnection and either empty one table or read every
 * row of one table into a list of model objects. Indices 25 to 28 only cast it, and 25 also turns
 * it into a String. Any other index treats it as a GraphicsLayerScope. The argument must have the
 * type the chosen branch casts to, or a ClassCastException is thrown before any work is done.
 */
package com.algolia.client.model.recommend

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import com.algolia.client.model.search.DictionaryEntrySerializer
import com.algolia.client.model.search.ErrorBaseSerializer
import com.algolia.client.model.search.HitSerializer
import com.algolia.client.model.search.SearchResponseSerializer
import com.algolia.client.model.search.SearchSynonymsResponseSerializer
import com.algolia.client.transport.internal.KtorRequester
import app.meditation.session.ChallengeCompletedEntity
import app.meditation.session.DailyInspirationListHeader
import app.meditation.session.OfflineAudiobookProgressAction
import app.meditation.session.OfflineFavoriteAction
import app.meditation.session.OfflineItemPlayAction
import app.meditation.session.OfflineRemoveDownloadAction
import deck.analytics.CardDeckAction
import serial.descriptors.a_2

/**
 * Runs one of several unrelated single-argument lambdas, selected by [index].
 */
class RecommendActionFunction(
    val index: Int,
) : Function1<Any?, Any?> {

    /**
     * The result type depends on the branch: Unit for plain deletes, casts and the fallback, a
     * MutableList for table reads, an Int for indices 20 to 24, a String for 25, and whatever the
     * forwarded call returns for 0 to 6. Callers must cast the result themselves.
     */
    override fun invoke(builder: Any?) = when(index) {
        // Indices 0 to 5 cast the argument to a_2 before forwarding it, so any other type fails at
        // the cast, not inside the called function.
        0 -> RecommendHitSerializer.a(builder as a_2)
        1 -> DictionaryEntrySerializer.a(builder as a_2)
        2 -> ErrorBaseSerializer.a(builder as a_2)
        3 -> HitSerializer.a(builder as a_2)
        4 -> SearchResponseSerializer.a(builder as a_2)
        5 -> SearchSynonymsResponseSerializer.a(builder as a_2)
        // Unlike indices 0 to 5, this branch forwards the argument without a cast.
        6 -> KtorRequester.a(builder)
        7 -> {
            // No transaction is started here, so grouping this delete with other writes is left to
            // the caller.
            val db = builder as SQLiteConnection
            // use closes the prepared statement even if step throws. The DELETE has no WHERE
            // clause, so a single step removes every row of the table.
            db.prepare("DELETE FROM AuthorEntity").use { stmt ->
              stmt.step()
            }
          // The trailing Unit makes the branch yield Unit rather than the Boolean returned by
          // step.
          Unit
        }
        // Runs the same statement as index 7.
        8 -> {
            val db = builder as SQLiteConnection
            db.prepare("DELETE FROM AuthorEntity").use { stmt ->
              stmt.step()
            }
          Unit
        }
        9 -> {
            val db = builder as SQLiteConnection
            db.prepare("DELETE FROM DailyInspirationEntity").use { stmt ->
              stmt.step()
            }
          Unit
        }
        10 -> {
            val db = builder as SQLiteConnection
            db.prepare("DELETE FROM DailyInspirationDescriptionEntity").use { stmt ->
              stmt.step()
            }
          Unit
        }
        11 -> {
            val db = builder as SQLiteConnection
            // The SELECT has no ORDER BY, so rows come back in whatever order SQLite returns them.
            // An empty table gives an empty list.
            db.prepare("SELECT * FROM DailyInspirationDescriptionEntity").use { stmt ->
              val _columnIndexOfDailyInspirationDescriptionId =
                      getColumnIndexOrThrow(stmt, "dailyInspirationDescriptionId")
              // Each lookup throws if the named column is missing from the result set, so a
              // renamed column fails here before any row is read.
              val _columnIndexOfDailyInspirationListDescription =
                      getColumnIndexOrThrow(stmt, "dailyInspirationListDescription")
              val _columnIndexOfExpirationDate =
                      getColumnIndexOrThrow(stmt, "expirationDate")
              val _result = mutableListOf<DailyInspirationListHeader>()
              // Each call to step moves to the next row and returns false after the last one,
              // which ends the loop.
              while (stmt.step()) {
                val _item: DailyInspirationListHeader
                val _tmpDailyInspirationDescriptionId: Int
                // toInt keeps only the low 32 bits of the stored 64-bit value, so 4294967297
                // becomes 1.
                _tmpDailyInspirationDescriptionId = stmt.getLong(_columnIndexOfDailyInspirationDescriptionId).toInt()
                val _tmpDailyInspirationListDescription: String
                _tmpDailyInspirationListDescription = stmt.getText(_columnIndexOfDailyInspirationListDescription)
                _item = DailyInspirationListHeader(_tmpDailyInspirationDescriptionId,_tmpDailyInspirationListDescription)
                val _tmpExpirationDate: Long
                _tmpExpirationDate = stmt.getLong(_columnIndexOfExpirationDate)
                // expirationDate is not a constructor parameter, so it is set on the already-built
                // object before the object is added to the list.
                _item.expirationDate = _tmpExpirationDate
                _result.add(_item)
              }
              // The list is the value of use, and therefore of this branch. It is fully built
              // before the statement closes.
              _result
            }
        }
        12 -> {
            val db = builder as SQLiteConnection
            db.prepare("DELETE FROM FileReferenceEntity").use { stmt ->
              stmt.step()
            }
          Unit
        }
        13 -> {
            val db = builder as SQLiteConnection
            db.prepare("DELETE FROM DownloadedFileEntity").use { stmt ->
              stmt.step()
            }
          Unit
        }
        14 -> {
            val db = builder as SQLiteConnection
            // Columns are looked up by name, so their position in the table does not matter.
            db.prepare("SELECT * FROM OfflineAudiobookProgressAction").use { stmt ->
              val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
              val _columnIndexOfSubcategoryId = getColumnIndexOrThrow(stmt, "subcategoryId")
              val _columnIndexOfSubcategoryProgress =
                      getColumnIndexOrThrow(stmt, "subcategoryProgress")
              val _columnIndexOfSessionId = getColumnIndexOrThrow(stmt, "sessionId")
              val _columnIndexOfSessionProgress = getColumnIndexOrThrow(stmt, "sessionProgress")
              val _columnIndexOfChapterSec = getColumnIndexOrThrow(stmt, "chapterSec")
              val _columnIndexOfChapterCompleted = getColumnIndexOrThrow(stmt, "chapterCompleted")
              val _columnIndexOfSubcategoryTitle = getColumnIndexOrThrow(stmt, "subcategoryTitle")
              val _columnIndexOfTimestamp = getColumnIndexOrThrow(stmt, "timestamp")
              val _result = mutableListOf<OfflineAudiobookProgressAction>()
              while (stmt.step()) {
                val _item: OfflineAudiobookProgressAction
                val _tmpId: Int
                _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                val _tmpSubcategoryId: Int
                _tmpSubcategoryId = stmt.getLong(_columnIndexOfSubcategoryId).toInt()
                val _tmpSubcategoryProgress: Int
                _tmpSubcategoryProgress = stmt.getLong(_columnIndexOfSubcategoryProgress).toInt()
                val _tmpSessionId: Int
                _tmpSessionId = stmt.getLong(_columnIndexOfSessionId).toInt()
                val _tmpSessionProgress: Int
                _tmpSessionProgress = stmt.getLong(_columnIndexOfSessionProgress).toInt()
                val _tmpChapterSec: Int
                _tmpChapterSec = stmt.getLong(_columnIndexOfChapterSec).toInt()
                val _tmpChapterCompleted: Int
                _tmpChapterCompleted = stmt.getLong(_columnIndexOfChapterCompleted).toInt()
                val _tmpSubcategoryTitle: String?
                if (stmt.isNull(_columnIndexOfSubcategoryTitle)) {
                  // subcategoryTitle is the only nullable column read here. Checking isNull first
                  // turns a SQL NULL into a Kotlin null instead of reading it as text.
                  _tmpSubcategoryTitle = null
                } else {
                  _tmpSubcategoryTitle = stmt.getText(_columnIndexOfSubcategoryTitle)
                }
                val _tmpTimestamp: Long
                _tmpTimestamp = stmt.getLong(_columnIndexOfTimestamp)
                // Arguments are passed by position, so their order must match the
                // OfflineAudiobookProgressAction constructor. Most of them are Int, so swapping
                // two would still compile.
                _item = OfflineAudiobookProgressAction(_tmpId,_tmpSubcategoryId,_tmpSubcategoryProgress,_tmpSessionId,_tmpSessionProgress,_tmpChapterSec,_tmpChapterCompleted,_tmpSubcategoryTitle,_tmpTimestamp)
                _result.add(_item)
              }
              _result
            }
        }
        15 -> {
            val db = builder as SQLiteConnection
            // Rows of the OfflineChallengeCompletedAction table are mapped to
            // ChallengeCompletedEntity objects.
            db.prepare("SELECT * FROM OfflineChallengeCompletedAction").use { stmt ->
              val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
              val _columnIndexOfSessionId = getColumnIndexOrThrow(stmt, "sessionId")
              val _columnIndexOfChallengeId = getColumnIndexOrThrow(stmt, "challengeId")
              val _columnIndexOfIsIntro = getColumnIndexOrThrow(stmt, "isIntro")
              val _columnIndexOfTimestamp = getColumnIndexOrThrow(stmt, "timestamp")
              val _result = mutableListOf<ChallengeCompletedEntity>()
              while (stmt.step()) {
                val _item: ChallengeCompletedEntity
                val _tmpId: Int
                _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                val _tmpSessionId: Int
                _tmpSessionId = stmt.getLong(_columnIndexOfSessionId).toInt()
                val _tmpChallengeId: Int
                _tmpChallengeId = stmt.getLong(_columnIndexOfChallengeId).toInt()
                val _tmpIsIntro: Int
                // isIntro is kept as an Int, not converted to a Boolean as isFavorite is below.
                _tmpIsIntro = stmt.getLong(_columnIndexOfIsIntro).toInt()
                val _tmpTimestamp: Long
                _tmpTimestamp = stmt.getLong(_columnIndexOfTimestamp)
                _item = ChallengeCompletedEntity(_tmpId,_tmpSessionId,_tmpChallengeId,_tmpIsIntro,_tmpTimestamp)
                _result.add(_item)
              }
              _result
            }
        }
        16 -> {
            val db = builder as SQLiteConnection
            // Only mediaType, mediaId and isFavorite are read. Any other column in the table is
            // ignored.
            db.prepare("SELECT * FROM OfflineFavoriteAction").use { stmt ->
              val _columnIndexOfMediaType = getColumnIndexOrThrow(stmt, "mediaType")
              val _columnIndexOfMediaId = getColumnIndexOrThrow(stmt, "mediaId")
              val _columnIndexOfIsFavorite = getColumnIndexOrThrow(stmt, "isFavorite")
              val _result = mutableListOf<OfflineFavoriteAction>()
              while (stmt.step()) {
                val _item: OfflineFavoriteAction
                val _tmpMediaType: String
                _tmpMediaType = stmt.getText(_columnIndexOfMediaType)
                val _tmpMediaId: Int
                _tmpMediaId = stmt.getLong(_columnIndexOfMediaId).toInt()
                val _tmpIsFavorite: Boolean
                val _tmp: Int
                _tmp = stmt.getLong(_columnIndexOfIsFavorite).toInt()
                // Any nonzero stored value counts as true: 1 and 2 both give true, and only 0
                // gives false.
                _tmpIsFavorite = _tmp != 0
                _item = OfflineFavoriteAction(_tmpMediaType,_tmpMediaId,_tmpIsFavorite)
                _result.add(_item)
              }
              _result
            }
        }
        17 -> {
            val db = builder as SQLiteConnection
            db.prepare("SELECT * FROM OfflineItemPlayAction").use { stmt ->
              val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
              val _columnIndexOfMediaId = getColumnIndexOrThrow(stmt, "mediaId")
              val _columnIndexOfCategoryId = getColumnIndexOrThrow(stmt, "categoryId")
              val _columnIndexOfSubCategoryId = getColumnIndexOrThrow(stmt, "subCategoryId")
              val _columnIndexOfStartStress = getColumnIndexOrThrow(stmt, "startStress")
              val _columnIndexOfEndStress = getColumnIndexOrThrow(stmt, "endStress")
              val _columnIndexOfSecondsMeditated = getColumnIndexOrThrow(stmt, "secondsMeditated")
              val _columnIndexOfSessionCompleted = getColumnIndexOrThrow(stmt, "sessionCompleted")
              val _columnIndexOfMediaType = getColumnIndexOrThrow(stmt, "mediaType")
              val _columnIndexOfTimestamp = getColumnIndexOrThrow(stmt, "timestamp")
              val _result = mutableListOf<OfflineItemPlayAction>()
              while (stmt.step()) {
                val _item: OfflineItemPlayAction
                val _tmpId: Int
                _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                val _tmpMediaId: Int
                _tmpMediaId = stmt.getLong(_columnIndexOfMediaId).toInt()
                val _tmpCategoryId: Int
                _tmpCategoryId = stmt.getLong(_columnIndexOfCategoryId).toInt()
                // subCategoryId, startStress and endStress are nullable. Each is checked with
                // isNull so that a SQL NULL stays null rather than being read as a number.
                val _tmpSubCategoryId: Int?
                if (stmt.isNull(_columnIndexOfSubCategoryId)) {
                  _tmpSubCategoryId = null
                } else {
                  _tmpSubCategoryId = stmt.getLong(_columnIndexOfSubCategoryId).toInt()
                }
                val _tmpStartStress: Int?
                if (stmt.isNull(_columnIndexOfStartStress)) {
                  _tmpStartStress = null
                } else {
                  _tmpStartStress = stmt.getLong(_columnIndexOfStartStress).toInt()
                }
                val _tmpEndStress: Int?
                if (stmt.isNull(_columnIndexOfEndStress)) {
                  _tmpEndStress = null
                } else {
                  _tmpEndStress = stmt.getLong(_columnIndexOfEndStress).toInt()
                }
                val _tmpSecondsMeditated: Int
                _tmpSecondsMeditated = stmt.getLong(_columnIndexOfSecondsMeditated).toInt()
                val _tmpSessionCompleted: Boolean
                val _tmp: Int
                _tmp = stmt.getLong(_columnIndexOfSessionCompleted).toInt()
                // Uses the same nonzero-is-true rule as isFavorite, so a stored 0 gives false.
                _tmpSessionCompleted = _tmp != 0
                val _tmpMediaType: String
                _tmpMediaType = stmt.getText(_columnIndexOfMediaType)
                val _tmpTimestamp: Long
                _tmpTimestamp = stmt.getLong(_columnIndexOfTimestamp)
                _item = OfflineItemPlayAction(_tmpId,_tmpMediaId,_tmpCategoryId,_tmpSubCategoryId,_tmpStartStress,_tmpEndStress,_tmpSecondsMeditated,_tmpSessionCompleted,_tmpMediaType,_tmpTimestamp)
                _result.add(_item)
              }
              _result
            }
        }
        18 -> {
            val db = builder as SQLiteConnection
            // Empties the table that index 19 reads, so calling 19 after this returns an empty
            // list.
            db.prepare("DELETE FROM OfflineRemoveDownloadAction").use { stmt ->
              stmt.step()
            }
          Unit
        }
        19 -> {
            val db = builder as SQLiteConnection
            // Only the sessionId column is read, and each row becomes one
            // OfflineRemoveDownloadAction.
            db.prepare("SELECT * FROM OfflineRemoveDownloadAction").use { stmt ->
              val _columnIndexOfSessionId = getColumnIndexOrThrow(stmt, "sessionId")
              val _result = mutableListOf<OfflineRemoveDownloadAction>()
              while (stmt.step()) {
                val _item: OfflineRemoveDownloadAction
                val _tmpSessionId: Int
                _tmpSessionId = stmt.getLong(_columnIndexOfSessionId).toInt()
                _item = OfflineRemoveDownloadAction(_tmpSessionId)
                _result.add(_item)
              }
              _result
            }
        }
        20 -> {
            val db = builder as SQLiteConnection
            db.prepare("DELETE FROM SessionsTappingPointsEntity").use { stmt ->
              stmt.step()
              // getTotalChangedRows runs inside use, right after step and on the same connection,
              // so the count it returns reflects this DELETE. That count is the branch's result;
              // for example, deleting 3 rows returns 3.
              getTotalChangedRows(db)
            }
        }
        // Works like index 20, but for SessionEntity, and also returns the changed-row count.
        21 -> {
            val db = builder as SQLiteConnection
            db.prepare("DELETE FROM SessionEntity").use { stmt ->
              stmt.step()
              getTotalChangedRows(db)
            }
        }
        // Works like index 20, but for TappingPointEntity.
        22 -> {
            val db = builder as SQLiteConnection
            db.prepare("DELETE FROM TappingPointEntity").use { stmt ->
              stmt.step()
              getTotalChangedRows(db)
            }
        }
        // Works like index 20, but for SubcategoryEntity.
        23 -> {
            val db = builder as SQLiteConnection
            db.prepare("DELETE FROM SubcategoryEntity").use { stmt ->
              stmt.step()
              getTotalChangedRows(db)
            }
        }
        // Works like index 20, but for TappingMediaEntity.
        24 -> {
            val db = builder as SQLiteConnection
            db.prepare("DELETE FROM TappingMediaEntity").use { stmt ->
              stmt.step()
              getTotalChangedRows(db)
            }
        }
        // Throws if the argument is not an Int; otherwise returns its decimal text, so 42 becomes
        // "42".
        25 -> (builder as Int).toString()
        26 -> {
            // Only the type check runs. An argument that is not a CardDeckAction throws; any other
            // argument gives Unit.
            builder as CardDeckAction
          Unit
        }
        27 -> {
            // Only checks that the argument is an Int and then returns Unit. Index 28 does the
            // same.
            builder as Int
          Unit
        }
        28 -> {
            builder as Int
          Unit
        }
      else -> {
            // Every index outside 0 to 28, including negative ones, ends up here and needs a
            // GraphicsLayerScope. The branch returns Unit.
            val p = builder as GraphicsLayerScope
            p.h(180f)
          Unit
        }
    }
}
