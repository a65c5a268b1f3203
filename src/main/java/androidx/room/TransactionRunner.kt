package androidx.room

/**
 * Runs a block of work inside a database transaction of the given type.
 */
interface TransactionRunner : n {
    /**
     * The block receives the Transactor for a transaction of the requested type.
     */
    suspend fun <R> withTransaction(
        type: Transactor.SQLiteTransactionType,
        block: suspend (Transactor) -> R,
    ): R

    suspend fun inTransaction(): Boolean
}
