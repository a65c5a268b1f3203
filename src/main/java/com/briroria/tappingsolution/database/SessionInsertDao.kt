/*
 * Holds the Room database and two adapters built once per instance. SessionTransactionAction calls
 * insert on the first for variant 0 and handle on the second otherwise.
 */
package com.briroria.tappingsolution.database

import androidx.room.RoomDatabase

@Suppress("UNCHECKED_CAST", "ReplaceArrayOfWithLiteral", "LocalVariableName")
internal class SessionInsertDao(@JvmField val __db: RoomDatabase) {
    @JvmField
    val __insertAdapterOfOfflineFavoriteAction: AdapterHelper = AdapterHelper(6)

    @JvmField
    val __updateAdapterOfOfflineFavoriteAction: OfflineActionDeletionAdapter =
        OfflineActionDeletionAdapter(2)
}
