package com.briroria.tappingsolution.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.meditation.session.AuthorEntity
import app.meditation.session.DailyInspirationEntity
import app.meditation.session.DailyInspirationListHeader
import app.meditation.session.OfflineFavoriteAction
import app.meditation.session.OfflineItemPlayAction
import app.meditation.session.OfflineRemoveDownloadAction

/**
 * The DAOs' insert adapters, merged into one class; [kind] is the number each DAO builds its
 * adapter with and picks the table. Every insert replaces a row with the same key.
 */
class AdapterHelper(val kind: Int) : EntityInsertAdapter<Any>() {

    override fun createQuery(): String = when (kind) {
        // DailyInspirationDao_Impl: daily inspirations (0) and their authors (1).
        0 -> "INSERT OR REPLACE INTO `DailyInspirationEntity` (`dailyReflectionId`,`title`,`imageUrl`,`audioUrl`,`isPremium`,`dateEpoch`,`day`,`audioLength`,`deeplinkImageUrl`,`deeplinkUrl`,`authorId`,`favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        1, 13 -> AUTHOR_INSERT
        // DailyInspirationDescriptionDao_Impl: the list header.
        2 -> "INSERT OR REPLACE INTO `DailyInspirationDescriptionEntity` (`dailyInspirationId`,`dailyInspirationListDescription`) VALUES (?,?)"
        6 -> "INSERT OR REPLACE INTO `OfflineFavoriteAction` (`mediaType`,`mediaId`,`isFavorite`) VALUES (?,?,?)"
        7 -> "INSERT OR REPLACE INTO `OfflineItemPlayAction` (`id`,`mediaId`,`categoryId`,`subCategoryId`,`startStress`,`endStress`,`secondsMeditated`,`sessionCompleted`,`mediaType`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
        8 -> "INSERT OR REPLACE INTO `OfflineRemoveDownloadAction` (`id`) VALUES (?)"
        else -> error("No insert adapter $kind")
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val e = entity as DailyInspirationEntity
                statement.bindLong(1, e.dailyReflectionId.toLong())
                statement.bindText(2, e.title)
                statement.bindText(3, e.imageUrl)
                statement.bindText(4, e.audioUrl)
                statement.bindLong(5, e.isPremium.toLong())
                statement.bindLong(6, e.dateEpoch.toLong())
                statement.bindLong(7, e.day.toLong())
                statement.bindLong(8, e.audioLength.toLong())
                statement.bindText(9, e.deeplinkImageUrl)
                statement.bindText(10, e.deeplinkUrl)
                statement.bindLong(11, e.authorId.toLong())
                statement.bindLong(12, e.favorite.toLong())
            }
            1, 13 -> {
                val e = entity as AuthorEntity
                statement.bindLong(1, e.authorId.toLong())
                statement.bindText(2, e.authorName)
                statement.bindText(3, e.authorTitle)
                statement.bindText(4, e.authorBio)
                statement.bindText(5, e.authorImage)
                statement.bindLong(6, if (e.authorIsActive) 1L else 0L)
                statement.bindLong(7, e.authorNumSessions.toLong())
                statement.bindText(8, e.authorFacebookUrl)
                statement.bindText(9, e.authorTwitterUrl)
                statement.bindText(10, e.authorInstagramUrl)
                statement.bindText(11, e.authorSignature)
            }
            2 -> {
                val e = entity as DailyInspirationListHeader
                statement.bindLong(1, e.dailyInspirationId.toLong())
                statement.bindText(2, e.dailyInspirationListDescription)
            }
            6 -> {
                val e = entity as OfflineFavoriteAction
                statement.bindText(1, e.mediaType)
                statement.bindLong(2, e.mediaId.toLong())
                statement.bindLong(3, if (e.isFavorite) 1L else 0L)
            }
            7 -> {
                val e = entity as OfflineItemPlayAction
                statement.bindLong(1, e.id.toLong())
                statement.bindLong(2, e.mediaId.toLong())
                statement.bindLong(3, e.categoryId.toLong())
                e.subCategoryId?.let { statement.bindLong(4, it.toLong()) } ?: statement.bindNull(4)
                e.startStress?.let { statement.bindLong(5, it.toLong()) } ?: statement.bindNull(5)
                e.endStress?.let { statement.bindLong(6, it.toLong()) } ?: statement.bindNull(6)
                statement.bindLong(7, e.secondsMeditated.toLong())
                statement.bindLong(8, if (e.sessionCompleted) 1L else 0L)
                statement.bindText(9, e.mediaType)
                statement.bindLong(10, e.timestamp)
            }
            8 -> statement.bindLong(1, (entity as OfflineRemoveDownloadAction).id.toLong())
            else -> error("No insert adapter $kind")
        }
    }

    private companion object {
        const val AUTHOR_INSERT = "INSERT OR REPLACE INTO `AuthorEntity` (`authorId`,`authorName`,`authorTitle`,`authorBio`,`authorImage`,`authorIsActive`,`authorNumSessions`,`authorFacebookUrl`,`authorTwitterUrl`,`authorInstagramUrl`,`authorSignature`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    }
}
