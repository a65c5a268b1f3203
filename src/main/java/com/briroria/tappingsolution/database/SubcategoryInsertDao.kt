/*
 * Holds the Room database and two adapters built once per instance. SubcategoryTransactionAction
 * calls insert on the first for variant 0 and handle on the second otherwise.
 */
package com.briroria.tappingsolution.database

import androidx.room.RoomDatabase

@Suppress("UNCHECKED_CAST", "ReplaceArrayOfWithLiteral", "LocalVariableName")
internal class SubcategoryInsertDao(@JvmField val __db: RoomDatabase) {
    @JvmField
    val __insertAdapterOfOfflineItemPlayAction: AdapterHelper = AdapterHelper(7)

    @JvmField
    val __updateAdapterOfOfflineItemPlayAction: OfflineActionDeletionAdapter =
        OfflineActionDeletionAdapter(3)
}
