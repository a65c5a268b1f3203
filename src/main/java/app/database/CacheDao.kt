/*
 * Wraps a RoomDatabase for one blocking lookup: findByIdList runs QueryLambda(id, 8) read-only and
 * casts the result to a list.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.queries.QueryLambda
import com.briroria.tappingsolution.database.AdapterHelper

public class CacheDao(public val database: RoomDatabase) {

    /**
     * Created with 15, but findByIdList never reads it.
     */
    public val cache: AdapterHelper = AdapterHelper(15)

    /**
     * Because of erasure, the unchecked cast checks only that the result is a List.
     */
    @Suppress("UNCHECKED_CAST")
    public fun findByIdList(id: String): List<Any?> {
        // Read-only query, not wrapped in a transaction
        return performBlocking(database, true, false, QueryLambda(id, 8)) as List<Any?>
    }
}
