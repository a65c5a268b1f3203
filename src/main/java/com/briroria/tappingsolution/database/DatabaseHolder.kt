package com.briroria.tappingsolution.database

import androidx.room.v_2
import androidx.sqlite.execSQL

/**
 * Holds a database reference together with the variant it was created for.
 */
public class DatabaseHolder(
    public val database: v_2,
    public val kind: Int,
)
{
    /** DownloadsDatabase's author DAO (kind 2): deletes every author row. */
    suspend fun clearAll() = androidx.room.util.performSuspending(database, false, true) {
        it.execSQL("DELETE FROM AuthorEntity")
    }

    /** The app-wide database instances the DI slots open once, each under its own lock. */
    companion object {
        @JvmField val offlineActionsLock = Any()
        @JvmField var offlineActionsDatabase: OfflineActionsDatabase? = null
        @JvmField val downloadsLock = Any()
        @JvmField var downloadsDatabase: v_2? = null
    }
}
