/*
 * Holds the audiobook-progress insert adapter and the type-0 OfflineActionDeletionAdapter that
 * OfflineAudiobookProgressWriter runs on a connection.
 */
package com.briroria.tappingsolution.database

import androidx.room.RoomDatabase

class OfflineAudiobookProgressDao(val __db: RoomDatabase) {
    val __insertAdapterOfOfflineAudiobookProgressAction: InsertAdapter =
        InsertAdapter(4)
    val __deleteAdapterOfOfflineAudiobookProgressAction: OfflineActionDeletionAdapter =
        OfflineActionDeletionAdapter(0)
}
