/*
 * Gives Room the create, drop, open and validation steps for three database classes, choosing a
 * fixed identity hash and a list of table names with their create statements by the database's
 * runtime type. The constructor passes schema version 1 to RoomOpenDelegate, and passes that hash
 * as both the identity and the legacy hash. It then keeps the table list in tables.
 * createAllTables, dropAllTables and onValidateSchema all walk that same list in its order, so
 * adding a table to a schema takes one new pair there. onOpen hands the connection to
 * RoomDatabase's invalidation-tracker setup.
 */
package androidx.work.impl

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.briroria.tappingsolution.database.DownloadsDatabase
import com.briroria.tappingsolution.database.OfflineActionsDatabase
import com.briroria.tappingsolution.database.TappingDatabase

/**
 * The Room open delegate (schema create, drop and check) that the app's `*_Impl` databases return
 * from createOpenDelegate(); the shrinker merged the per-database delegates into this one class,
 * so it picks the schema by the database it is built for.
 */
class s_2(private val database: RoomDatabase) :
    RoomOpenDelegate(1, identityHash(database), identityHash(database)) {

    /**
     * Computed once per delegate. Super-constructor arguments run before this initializer, so a
     * database with no schema has already failed in identityHash before schema is reached.
     */
    private val tables: List<Pair<String, String>> = schema(database)

    override fun createAllTables(connection: SQLiteConnection) {
        // Statements run in list order. IF NOT EXISTS leaves a table that is already there as it
        // is, with its columns and rows.
        tables.forEach { (_, create) -> connection.execSQL(create) }
        // Made after the app's tables. It is not in tables, so dropAllTables leaves it in place
        // and onValidateSchema does not check it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row under id 42, so creating again rewrites the stored
        // hash rather than adding a row. The hash is the one the constructor used.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '${identityHash(database)}')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only this schema's tables, each by the backticked name from its pair. A table that
        // is not on disk is passed over by IF EXISTS instead of failing.
        tables.forEach { (name, _) -> connection.execSQL("DROP TABLE IF EXISTS `$name`") }
    }

    /**
     * Nothing runs after creation, because createAllTables has already written the master row.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * The lookup goes through RoomDatabase's own class, so the method is found whatever the
     * subclass declares. If it is absent, getDeclaredMethod throws NoSuchMethodException; an
     * exception raised inside the method arrives as InvocationTargetException.
     */
    override fun onOpen(connection: SQLiteConnection) {
        // The generated delegate is an inner class of the database and calls this protected
        // method directly; from here it is reached the same way through reflection.
        RoomDatabase::class.java.getDeclaredMethod("internalInitInvalidationTracker", SQLiteConnection::class.java)
            .apply { isAccessible = true }.invoke(database, connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Before any migration step, drops the triggers Room keeps for syncing FTS tables. None of
        // the create statements here declares an FTS table.
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Compares each table on disk with the one the create statement makes (read back from a
     * scratch copy), so a file from another schema is reported instead of used.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Checks tables one at a time in list order and stops at the first mismatch, so the
        // message names one table even when several differ.
        tables.forEach { (name, create) ->
            val existing = TableInfo.read(connection, name)
            // The scratch copy comes from renaming the backticked table name in the statement. For
            // example, `OfflineRemoveDownloadAction` becomes `_check_OfflineRemoveDownloadAction`,
            // with the same columns and key. This needs each pair's name to match the name inside
            // its statement.
            connection.execSQL(create.replace("`$name`", "`_check_$name`"))
            // Reading the scratch table back through SQLite gives the expected shape in the same
            // form as the on-disk one, so the two can be compared directly.
            val expected = TableInfo.read(connection, "_check_$name")
            // Dropped before the comparison, so the early return below leaves no scratch table in
            // the file.
            connection.execSQL("DROP TABLE `_check_$name`")
            // Only the column maps decide the result; both whole TableInfo values go into the
            // message.
            if (expected.columns != existing.columns) {
                // Because forEach is inline, this returns from onValidateSchema itself, not just
                // from the lambda. For example, a TappingDatabase file whose
                // DailyInspirationEntity lacks favorite fails here, naming that table.
                return ValidationResult(false, "$name.\n Expected:\n$expected\n Found:\n$existing")
            }
        }
        // Reached only when every listed table matched; a valid result carries no message.
        return ValidationResult(true, null)
    }

    companion object {
        /**
         * Held once because TappingDatabase and DownloadsDatabase both list AuthorEntity, so the
         * two schemas keep the same author table.
         */
        private const val AUTHOR_TABLE = "CREATE TABLE IF NOT EXISTS `AuthorEntity` (`authorId` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `authorTitle` TEXT NOT NULL, `authorBio` TEXT NOT NULL, `authorImage` TEXT NOT NULL, `authorIsActive` INTEGER NOT NULL, `authorNumSessions` INTEGER NOT NULL, `authorFacebookUrl` TEXT NOT NULL, `authorTwitterUrl` TEXT NOT NULL, `authorInstagramUrl` TEXT NOT NULL, `authorSignature` TEXT NOT NULL, PRIMARY KEY(`authorId`))"

        /**
         * Each known database type maps to its own fixed hash, used by the constructor and by
         * createAllTables. Any other type reaches error(), an IllegalStateException, so no
         * delegate can be built for it.
         */
        private fun identityHash(database: RoomDatabase): String = when (database) {
            is OfflineActionsDatabase -> "a4f0c1d7e2b94c56b1e3f8a290d6c7e1"
            is TappingDatabase -> "5d2e8b41c7a0493f9e16b3d8f20a7c54"
            is DownloadsDatabase -> "8c3b5e27d1f04a6b9e02c7d4a1f36b58"
            else -> error("No schema for ${database.javaClass.name}")
        }

        /**
         * Returns pairs of table name and create statement. The name must be the one backticked in
         * the statement, because dropping and validation build SQL and the scratch name from it.
         * The list order is the order in which tables are created and checked.
         */
        private fun schema(database: RoomDatabase): List<Pair<String, String>> = when (database) {
            is OfflineActionsDatabase -> listOf(
                "OfflineFavoriteAction" to "CREATE TABLE IF NOT EXISTS `OfflineFavoriteAction` (`mediaType` TEXT NOT NULL, `mediaId` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`mediaType`, `mediaId`))",
                "OfflineItemPlayAction" to "CREATE TABLE IF NOT EXISTS `OfflineItemPlayAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediaId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `subCategoryId` INTEGER, `startStress` INTEGER, `endStress` INTEGER, `secondsMeditated` INTEGER NOT NULL, `sessionCompleted` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)",
                "OfflineAudiobookProgressAction" to "CREATE TABLE IF NOT EXISTS `OfflineAudiobookProgressAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subcategoryId` INTEGER NOT NULL, `subcategoryProgress` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `sessionProgress` INTEGER NOT NULL, `chapterSec` INTEGER NOT NULL, `chapterCompleted` INTEGER NOT NULL, `subcategoryTitle` TEXT, `timestamp` INTEGER NOT NULL)",
                "OfflineChallengeCompletedAction" to "CREATE TABLE IF NOT EXISTS `OfflineChallengeCompletedAction` (`challengeId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `subCategoryId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL)",
                "OfflineRemoveDownloadAction" to "CREATE TABLE IF NOT EXISTS `OfflineRemoveDownloadAction` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            )
            is TappingDatabase -> listOf(
                "AuthorEntity" to AUTHOR_TABLE,
                "DailyInspirationDescriptionEntity" to "CREATE TABLE IF NOT EXISTS `DailyInspirationDescriptionEntity` (`dailyInspirationId` INTEGER NOT NULL, `dailyInspirationListDescription` TEXT NOT NULL, PRIMARY KEY(`dailyInspirationId`))",
                "DailyInspirationEntity" to "CREATE TABLE IF NOT EXISTS `DailyInspirationEntity` (`dailyReflectionId` INTEGER NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `audioUrl` TEXT NOT NULL, `isPremium` INTEGER NOT NULL, `dateEpoch` INTEGER NOT NULL, `day` INTEGER NOT NULL, `audioLength` INTEGER NOT NULL, `deeplinkImageUrl` TEXT NOT NULL, `deeplinkUrl` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`dailyReflectionId`))",
            )
            is DownloadsDatabase -> listOf(
                "SessionEntity" to "CREATE TABLE IF NOT EXISTS `SessionEntity` (`sessionId` INTEGER NOT NULL, `sessionName` TEXT NOT NULL, `sessionDescription` TEXT NOT NULL, `sessionMainUrl` TEXT NOT NULL, `sessionMusicUrl` TEXT NOT NULL, `sessionImage` TEXT NOT NULL, `sessionType` TEXT NOT NULL, `sessionDeeplinkText` TEXT NOT NULL, `sessionDeeplinkImageUrl` TEXT NOT NULL, `sessionLength` TEXT NOT NULL, `sessionLengthInSec` INTEGER NOT NULL, `sessionSortOrder` INTEGER NOT NULL, `subcategorySortNumber` INTEGER NOT NULL, `sessionIsActive` INTEGER NOT NULL, `sessionAuthorId` INTEGER NOT NULL, `sessionIsLocked` INTEGER NOT NULL, `sessionMediaType` INTEGER NOT NULL, `sessionRatingStart` INTEGER NOT NULL, `sessionRatingEnd` INTEGER NOT NULL, `sessionDefaultBgImage` TEXT NOT NULL, `sessionIsFree` INTEGER NOT NULL, `sessionIsFeatured` INTEGER NOT NULL, `sessionIsNew` INTEGER NOT NULL, `sessionContentStartTimestamp` INTEGER NOT NULL, `sessionIsChapter` INTEGER NOT NULL, `sessionIsDarkMode` INTEGER NOT NULL, `noAvatar` INTEGER NOT NULL, `isBackgroundMusicLocked` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `categoryTitle` TEXT NOT NULL, `categoryDescription` TEXT NOT NULL, `subcategoryId` INTEGER NOT NULL, `subcategoryTitle` TEXT, `subcategoryIsBook` INTEGER NOT NULL, `seriesTitle` TEXT, `sessionIsFavorite` INTEGER NOT NULL, `seriesId` INTEGER NOT NULL, `challengeId` INTEGER NOT NULL, `challengeTitle` TEXT, `sessionAllowRating` INTEGER NOT NULL, `sessionCompletedTimestamp` INTEGER NOT NULL, `globalSortNumber` INTEGER NOT NULL, `sessionCompleted` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, PRIMARY KEY(`sessionId`, `userId`))",
                "SubcategoryEntity" to "CREATE TABLE IF NOT EXISTS `SubcategoryEntity` (`subcategoryId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `audiobookProgress` TEXT, `categoryDescription` TEXT, `categoryId` INTEGER, `categoryTitle` TEXT, `isFavorite` INTEGER NOT NULL, `globalSortNumber` INTEGER, `hasFreeSession` INTEGER NOT NULL, `objectId` TEXT, `deepLinkAndroid` TEXT, `deepLinkImage` TEXT, `subCategoryDescription` TEXT, `searchTerm` TEXT, `subCategoryImage` TEXT, `isSubCategoryActive` INTEGER NOT NULL, `isAudiobook` INTEGER NOT NULL, `subcategoryIsDarkMode` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `isPicked` INTEGER NOT NULL, `isQuickTap` INTEGER NOT NULL, `numQuotes` INTEGER, `numSessions` INTEGER, `subcategoryTextImageUrl` TEXT, `subcategoryTextPageUrl` TEXT, `subCategoryTitle` TEXT, `decks` TEXT, `quickTaps` TEXT, `quotes` TEXT, `series` TEXT, `expirationDate` INTEGER NOT NULL, PRIMARY KEY(`subcategoryId`, `userId`))",
                "AuthorEntity" to AUTHOR_TABLE,
                "TappingPointEntity" to "CREATE TABLE IF NOT EXISTS `TappingPointEntity` (`tappingPointId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, PRIMARY KEY(`tappingPointId`))",
                "SessionsTappingPointsEntity" to "CREATE TABLE IF NOT EXISTS `SessionsTappingPointsEntity` (`sessionId` INTEGER NOT NULL, `tappingPointId` INTEGER NOT NULL, PRIMARY KEY(`sessionId`, `tappingPointId`))",
                "TappingMediaEntity" to "CREATE TABLE IF NOT EXISTS `TappingMediaEntity` (`userId` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, `mediaId` INTEGER NOT NULL, `secondaryId` INTEGER NOT NULL, `mediaHeader` TEXT NOT NULL, `mediaTitle` TEXT NOT NULL, `mediaImageUrl` TEXT NOT NULL, `mediaAuthorName` TEXT NOT NULL, `mediaSubItemsCount` INTEGER NOT NULL, `mediaTotalJoiners` INTEGER NOT NULL, `mediaDuration` INTEGER NOT NULL, `mediaDurationType` TEXT NOT NULL, `mediaLengthSec` INTEGER NOT NULL, `mediaProgressSec` INTEGER NOT NULL, `isMediaFree` INTEGER NOT NULL, `isMediaNew` INTEGER NOT NULL, `isMediaFavorite` INTEGER NOT NULL, `totalStorageSize` REAL NOT NULL, `downloadProgress` INTEGER NOT NULL, `downloadedTimestamp` INTEGER NOT NULL, `mediaOrderPosition` INTEGER NOT NULL, PRIMARY KEY(`userId`, `mediaType`, `mediaId`))",
                "DownloadedFileEntity" to "CREATE TABLE IF NOT EXISTS `DownloadedFileEntity` (`url` TEXT NOT NULL, `localPath` TEXT NOT NULL, `fileType` TEXT NOT NULL, `eTag` TEXT, `contentType` TEXT, `downloadId` INTEGER NOT NULL, `status` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`url`))",
                "FileReferenceEntity" to "CREATE TABLE IF NOT EXISTS `FileReferenceEntity` (`url` TEXT NOT NULL, `mediaId` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, PRIMARY KEY(`url`, `mediaId`, `mediaType`))",
            )
            else -> error("No schema for ${database.javaClass.name}")
        }
    }
}
