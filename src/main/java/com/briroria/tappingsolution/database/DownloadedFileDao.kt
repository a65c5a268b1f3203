/*
 * Keeps records of downloaded files, and reference rows that link a file url to media items, by
 * running SQL on connections lent by performSuspending. Every change runs in a write transaction.
 * Whole file rows are read only through readFiles, which maps columns by position and turns stored
 * text back into FileType and DownloadStatus. Single-statement writes go through write and bind.
 * Status text written by statusToString must stay readable by stringToDownloadStatus.
 */
package com.briroria.tappingsolution.database

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.database.entities.enums.DownloadStatus
import com.briroria.tappingsolution.database.entities.enums.FileType
import app.meditation.session.DownloadedFileEntity

class DownloadedFileDao(val __db: RoomDatabase) : DownloadedFilesDao {
    /**
     * Insert adapter used only by insertDownloadedFile.
     */
    val __insertAdapterOfDownloadedFileEntity: AdapterHelper

    init {
        this.__insertAdapterOfDownloadedFileEntity = AdapterHelper(15)
    }

    override suspend fun insertDownloadedFile(downloadedFile: DownloadedFileEntity?) {
        // A null downloadedFile throws NullPointerException from !! when performSuspending runs
        // the block, which happens inside the write transaction and not when the lambda is built.
        val _connectionFunction = { c: SQLiteConnection -> __insertAdapterOfDownloadedFileEntity.insert(c, downloadedFile!!) }
        androidx.room.util.performSuspending(
            this.__db,
            false,
            true,
            _connectionFunction
        )
    }

    /**
     * Returns the first row whose url matches, or null when none does. A null url is bound as the
     * empty string, not as SQL NULL.
     */
    override suspend fun findDownloadedFile(url: String?): DownloadedFileEntity? {
        val _connectionFunction = { c: SQLiteConnection -> readFiles(c, "url = ?", url.orEmpty()).firstOrNull() }
        // Runs read-only without a transaction.
        return androidx.room.util.performSuspending(
            this.__db,
            true,
            false,
            _connectionFunction
        )
    }

    /**
     * clearDownloadId sets ids to -1, so a search for -1 can match several rows. readFiles has no
     * ORDER BY, so the row returned is whichever one SQLite yields first.
     */
    override suspend fun findByDownloadId(downloadId: Long): DownloadedFileEntity? =
        performSuspending(__db, true, false) { readFiles(it, "downloadId = ?", downloadId).firstOrNull() }

    /**
     * An eTag = ? filter never matches rows whose eTag is NULL.
     */
    override suspend fun findDownloadedFileByETag(eTag: String): DownloadedFileEntity? =
        performSuspending(__db, true, false) { readFiles(it, "eTag = ?", eTag).firstOrNull() }

    override suspend fun countReferences(url: String): Int =
        performSuspending(__db, true, false) { c ->
            c.prepare("SELECT COUNT(*) FROM FileReferenceEntity WHERE url = ?").use {
                it.bindText(1, url)
                // COUNT(*) returns one row, so the 0 only covers a step that returns false. The
                // Long count is narrowed with toInt.
                if (it.step()) it.getLong(0).toInt() else 0
            }
        }

    /**
     * Removes only the DownloadedFileEntity row; FileReferenceEntity rows with that url stay.
     */
    override suspend fun deleteByUrl(url: String) = write("DELETE FROM DownloadedFileEntity WHERE url = ?", url)

    /**
     * Changes every row carrying the eTag, not just one.
     */
    override suspend fun updateByETag(localPath: String, status: DownloadStatus, eTag: String) =
        write("UPDATE DownloadedFileEntity SET localPath = ?, status = ? WHERE eTag = ?", localPath, statusToString(status), eTag)

    override suspend fun updateByDownloadId(localPath: String, status: DownloadStatus, downloadId: Long) =
        write("UPDATE DownloadedFileEntity SET localPath = ?, status = ? WHERE downloadId = ?", localPath, statusToString(status), downloadId)

    override suspend fun updateStatusByDownloadId(status: DownloadStatus, downloadId: Long) =
        write("UPDATE DownloadedFileEntity SET status = ? WHERE downloadId = ?", statusToString(status), downloadId)

    /**
     * Sets downloadId to -1 on each row that holds the given id and leaves the other columns
     * untouched.
     */
    override suspend fun clearDownloadId(downloadId: Long) =
        write("UPDATE DownloadedFileEntity SET downloadId = -1 WHERE downloadId = ?", downloadId)

    /** Ties the file at [url] to the media item; the reference keeps the file from being deleted. */
    override suspend fun updateMediaLink(downloadId: Long?, url: String, mediaId: Int, mediaType: MediaTypes) =
        write("INSERT OR REPLACE INTO FileReferenceEntity (url, mediaId, mediaType) VALUES (?, ?, ?)", url, mediaId.toLong(), mediaTypeToString(mediaType))

    override suspend fun findUrlsForMedia(mediaId: Int, mediaType: MediaTypes): List<String> =
        performSuspending(__db, true, false) { c ->
            c.prepare("SELECT url FROM FileReferenceEntity WHERE mediaId = ? AND mediaType = ?").use {
                // mediaId is passed as a Long so that bind uses bindLong; an Int would reach the
                // toString branch and be bound as text.
                bind(it, arrayOf<Any>(mediaId.toLong(), mediaTypeToString(mediaType)))
                val urls = ArrayList<String>()
                while (it.step()) urls.add(it.getText(0))
                urls
            }
        }

    /** Drops the media item's file references (FileReferenceDeleteFunction, mode 0). */
    override suspend fun deleteReferences(mediaId: Int, mediaType: MediaTypes) =
        performSuspending(__db, false, true, FileReferenceDeleteFunction(mediaId, this, mediaType)).let { }

    /**
     * Prepares the statement, binds args by position and steps once inside a write transaction.
     * let { } drops the step result, so callers get Unit and no count of changed rows.
     */
    private suspend fun write(sql: String, vararg args: Any) = performSuspending(__db, false, true) { c ->
        c.prepare(sql).use { bind(it, args); it.step() }
    }.let { }

    companion object {
        /**
         * Binds args to positions 1, 2, 3 in order: a Long through bindLong, anything else as its
         * toString text. For example, updateByDownloadId("/a", COMPLETED, 7) binds "/a" at 1,
         * "COMPLETED" at 2 and 7 at 3.
         */
        private fun bind(stmt: SQLiteStatement, args: Array<out Any>) = args.forEachIndexed { i, a ->
            if (a is Long) stmt.bindLong(i + 1, a) else stmt.bindText(i + 1, a.toString())
        }

        /** The DownloadedFileEntity rows matching [where], read column by column. */
        @JvmStatic
        fun readFiles(c: SQLiteConnection, where: String, vararg args: Any): List<DownloadedFileEntity> =
            c.prepare("SELECT url, localPath, fileType, eTag, contentType, downloadId, status, timestamp FROM DownloadedFileEntity WHERE $where").use {
                // where is pasted into the SQL as given, so its ? marks must match args in count
                // and order.
                bind(it, args)
                val rows = ArrayList<DownloadedFileEntity>()
                // Indexes follow the SELECT list from 0 (url) to 7 (timestamp), so that list and
                // these reads must change together. Only eTag and contentType may be NULL. Unknown
                // fileType or status text throws IllegalArgumentException and ends the whole read.
                while (it.step()) rows.add(DownloadedFileEntity(it.getText(0), it.getText(1), stringToFileType(it.getText(2)),
                    if (it.isNull(3)) null else it.getText(3), if (it.isNull(4)) null else it.getText(4),
                    it.getLong(5), stringToDownloadStatus(it.getText(6)), it.getLong(7)))
                rows
            }

        /**
         * Each listed branch returns the constant's own name, and else returns value.name, so
         * every MediaTypes value is stored as exactly its name.
         */
        @JvmStatic
        fun mediaTypeToString(value: MediaTypes): String {
            when (value) {
                MediaTypes.SESSION -> return "SESSION"
                MediaTypes.SERIES_SESSION -> return "SERIES_SESSION"
                MediaTypes.AUDIOBOOK -> return "AUDIOBOOK"
                MediaTypes.AUDIOBOOK_SESSION -> return "AUDIOBOOK_SESSION"
                MediaTypes.SERIES -> return "SERIES"
                MediaTypes.USER_SERIES -> return "USER_SERIES"
                MediaTypes.QUICK_TAP -> return "QUICK_TAP"
                MediaTypes.CHALLENGE -> return "CHALLENGE"
                MediaTypes.CHALLENGE_SESSION -> return "CHALLENGE_SESSION"
                MediaTypes.DAILY_INSPIRATION -> return "DAILY_INSPIRATION"
                MediaTypes.UNKNOWN -> return "UNKNOWN"
                MediaTypes.CATEGORY -> return "CATEGORY"
                MediaTypes.SUBCATEGORY -> return "SUBCATEGORY"
                MediaTypes.TYPE_CARD -> return "TYPE_CARD"
                MediaTypes.CATEGORY_QUICK_TAP -> return "CATEGORY_QUICK_TAP"
                MediaTypes.SUBCATEGORY_QUICK_TAP -> return "SUBCATEGORY_QUICK_TAP"
                else -> return value.name
            }
        }

        /**
         * Writes the text that stringToDownloadStatus reads back; a new DownloadStatus constant
         * needs a branch in both.
         */
        @JvmStatic
        fun statusToString(value: DownloadStatus): String {
            when (value) {
                DownloadStatus.PENDING -> return "PENDING"
                DownloadStatus.DOWNLOADING -> return "DOWNLOADING"
                DownloadStatus.COMPLETED -> return "COMPLETED"
                DownloadStatus.FAILED -> return "FAILED"
            }
        }

        /**
         * Text outside these seven names throws IllegalArgumentException carrying the value.
         */
        @JvmStatic
        fun stringToFileType(value: String): FileType {
            when (value) {
                "BACKGROUND_IMAGE" -> return FileType.BACKGROUND_IMAGE
                "AUTHOR_IMAGE" -> return FileType.AUTHOR_IMAGE
                "SESSION_IMAGE" -> return FileType.SESSION_IMAGE
                "AUDIO" -> return FileType.AUDIO
                "MUSIC" -> return FileType.MUSIC
                "AUDIOBOOK_IMAGE" -> return FileType.AUDIOBOOK_IMAGE
                "TAPPING_POINT_IMAGE" -> return FileType.TAPPING_POINT_IMAGE
                else -> throw IllegalArgumentException(
                    "Can't convert value to enum, unknown value: " + value
                )
            }
        }

        /**
         * Inverse of statusToString; any other text throws IllegalArgumentException.
         */
        @JvmStatic
        fun stringToDownloadStatus(value: String): DownloadStatus {
            when (value) {
                "PENDING" -> return DownloadStatus.PENDING
                "DOWNLOADING" -> return DownloadStatus.DOWNLOADING
                "COMPLETED" -> return DownloadStatus.COMPLETED
                "FAILED" -> return DownloadStatus.FAILED
                else -> throw IllegalArgumentException(
                    "Can't convert value to enum, unknown value: " + value
                )
            }
        }
    }

}
