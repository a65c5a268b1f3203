/*
 * Sets mediaProgressSec and the two length columns on the TappingMediaEntity row that matches
 * userId, mediaId and mediaType, as a connection block. It changes nothing when no row matches.
 */
package com.briroria.tappingsolution.database

import androidx.sqlite.SQLiteConnection

class UpdateMediaProgressAction(
    val progressSec: Int,
    val durationSec: Int,
    val userId: Int,
    val mediaId: Int,
    val mediaType: String
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        val _stmt =
            _connection.prepare("UPDATE TappingMediaEntity SET mediaProgressSec = ?, mediaDuration = ?, mediaLengthSec = ? WHERE userId = ? AND mediaId = ? AND mediaType = ?")
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, progressSec.toLong())
            _argIndex = 2
            // durationSec is bound twice, so mediaDuration and mediaLengthSec both get the same
            // value. For a durationSec of 300, both columns become 300.
            _stmt.bindLong(_argIndex, durationSec.toLong())
            _argIndex = 3
            _stmt.bindLong(_argIndex, durationSec.toLong())
            _argIndex = 4
            _stmt.bindLong(_argIndex, userId.toLong())
            _argIndex = 5
            _stmt.bindLong(_argIndex, mediaId.toLong())
            _argIndex = 6
            _stmt.bindText(_argIndex, mediaType)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

}
