package com.briroria.tappingsolution.database

/* held out until X2 (androidx.compose.runtime.x1_2)
import androidx.compose.runtime.x1_2
*/
import androidx.room.util.a_2
import com.algolia.client.model.recommend.c_2
import app.meditation.session.DailyInspirationListHeader

interface DailyInspirationDescriptionDao {
    suspend fun clearAndInsertDailyInspirationsDescription(listHeader: DailyInspirationListHeader?) {
        // Only a DailyInspirationDescriptionDao_Impl passes this cast.
        val dao = this as DailyInspirationDescriptionDao_Impl
        // Runs c_2(10) first, then x1_2(13) with this DAO and listHeader, which may be null.
        a_2.j(dao.database, c_2(10), false, true)
        /* held out until X2 (androidx.compose.runtime.x1_2)
        a_2.j(dao.database, x1_2(13, dao, listHeader), false, true)
        */
    }
}
