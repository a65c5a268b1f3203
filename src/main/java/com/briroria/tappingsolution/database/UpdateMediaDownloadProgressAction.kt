/*
 * Sets downloadProgress and totalStorageSize on the TappingMediaEntity row that matches userId,
 * mediaId and mediaType. TappingMediaDao.updateMediaDownloadProgress runs it as a write block.
 */
package com.briroria.tappingsolution.database

import androidx.sqlite.SQLiteConnection

class UpdateMediaDownloadProgressAction(
    val downloadProgress: Int,
    val totalStorageSize: Double,
    val userId: Int,
    val mediaId: Int,
    val mediaType: String
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        val _stmt = _connection.prepare("UPDATE TappingMediaEntity SET downloadProgress = ?, totalStorageSize = ? WHERE userId = ? AND mediaId = ? AND mediaType = ?")
        try {
            // Values go to the ? marks in order, the two new values first and the three keys
            // after. A key that matches no row changes nothing and raises no error.
            var _argIndex = 1
            _stmt.bindLong(_argIndex, downloadProgress.toLong())
            _argIndex = 2
            _stmt.bindDouble(_argIndex, totalStorageSize)
            _argIndex = 3
            _stmt.bindLong(_argIndex, userId.toLong())
            _argIndex = 4
            _stmt.bindLong(_argIndex, mediaId.toLong())
            _argIndex = 5
            _stmt.bindText(_argIndex, mediaType)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

}
