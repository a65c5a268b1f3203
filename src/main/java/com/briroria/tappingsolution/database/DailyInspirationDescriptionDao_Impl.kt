/*
 * The interface's default clear-and-insert body casts the DAO back to this class to reach database
 * and adapter; the override runs that body inside a_2.i on the same database.
 */
package com.briroria.tappingsolution.database

import androidx.room.RoomDatabase
import androidx.room.util.a_2
import app.meditation.session.DailyInspirationListHeader

public class DailyInspirationDescriptionDao_Impl(
    public val database: RoomDatabase
) : DailyInspirationDescriptionDao {
    public val adapter: AdapterHelper = AdapterHelper(2)

    public override suspend fun clearAndInsertDailyInspirationsDescription(listHeader: DailyInspirationListHeader?): Unit {
        a_2.i(database) {
            super.clearAndInsertDailyInspirationsDescription(listHeader)
        }
    }
}
