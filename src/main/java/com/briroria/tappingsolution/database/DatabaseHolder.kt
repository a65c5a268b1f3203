package com.briroria.tappingsolution.database

import androidx.room.v_2

/**
 * Holds a database reference together with the variant it was created for.
 */
public class DatabaseHolder(
    public val database: v_2,
    public val kind: Int,
)
{
    /** The app-wide database instances the DI slots open once, each under its own lock. */
    companion object {
        @JvmField val offlineActionsLock = Any()
        @JvmField var offlineActionsDatabase: OfflineActionsDatabase? = null
        @JvmField val downloadsLock = Any()
        @JvmField var downloadsDatabase: v_2? = null
    }
}
