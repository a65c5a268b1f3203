package com.briroria.tappingsolution.database

/* held out until X2 (androidx.compose.runtime.x1_2 stays out, a merged class: the insert below does its kind 13; rule 1)
import androidx.compose.runtime.x1_2
*/
import androidx.sqlite.SQLiteConnection
import androidx.room.util.a_2
import com.algolia.client.model.recommend.c_2
import app.meditation.session.DailyInspirationListHeader

interface DailyInspirationDescriptionDao {
    suspend fun clearAndInsertDailyInspirationsDescription(listHeader: DailyInspirationListHeader?) {
        // Only a DailyInspirationDescriptionDao_Impl passes this cast.
        val dao = this as DailyInspirationDescriptionDao_Impl
        // Runs c_2(10) first, then x1_2's kind 13: the adapter inserts listHeader (a null one throws).
        a_2.j(dao.database, c_2(10), false, true)
        a_2.j(dao.database, { c: SQLiteConnection -> dao.adapter.insert(c, listHeader as DailyInspirationListHeader) }, false, true)
    }
}
