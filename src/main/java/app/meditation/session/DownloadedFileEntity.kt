/*
 * Room table recording, per remote url, the local copy's path, server ETag and content type, and
 * download status.
 */
package app.meditation.session

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.briroria.tappingsolution.database.entities.enums.DownloadStatus
import com.briroria.tappingsolution.database.entities.enums.FileType

/**
 * Keyed by url; timestamp defaults to the epoch-millisecond time this object is constructed.
 */
@Entity(tableName = "downloaded_file")
data class DownloadedFileEntity(
    @PrimaryKey val url: String,      // URL of file
    val localPath: String,            // path to local download
    val fileType: FileType,
    val eTag: String?,                // ETag from server
    val contentType: String?,         // e.g., audio/mpeg
    val downloadId: Long,
    val status: DownloadStatus,
    val timestamp: Long = System.currentTimeMillis()
)
