/*
 * Reads and writes key and Long preference values through blocking Room calls. getValueByKey runs
 * read-only, while insertPreference runs inside a transaction and hands this DAO and the
 * preference to DispatchLambda with 27.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.queries.QueryLambda
import com.briroria.tappingsolution.database.AdapterHelper
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail.DispatchLambda

class PreferenceDao(val database: RoomDatabase) {
    val adapter: AdapterHelper = AdapterHelper(16)

    /**
     * The nullable cast lets a null query result through; a non-Long result throws
     * ClassCastException.
     */
    fun getValueByKey(key: String): Long? {
        // Read-only query, not wrapped in a transaction
        return performBlocking(database, true, false, QueryLambda(key, 10)) as Long?
    }

    fun insertPreference(preference: Preference) {
        // Write inside a transaction
        performBlocking(database, false, true, DispatchLambda(27, this, preference))
    }
}
