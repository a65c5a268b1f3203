package com.briroria.tappingsolution.database

import androidx.sqlite.SQLiteConnection

/**
 * Inserts items through one of the dao's adapters on the given connection. Elements pass through
 * with no type check.
 */
internal class ReadRelationsAction(
    private val dao: DailyInspirationDao_Impl,
    private val items: List<*>,
    private val mode: Int,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        // Mode 0 inserts into the author adapter, any other mode into the daily inspiration adapter.
        when (mode) {
            0 -> dao.authorInsertionAdapter.insert(connection, items)
            else -> dao.dailyInspirationAdapter.insert(connection, items)
        }
    }
}
