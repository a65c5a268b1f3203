/*
 * Runs one insert or delete of a challenge-completed action on a given connection, as a
 * performSuspending block. Kind 0 inserts and any other kind deletes through the type-1 deletion
 * adapter, the reverse of OfflineAudiobookProgressWriter's numbering.
 */
package com.briroria.tappingsolution.database

import androidx.sqlite.SQLiteConnection
import entities.OfflineChallengeCompletedAction

class OfflineChallengeCompletedWriter(
    val dao: OfflineChallengeCompletedDao,
    val entity: OfflineChallengeCompletedAction,
    val kind: Int
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                dao.__insertAdapterOfOfflineChallengeCompletedAction.insert(_connection, entity)
            }

            else -> {
                dao.__deleteAdapterOfOfflineChallengeCompletedAction.handle(_connection, entity)
            }
        }
    }

}
