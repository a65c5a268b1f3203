package com.briroria.tappingsolution.database

import androidx.sqlite.SQLiteConnection
import app.meditation.session.OfflineFavoriteAction

/**
 * [variant] selects the adapter:
 *   0 → the insert adapter inserts [payload]
 *   else → the update adapter handles [payload]
 */
internal class SessionTransactionAction(
    @JvmField val daoImpl: SessionInsertDao,
    @JvmField val payload: OfflineFavoriteAction,
    @JvmField val variant: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        // Only 0 inserts. Every other variant, not just 1, sends the same payload to the update
        // adapter.
        when (variant) {
            0 -> daoImpl.__insertAdapterOfOfflineFavoriteAction.insert(_connection, payload)
            else -> daoImpl.__updateAdapterOfOfflineFavoriteAction.handle(_connection, payload)
        }
    }
}
