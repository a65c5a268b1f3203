package com.briroria.tappingsolution.database

import androidx.sqlite.SQLiteConnection
import app.meditation.session.OfflineItemPlayAction

/**
 * [variant] selects the adapter:
 *   0 → the insert adapter inserts [payload]
 *   else → the update adapter handles [payload]
 */
internal class SubcategoryTransactionAction(
    @JvmField val daoImpl: SubcategoryInsertDao,
    @JvmField val payload: OfflineItemPlayAction,
    @JvmField val variant: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        // Only 0 inserts. Every other variant, not just 1, sends the same payload to the update
        // adapter.
        when (variant) {
            0 -> daoImpl.__insertAdapterOfOfflineItemPlayAction.insert(_connection, payload)
            else -> daoImpl.__updateAdapterOfOfflineItemPlayAction.handle(_connection, payload)
        }
    }
}
