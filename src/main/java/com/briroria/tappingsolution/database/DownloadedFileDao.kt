package com.briroria.tappingsolution.database

import androidx.compose.foundation.o0
import androidx.compose.runtime.x1_2
import androidx.room.RoomDatabase
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.database.entities.enums.DownloadStatus
import com.briroria.tappingsolution.database.entities.enums.FileType
import entities.DownloadedFileEntity

/**
 * Each query runs as a connection function through performSuspending.
 */
class DownloadedFileDao(val __db: RoomDatabase) : DownloadedFilesDao {
    val __insertAdapterOfDownloadedFileEntity: InsertAdapter

    init {
        this.__insertAdapterOfDownloadedFileEntity = InsertAdapter(this)
    }

    override suspend fun insertDownloadedFile(f: DownloadedFileEntity?) {
        val _connectionFunction =
            x1_2(14, this, f)
        // Runs as a write inside a transaction.
        androidx.room.util.performSuspending(
            this.__db,
            false,
            true,
            _connectionFunction
        )
    }

    override suspend fun findDownloadedFile(s: String?): DownloadedFileEntity? {
        val _connectionFunction = o0(s, this, 19)
        // Runs read-only without a transaction. The cast allows a null result.
        return androidx.room.util.performSuspending(
            this.__db,
            true,
            false,
            _connectionFunction
        ) as DownloadedFileEntity?
    }

    companion object {
        /**
         * The when has no else branch, so adding a MediaTypes constant without a case here stops
         * the build. Each constant maps to its own name.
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
            }
        }

        @JvmStatic
        fun statusToString(value: DownloadStatus): String {
            when (value) {
                DownloadStatus.PENDING -> return "PENDING"
                DownloadStatus.DOWNLOADING -> return "DOWNLOADING"
                DownloadStatus.COMPLETED -> return "COMPLETED"
                DownloadStatus.FAILED -> return "FAILED"
            }
        }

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
