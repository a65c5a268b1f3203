/*
 * Holds the challenge-completed insert adapter and the type-1 OfflineActionDeletionAdapter that
 * OfflineChallengeCompletedWriter runs on a connection.
 */
package com.briroria.tappingsolution.database

import androidx.room.RoomDatabase

class OfflineChallengeCompletedDao(val __db: RoomDatabase) {

    val __insertAdapterOfOfflineChallengeCompletedAction: InsertAdapter =
        InsertAdapter(5)

    val __deleteAdapterOfOfflineChallengeCompletedAction: OfflineActionDeletionAdapter =
        OfflineActionDeletionAdapter(1)
}
