/*
 * Looks up the SystemIdInfo stored for one work spec id and generation through a blocking,
 * read-only Room call.
 */
package app.database

import androidx.compose.foundation.text.input.internal.g0_2
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.briroria.tappingsolution.database.AdapterHelper

public class SystemIdInfoDao(public val database: RoomDatabase) {
    public val adapter: AdapterHelper = AdapterHelper(17)

    /**
     * Splits the id into its two fields and passes them to g0_2 together with 1; the nullable cast
     * lets a null result through.
     */
    public fun getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? {
        val workSpecId = id.workSpecId
        val generation = id.generation
        // Read-only query, not wrapped in a transaction
        return performBlocking(database, true, false, g0_2(workSpecId, generation, 1)) as SystemIdInfo?
    }
}
