/*
 * Runs one of two statements on TappingMediaEntity for a single key made of userId, mediaId and
 * mediaType, as a block for performSuspending. Kind 0 reads the first matching row into a
 * TappingMediaEntity, or returns null when none matches. Any other kind deletes every matching row
 * and returns how many were removed. The result type is Any?, so each caller casts it:
 * getMediaEntity to TappingMediaEntity? and deleteMediaEntity to Int. Both paths bind the three
 * keys in the same order, step, and close the statement in finally.
 */
package com.briroria.tappingsolution.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import com.briroria.tappingsolution.database.entities.TappingMediaEntity

/**
 * Carries the key and the kind chosen by the caller; nothing touches the database until invoke
 * runs.
 */
class TappingMediaAction(
    val userId: Int,
    val mediaId: Int,
    val kind: Int,
    val mediaType: String
) : (SQLiteConnection) -> Any? {

    /**
     * Only kind 0 reads; every other value, not just 1, deletes.
     */
    override fun invoke(_connection: SQLiteConnection) = when (kind) {
        0 -> {
            // SELECT * returns every column, so the indexes below are looked up by name rather
            // than assumed from table order.
            val _stmt =
                _connection.prepare("SELECT * FROM TappingMediaEntity WHERE userId = ? AND mediaId = ? AND mediaType = ?")
            try {
                var _argIndex = 1
                // Keys are bound in the order of the ? marks: userId at 1, mediaId at 2, and
                // mediaType as text at 3.
                _stmt.bindLong(_argIndex, userId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, mediaId.toLong())
                _argIndex = 3
                _stmt.bindText(_argIndex, mediaType)
                // Each lookup throws if the column is absent from the result, so renaming or
                // dropping a column fails here before any row is read.
                val _cursorIndexOfUserId = getColumnIndexOrThrow(_stmt, "userId")
                val _cursorIndexOfMediaType = getColumnIndexOrThrow(_stmt, "mediaType")
                val _cursorIndexOfMediaId = getColumnIndexOrThrow(_stmt, "mediaId")
                val _cursorIndexOfSecondaryId = getColumnIndexOrThrow(_stmt, "secondaryId")
                val _cursorIndexOfMediaHeader = getColumnIndexOrThrow(_stmt, "mediaHeader")
                val _cursorIndexOfMediaTitle = getColumnIndexOrThrow(_stmt, "mediaTitle")
                val _cursorIndexOfMediaImageUrl =
                    getColumnIndexOrThrow(_stmt, "mediaImageUrl")
                val _cursorIndexOfMediaAuthorName =
                    getColumnIndexOrThrow(_stmt, "mediaAuthorName")
                val _cursorIndexOfMediaSubItemsCount =
                    getColumnIndexOrThrow(_stmt, "mediaSubItemsCount")
                val _cursorIndexOfMediaTotalJoiners =
                    getColumnIndexOrThrow(_stmt, "mediaTotalJoiners")
                val _cursorIndexOfMediaDuration =
                    getColumnIndexOrThrow(_stmt, "mediaDuration")
                val _cursorIndexOfMediaDurationType =
                    getColumnIndexOrThrow(_stmt, "mediaDurationType")
                val _cursorIndexOfMediaLengthSec =
                    getColumnIndexOrThrow(_stmt, "mediaLengthSec")
                val _cursorIndexOfMediaProgressSec =
                    getColumnIndexOrThrow(_stmt, "mediaProgressSec")
                val _cursorIndexOfIsMediaFree = getColumnIndexOrThrow(_stmt, "isMediaFree")
                val _cursorIndexOfIsMediaNew = getColumnIndexOrThrow(_stmt, "isMediaNew")
                val _cursorIndexOfIsMediaFavorite =
                    getColumnIndexOrThrow(_stmt, "isMediaFavorite")
                val _cursorIndexOfTotalStorageSize =
                    getColumnIndexOrThrow(_stmt, "totalStorageSize")
                val _cursorIndexOfDownloadProgress =
                    getColumnIndexOrThrow(_stmt, "downloadProgress")
                val _cursorIndexOfDownloadedTimestamp =
                    getColumnIndexOrThrow(_stmt, "downloadedTimestamp")
                // step is called once, so only the first matching row is mapped and any further
                // rows with the same key are ignored.
                val _result: TappingMediaEntity?
                if (_stmt.step()) {
                    val _tmpUserId: Int
                    // Integer columns come back as Long and are narrowed with toInt, which keeps
                    // only the low 32 bits of larger values.
                    _tmpUserId = _stmt.getLong(_cursorIndexOfUserId).toInt()
                    val _tmpMediaType: String
                    _tmpMediaType = _stmt.getText(_cursorIndexOfMediaType)
                    val _tmpMediaId: Int
                    _tmpMediaId = _stmt.getLong(_cursorIndexOfMediaId).toInt()
                    val _tmpSecondaryId: Int
                    _tmpSecondaryId = (_stmt.getLong(_cursorIndexOfSecondaryId)).toInt()
                    val _tmpMediaHeader: String
                    _tmpMediaHeader = _stmt.getText(_cursorIndexOfMediaHeader)
                    val _tmpMediaTitle: String
                    _tmpMediaTitle = _stmt.getText(_cursorIndexOfMediaTitle)
                    val _tmpMediaImageUrl: String
                    _tmpMediaImageUrl = _stmt.getText(_cursorIndexOfMediaImageUrl)
                    val _tmpMediaAuthorName: String
                    _tmpMediaAuthorName = _stmt.getText(_cursorIndexOfMediaAuthorName)
                    val _tmpMediaSubItemsCount: Int
                    _tmpMediaSubItemsCount = (_stmt.getLong(_cursorIndexOfMediaSubItemsCount)).toInt()
                    val _tmpMediaTotalJoiners: Int
                    _tmpMediaTotalJoiners = (_stmt.getLong(_cursorIndexOfMediaTotalJoiners)).toInt()
                    val _tmpMediaDuration: Int
                    _tmpMediaDuration = (_stmt.getLong(_cursorIndexOfMediaDuration)).toInt()
                    val _tmpMediaDurationType: String
                    _tmpMediaDurationType = _stmt.getText(_cursorIndexOfMediaDurationType)
                    val _tmpMediaLengthSec: Int
                    _tmpMediaLengthSec = (_stmt.getLong(_cursorIndexOfMediaLengthSec)).toInt()
                    val _tmpMediaProgressSec: Int
                    _tmpMediaProgressSec = (_stmt.getLong(_cursorIndexOfMediaProgressSec)).toInt()
                    val _tmpIsMediaFree: Boolean
                    val _tmp: Int
                    _tmp = (_stmt.getLong(_cursorIndexOfIsMediaFree)).toInt()
                    // Booleans are stored as integers. Any nonzero value reads as true, so 1 or 2
                    // both give true and only 0 gives false; UpdateMediaFavoriteAction writes 1 or
                    // 0.
                    _tmpIsMediaFree = _tmp != 0
                    val _tmpIsMediaNew: Boolean
                    val _tmp_1: Int
                    _tmp_1 = (_stmt.getLong(_cursorIndexOfIsMediaNew)).toInt()
                    _tmpIsMediaNew = _tmp_1 != 0
                    val _tmpIsMediaFavorite: Boolean
                    val _tmp_2: Int
                    _tmp_2 = (_stmt.getLong(_cursorIndexOfIsMediaFavorite)).toInt()
                    _tmpIsMediaFavorite = _tmp_2 != 0
                    val _tmpTotalStorageSize: Double
                    // totalStorageSize is the only real-valued column, read with getDouble.
                    _tmpTotalStorageSize = _stmt.getDouble(_cursorIndexOfTotalStorageSize)
                    val _tmpDownloadProgress: Int
                    _tmpDownloadProgress = (_stmt.getLong(_cursorIndexOfDownloadProgress)).toInt()
                    val _tmpDownloadedTimestamp: Long
                    _tmpDownloadedTimestamp = _stmt.getLong(_cursorIndexOfDownloadedTimestamp)
                    _result = TappingMediaEntity(
                        userId = _tmpUserId,
                        mediaType = _tmpMediaType,
                        mediaId = _tmpMediaId,
                        secondaryId = _tmpSecondaryId,
                        mediaHeader = _tmpMediaHeader,
                        mediaTitle = _tmpMediaTitle,
                        mediaImageUrl = _tmpMediaImageUrl,
                        mediaAuthorName = _tmpMediaAuthorName,
                        mediaSubItemsCount = _tmpMediaSubItemsCount,
                        mediaTotalJoiners = _tmpMediaTotalJoiners,
                        mediaDuration = _tmpMediaDuration,
                        mediaDurationType = _tmpMediaDurationType,
                        mediaLengthSec = _tmpMediaLengthSec,
                        mediaProgressSec = _tmpMediaProgressSec,
                        isMediaFree = _tmpIsMediaFree,
                        isMediaNew = _tmpIsMediaNew,
                        isMediaFavorite = _tmpIsMediaFavorite,
                        totalStorageSize = _tmpTotalStorageSize,
                        downloadProgress = _tmpDownloadProgress,
                        downloadedTimestamp = _tmpDownloadedTimestamp
                    )
                } else {
                    // No matching row gives null, which getMediaEntity passes on and getAll drops.
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a lookup or getter throws.
                _stmt.close()
            }
        }

        else -> {
            // Uses the same three-key filter as the read, so it removes every row the read could
            // have matched, not just the first.
            val _stmt = _connection.prepare("DELETE FROM TappingMediaEntity WHERE userId = ? AND mediaId = ? AND mediaType = ?")
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, userId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, mediaId.toLong())
                _argIndex = 3
                _stmt.bindText(_argIndex, mediaType)
                // One step runs the DELETE, which yields no rows.
                _stmt.step()
                // getTotalChangedRows reports the changes made by the last statement on this
                // connection, so it must come right after step. With no match it returns 0.
                val _result = getTotalChangedRows(_connection)
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
