/*
 * Sets isMediaFavorite on the TappingMediaEntity row that matches userId, mediaId and mediaType.
 * TappingMediaDao.updateFavorite runs a built instance in a write transaction.
 */
package com.briroria.tappingsolution.database

import androidx.sqlite.SQLiteConnection

class UpdateMediaFavoriteAction(
    val mediaType: String,
    val userId: Int,
    val mediaId: Int,
    val isFavorite: Boolean
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        val _stmt = _connection.prepare("UPDATE TappingMediaEntity SET isMediaFavorite = ? WHERE userId = ? AND mediaId = ? AND mediaType = ?")
        try {
            var _argIndex = 1
            // The Boolean is stored as 1 or 0, which TappingMediaAction reads back as true for any
            // nonzero value.
            _stmt.bindLong(_argIndex, if (isFavorite) 1L else 0L)
            _argIndex = 2
            _stmt.bindLong(_argIndex, userId.toLong())
            _argIndex = 3
            _stmt.bindLong(_argIndex, mediaId.toLong())
            _argIndex = 4
            _stmt.bindText(_argIndex, mediaType)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

}
