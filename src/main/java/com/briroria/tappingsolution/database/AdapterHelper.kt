/*
 * Gives Room one insert statement per table. A DAO builds AdapterHelper with a kind; Room asks
 * createQuery for the SQL and then calls bind for each entity to fill its placeholders. Both
 * methods switch on the same kind. For each kind, the bind branch must set exactly the columns
 * createQuery lists, in the same order, starting at index 1. Kinds 3, 4 and 5, and any unlisted
 * number, have no branch. An adapter built with one of them fails only when its SQL or binding is
 * first asked for, not when it is constructed. Kinds 1, 10 and 13 all write authors through
 * AUTHOR_INSERT.
 */
package com.briroria.tappingsolution.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.meditation.session.AuthorEntity
import app.meditation.session.DailyInspirationEntity
import app.meditation.session.DailyInspirationListHeader
import app.meditation.session.OfflineFavoriteAction
import app.meditation.session.OfflineItemPlayAction
import app.meditation.session.OfflineRemoveDownloadAction
import app.meditation.session.SessionDetailRow
import app.meditation.session.SessionEntity
import app.meditation.session.TappingPointEntity
import com.briroria.tappingsolution.database.entities.TappingMediaEntity

/**
 * The DAOs' insert adapters, merged into one class; [kind] is the number each DAO builds its
 * adapter with and picks the table. Every insert replaces a row with the same key.
 */
class AdapterHelper(val kind: Int) : EntityInsertAdapter<Any>() {

    /**
     * Returns fixed SQL, and the placeholder count is what bind must fill: 12 for kind 0, 45 for
     * kind 9, 21 for kind 14. With INSERT OR REPLACE, SQLite deletes a row that clashes on a key
     * and writes the new one, so a duplicate key never makes the insert fail.
     */
    override fun createQuery(): String = when (kind) {
        // DailyInspirationDao_Impl: daily inspirations (0) and their authors (1).
        0 -> "INSERT OR REPLACE INTO `DailyInspirationEntity` (`dailyReflectionId`,`title`,`imageUrl`,`audioUrl`,`isPremium`,`dateEpoch`,`day`,`audioLength`,`deeplinkImageUrl`,`deeplinkUrl`,`authorId`,`favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        // Three kinds share one statement. Adding an author column means changing AUTHOR_INSERT
        // and the 1, 10, 13 bind branch together; the three kinds cannot drift apart.
        1, 10, 13 -> AUTHOR_INSERT
        // DailyInspirationDescriptionDao_Impl: the list header.
        2 -> "INSERT OR REPLACE INTO `DailyInspirationDescriptionEntity` (`dailyInspirationId`,`dailyInspirationListDescription`) VALUES (?,?)"
        6 -> "INSERT OR REPLACE INTO `OfflineFavoriteAction` (`mediaType`,`mediaId`,`isFavorite`) VALUES (?,?,?)"
        // nullif(?, 0) turns a bound id of 0 into NULL, which lets SQLite choose the id when id is
        // the integer primary key. An id of 5 stays 5 and replaces the row with id 5. A new play
        // action is therefore queued with id 0.
        7 -> "INSERT OR REPLACE INTO `OfflineItemPlayAction` (`id`,`mediaId`,`categoryId`,`subCategoryId`,`startStress`,`endStress`,`secondsMeditated`,`sessionCompleted`,`mediaType`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
        // Only the id column is written, so bind has a single placeholder to fill.
        8 -> "INSERT OR REPLACE INTO `OfflineRemoveDownloadAction` (`id`) VALUES (?)"
        // SessionDao_Impl: sessions (9), authors (10), session-to-tapping-point links (11), tapping points (12).
        9 -> "INSERT OR REPLACE INTO `SessionEntity` (`sessionId`,`sessionName`,`sessionDescription`,`sessionMainUrl`,`sessionMusicUrl`,`sessionImage`,`sessionType`,`sessionDeeplinkText`,`sessionDeeplinkImageUrl`,`sessionLength`,`sessionLengthInSec`,`sessionSortOrder`,`subcategorySortNumber`,`sessionIsActive`,`sessionAuthorId`,`sessionIsLocked`,`sessionMediaType`,`sessionRatingStart`,`sessionRatingEnd`,`sessionDefaultBgImage`,`sessionIsFree`,`sessionIsFeatured`,`sessionIsNew`,`sessionContentStartTimestamp`,`sessionIsChapter`,`sessionIsDarkMode`,`noAvatar`,`isBackgroundMusicLocked`,`categoryId`,`categoryTitle`,`categoryDescription`,`subcategoryId`,`subcategoryTitle`,`subcategoryIsBook`,`seriesTitle`,`sessionIsFavorite`,`seriesId`,`challengeId`,`challengeTitle`,`sessionAllowRating`,`sessionCompletedTimestamp`,`globalSortNumber`,`sessionCompleted`,`userId`,`expirationDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        11 -> "INSERT OR REPLACE INTO `SessionsTappingPointsEntity` (`sessionId`,`tappingPointId`) VALUES (?,?)"
        12 -> "INSERT OR REPLACE INTO `TappingPointEntity` (`tappingPointId`,`timestamp`,`imageUrl`) VALUES (?,?,?)"
        // TappingMediaDao: the downloaded media list rows.
        14 -> "INSERT OR REPLACE INTO `TappingMediaEntity` (`userId`,`mediaType`,`mediaId`,`secondaryId`,`mediaHeader`,`mediaTitle`,`mediaImageUrl`,`mediaAuthorName`,`mediaSubItemsCount`,`mediaTotalJoiners`,`mediaDuration`,`mediaDurationType`,`mediaLengthSec`,`mediaProgressSec`,`isMediaFree`,`isMediaNew`,`isMediaFavorite`,`totalStorageSize`,`downloadProgress`,`downloadedTimestamp`,`mediaOrderPosition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // DownloadedFileDao: the downloaded files.
        15 -> "INSERT OR REPLACE INTO `DownloadedFileEntity` (`url`,`localPath`,`fileType`,`eTag`,`contentType`,`downloadId`,`status`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)"
        else -> error("No insert adapter $kind")
    }

    /**
     * Each branch casts entity unchecked, so passing a SessionEntity to a kind 0 adapter throws
     * ClassCastException here. Indexes are 1-based and follow the column list of the matching SQL.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val e = entity as DailyInspirationEntity
                // Int ids widen to Long without loss; every integer column is bound through
                // bindLong.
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
            // One branch serves the three author kinds, in the shared AUTHOR_INSERT column order.
            1, 10, 13 -> {
                val e = entity as AuthorEntity
                statement.bindLong(1, e.authorId.toLong())
                statement.bindText(2, e.authorName)
                statement.bindText(3, e.authorTitle)
                statement.bindText(4, e.authorBio)
                statement.bindText(5, e.authorImage)
                // Booleans go in as 1 or 0, and every branch below does the same.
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
                // For a null field, let returns null and the elvis binds NULL. For a value,
                // bindLong returns Unit, which is not null, so bindNull does not also run.
                // startStress and endStress follow the same pattern.
                e.subCategoryId?.let { statement.bindLong(4, it.toLong()) } ?: statement.bindNull(4)
                e.startStress?.let { statement.bindLong(5, it.toLong()) } ?: statement.bindNull(5)
                e.endStress?.let { statement.bindLong(6, it.toLong()) } ?: statement.bindNull(6)
                statement.bindLong(7, e.secondsMeditated.toLong())
                statement.bindLong(8, if (e.sessionCompleted) 1L else 0L)
                statement.bindText(9, e.mediaType)
                statement.bindLong(10, e.timestamp)
            }
            // The kind 8 statement has one placeholder, the id.
            8 -> statement.bindLong(1, (entity as OfflineRemoveDownloadAction).id.toLong())
            9 -> {
                val e = entity as SessionEntity
                statement.bindLong(1, e.sessionId.toLong())
                statement.bindText(2, e.sessionName)
                statement.bindText(3, e.sessionDescription)
                statement.bindText(4, e.sessionMainUrl)
                statement.bindText(5, e.sessionMusicUrl)
                statement.bindText(6, e.sessionImage)
                statement.bindText(7, e.sessionType)
                statement.bindText(8, e.sessionDeeplinkText)
                statement.bindText(9, e.sessionDeeplinkImageUrl)
                // sessionLength is bound as text, while the next column takes the length in
                // seconds as a number; the two are separate columns.
                statement.bindText(10, e.sessionLength)
                statement.bindLong(11, e.sessionLengthInSec.toLong())
                statement.bindLong(12, e.sessionSortOrder.toLong())
                statement.bindLong(13, e.subcategorySortNumber.toLong())
                statement.bindLong(14, if (e.sessionIsActive) 1L else 0L)
                statement.bindLong(15, e.sessionAuthorId.toLong())
                statement.bindLong(16, if (e.sessionIsLocked) 1L else 0L)
                statement.bindLong(17, e.sessionMediaType.toLong())
                statement.bindLong(18, e.sessionRatingStart.toLong())
                statement.bindLong(19, e.sessionRatingEnd.toLong())
                statement.bindText(20, e.sessionDefaultBgImage)
                statement.bindLong(21, if (e.sessionIsFree) 1L else 0L)
                statement.bindLong(22, if (e.sessionIsFeatured) 1L else 0L)
                statement.bindLong(23, if (e.sessionIsNew) 1L else 0L)
                statement.bindLong(24, e.sessionContentStartTimestamp.toLong())
                statement.bindLong(25, if (e.sessionIsChapter) 1L else 0L)
                statement.bindLong(26, if (e.sessionIsDarkMode) 1L else 0L)
                statement.bindLong(27, if (e.noAvatar) 1L else 0L)
                statement.bindLong(28, if (e.isBackgroundMusicLocked) 1L else 0L)
                statement.bindLong(29, e.categoryId.toLong())
                statement.bindText(30, e.categoryTitle)
                statement.bindText(31, e.categoryDescription)
                statement.bindLong(32, e.subcategoryId.toLong())
                // Three columns here may be NULL: subcategoryTitle, seriesTitle and
                // challengeTitle. Each is bound with the same let-or-bindNull pattern.
                e.subcategoryTitle?.let { statement.bindText(33, it) } ?: statement.bindNull(33)
                statement.bindLong(34, if (e.subcategoryIsBook) 1L else 0L)
                e.seriesTitle?.let { statement.bindText(35, it) } ?: statement.bindNull(35)
                statement.bindLong(36, if (e.sessionIsFavorite) 1L else 0L)
                statement.bindLong(37, e.seriesId.toLong())
                statement.bindLong(38, e.challengeId.toLong())
                e.challengeTitle?.let { statement.bindText(39, it) } ?: statement.bindNull(39)
                statement.bindLong(40, if (e.sessionAllowRating) 1L else 0L)
                statement.bindLong(41, e.sessionCompletedTimestamp.toLong())
                statement.bindLong(42, e.globalSortNumber.toLong())
                statement.bindLong(43, if (e.sessionCompleted) 1L else 0L)
                statement.bindLong(44, e.userId.toLong())
                // The 45th and last placeholder of the kind 9 SQL; expirationDate is already a
                // Long.
                statement.bindLong(45, e.expirationDate)
            }
            11 -> {
                // A SessionDetailRow fills the two-column session-to-tapping-point link.
                val e = entity as SessionDetailRow
                statement.bindLong(1, e.sessionId.toLong())
                statement.bindLong(2, e.tappingPointId.toLong())
            }
            12 -> {
                val e = entity as TappingPointEntity
                statement.bindLong(1, e.tappingPointId.toLong())
                statement.bindLong(2, e.timestamp.toLong())
                statement.bindText(3, e.imageUrl)
            }
            14 -> {
                val e = entity as TappingMediaEntity
                statement.bindLong(1, e.userId.toLong())
                statement.bindText(2, e.mediaType)
                statement.bindLong(3, e.mediaId.toLong())
                statement.bindLong(4, e.secondaryId.toLong())
                statement.bindText(5, e.mediaHeader)
                statement.bindText(6, e.mediaTitle)
                statement.bindText(7, e.mediaImageUrl)
                statement.bindText(8, e.mediaAuthorName)
                statement.bindLong(9, e.mediaSubItemsCount.toLong())
                statement.bindLong(10, e.mediaTotalJoiners.toLong())
                statement.bindLong(11, e.mediaDuration.toLong())
                statement.bindText(12, e.mediaDurationType)
                statement.bindLong(13, e.mediaLengthSec.toLong())
                statement.bindLong(14, e.mediaProgressSec.toLong())
                statement.bindLong(15, if (e.isMediaFree) 1L else 0L)
                statement.bindLong(16, if (e.isMediaNew) 1L else 0L)
                statement.bindLong(17, if (e.isMediaFavorite) 1L else 0L)
                // The only bindDouble in these adapters: totalStorageSize goes in as a double,
                // unrounded.
                statement.bindDouble(18, e.totalStorageSize)
                statement.bindLong(19, e.downloadProgress.toLong())
                statement.bindLong(20, e.downloadedTimestamp)
                statement.bindLong(21, e.mediaOrderPosition.toLong())
            }
            15 -> {
                val e = entity as app.meditation.session.DownloadedFileEntity
                statement.bindText(1, e.url)
                statement.bindText(2, e.localPath)
                // fileType is stored by its enum constant's name, so renaming a constant changes
                // the text that new rows get. eTag and contentType below may be NULL.
                statement.bindText(3, e.fileType.name)
                e.eTag?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
                e.contentType?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
                statement.bindLong(6, e.downloadId)
                // status is stored as the text DownloadedFileDao.statusToString returns for it.
                statement.bindText(7, DownloadedFileDao.statusToString(e.status))
                statement.bindLong(8, e.timestamp)
            }
            else -> error("No insert adapter $kind")
        }
    }

    /**
     * Kept here so the three author kinds share one string. Its 11 columns match the eleven binds
     * of the 1, 10, 13 branch.
     */
    private companion object {
        const val AUTHOR_INSERT = "INSERT OR REPLACE INTO `AuthorEntity` (`authorId`,`authorName`,`authorTitle`,`authorBio`,`authorImage`,`authorIsActive`,`authorNumSessions`,`authorFacebookUrl`,`authorTwitterUrl`,`authorInstagramUrl`,`authorSignature`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    }
}
