package com.briroria.tappingsolution.database

import app.meditation.session.AuthorEntity
import app.meditation.session.DailyInspirationEntity

/**
 * Suspend block that inserts a daily inspiration entity along with its author.
 *
 * @property daoImpl The DAO implementation the operation runs on.
 * @property author The [AuthorEntity] associated with the daily inspiration.
 * @property dailyInspiration The [DailyInspirationEntity] to be inserted.
 */
class DailyInspirationDaoImplInsertWithAuthor(
    private val daoImpl: DailyInspirationDao_Impl,
    private val dailyInspiration: DailyInspirationEntity,
    private val author: AuthorEntity
) {
    /**
     * Called as block(). Each call inserts the same entity and author passed to the constructor,
     * so calling it twice repeats the insert.
     */
    suspend operator fun invoke() {
        daoImpl.insertDailyInspirationWithAuthor(
            dailyInspiration,
            author
        )
    }
}
