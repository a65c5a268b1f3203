/*
 * Runs one insert or delete of an audiobook progress action on a given connection, as a
 * performSuspending block. Kind 0 deletes through the deletion adapter and any other kind inserts,
 * the reverse of OfflineChallengeCompletedWriter's numbering.
 */
package com.briroria.tappingsolution.database

import androidx.sqlite.SQLiteConnection
import entities.OfflineAudiobookProgressAction

class OfflineAudiobookProgressWriter(
    val dao: OfflineAudiobookProgressDao,
    val entity: OfflineAudiobookProgressAction,
    val kind: Int
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                dao.__deleteAdapterOfOfflineAudiobookProgressAction.handle(_connection, entity)
            }

            else -> {
                dao.__insertAdapterOfOfflineAudiobookProgressAction.insert(_connection, entity)
            }
        }
    }

}
