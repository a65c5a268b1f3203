package com.briroria.tappingsolution.database

import app.meditation.session.AuthorEntity
import app.meditation.session.DailyInspirationEntity

/**
 * Suspend block that clears and inserts daily inspiration entities together with their authors.
 *
 * @property daoImpl The DAO implementation the operation runs on.
 * @property authors The list of [AuthorEntity] objects to be inserted.
 * @property dailyInspirationEntities The list of [DailyInspirationEntity] objects to be inserted.
 */

class DailyInspirationDaoImplClearAndInsertWithAuthors(
    private val daoImpl: DailyInspirationDao_Impl,
    private val dailyInspirationEntities: List<DailyInspirationEntity>,
    private val authors: List<AuthorEntity>
) {

    /**
     * Called as block(). Each call repeats the clear-and-insert with the two lists given to the
     * constructor.
     */
    suspend operator fun invoke() {
        daoImpl.clearAndInsertDailyInspirationsWithAuthors(
            dailyInspirationEntities,
            authors
        )
    }
}
