/*
 * Updates one favorite flag when invoked with a SQLite connection. Variant 0 updates a
 * SessionEntity row, and any other variant updates a SubcategoryEntity row, both matched by userId
 * and targetId.
 */
package com.briroria.tappingsolution.database

import androidx.sqlite.SQLiteConnection

internal class FavoriteUpdateAction(
    @JvmField val userId: Int,
    @JvmField val targetId: Int,
    @JvmField val variant: Int,
    @JvmField val isFavorite: Boolean,
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        when (variant) {
            0 -> {
                val stmt = _connection.prepare("UPDATE SessionEntity set sessionIsFavorite = ? where userId = ? and sessionId = ?")
                try {
                    var _argIndex = 1
                    // The Boolean is stored as 1 or 0, so isFavorite true binds 1L to the first
                    // parameter.
                    stmt.bindLong(_argIndex, if (isFavorite) 1L else 0L)
                    _argIndex = 2
                    stmt.bindLong(_argIndex, userId.toLong())
                    _argIndex = 3
                    stmt.bindLong(_argIndex, targetId.toLong())
                    // step runs the UPDATE once and no row count is read, so a row that does not
                    // match leaves the table unchanged without an error.
                    stmt.step()
                } finally {
                    // Closing in finally releases the statement even if binding or step throws.
                    stmt.close()
                }
            }
            else -> {
                // Any variant other than 0, such as 1 or -1, takes this branch.
                val stmt = _connection.prepare("UPDATE SubcategoryEntity SET isFavorite = ? WHERE userId = ? AND subcategoryId = ?")
                try {
                    var _argIndex = 1
                    stmt.bindLong(_argIndex, if (isFavorite) 1L else 0L)
                    _argIndex = 2
                    stmt.bindLong(_argIndex, userId.toLong())
                    _argIndex = 3
                    stmt.bindLong(_argIndex, targetId.toLong())
                    stmt.step()
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
