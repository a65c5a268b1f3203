package com.briroria.tappingsolution.database

import app.meditation.session.DailyInspirationListHeader

/**
 * Suspend block that clears existing records and inserts a new daily inspiration description.
 *
 * @property daoImpl The DAO implementation the operation runs on.
 * @property dailyInspirationDescription The new [DailyInspirationListHeader] entity to insert.
 */

class DailyInspirationDescriptionDaoImplClearAndInsert(
    private val daoImpl:DailyInspirationDescriptionDao_Impl,
    private val dailyInspirationDescription: DailyInspirationListHeader) {

    /**
     * Called as block(). Each call repeats the clear-and-insert with the header passed to the
     * constructor.
     */
    suspend operator fun invoke() {
        daoImpl.clearAndInsertDailyInspirationsDescription(
            dailyInspirationDescription
        )
    }
}
