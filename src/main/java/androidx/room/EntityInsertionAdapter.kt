package androidx.room

import sqlite.SQLiteConnection
import sqlite.SQLiteStatement

/**
 * A runtime helper that supports binding arguments of a query that inserts an entity.
 */
abstract class EntityInsertionAdapter<T> {

    abstract fun createQuery(): String

    abstract fun bind(statement: SQLiteStatement, entity: T?)

    fun insert(connection: SQLiteConnection, entity: T?) {
        // A null entity is skipped, so nothing is prepared or stepped.
        if (entity != null) {
            // use closes the prepared statement even if bind or step throws.
            connection.prepare(createQuery()).use { statement ->
                bind(statement, entity)
                statement.step()
            }
            androidx.room.util.a_2.g(connection)
        }
    }
}
