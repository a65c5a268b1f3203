/*
 * Builds Room delete statements for four offline-action tables and picks the table and key columns
 * by type. Types 0, 1 and 2 each pick a fixed table, and any other value falls to
 * OfflineItemPlayAction. createQuery and bind branch on the same type, so their ? marks and bound
 * values line up.
 */
package com.briroria.tappingsolution.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.meditation.session.OfflineAudiobookProgressAction
import app.meditation.session.ChallengeCompletedEntity as OfflineChallengeCompletedAction
import app.meditation.session.OfflineFavoriteAction
import app.meditation.session.OfflineItemPlayAction

class OfflineActionDeletionAdapter(
    val type: Int
) : EntityDeleteOrUpdateAdapter<Any>() {
    override fun bind(
        statement: SQLiteStatement,
        entity: Any
    ) {
        // The entity must be the class this type expects, or the cast throws ClassCastException.
        // Type 2 binds two keys, mediaType then mediaId, to match its query.
        when (type) {
            0 -> {
                statement.bindLong(1, (entity as OfflineAudiobookProgressAction).id.toLong())
            }

            1 -> {
                statement.bindLong(1, (entity as OfflineChallengeCompletedAction).id.toLong())
            }

            2 -> {
                statement.bindText(1, (entity as OfflineFavoriteAction).mediaType)
                statement.bindLong(2, entity.mediaId.toLong())
            }

            else -> {
                statement.bindLong(1, (entity as OfflineItemPlayAction).id.toLong())
            }
        }
    }

    override fun createQuery(): String = when (type) {
        0 -> "DELETE FROM `OfflineAudiobookProgressAction` WHERE `id` = ?"
        1 -> "DELETE FROM `OfflineChallengeCompletedAction` WHERE `id` = ?"
        2 -> "DELETE FROM `OfflineFavoriteAction` WHERE `mediaType` = ? AND `mediaId` = ?"
        else -> "DELETE FROM `OfflineItemPlayAction` WHERE `id` = ?"
    }
}
