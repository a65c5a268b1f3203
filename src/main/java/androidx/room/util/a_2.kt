package androidx.room.util

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** The shrinker's name for Room's DBUtil and statement helpers (androidx.room.util). */
object a_2 {
    /** performSuspending, with the connection block before the read-only and transaction flags. */
    @JvmStatic
    suspend fun <R> j(db: RoomDatabase, block: (SQLiteConnection) -> R, isReadOnly: Boolean, inTransaction: Boolean): R =
        performSuspending(db, isReadOnly, inTransaction, block)

    /** performInTransactionSuspending: runs the DAO's default body in one transaction. */
    @JvmStatic
    suspend fun <R> i(db: RoomDatabase, block: suspend () -> R): R = performInTransactionSuspending(db, block)

    /** getColumnIndexOrThrow. */
    @JvmStatic
    fun e(stmt: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(stmt, name)
}
