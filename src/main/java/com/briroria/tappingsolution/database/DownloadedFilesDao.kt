/*
 * Declares the suspend queries for downloaded-file records and their media references, found by
 * URL, download id, ETag or media id and type. Only clearAll has a body here.
 */
package com.briroria.tappingsolution.database

import androidx.room.util.a_2
import com.algolia.client.model.recommend.c_2

interface DownloadedFilesDao {
    suspend fun insertDownloadedFile(downloadedFile: app.meditation.session.DownloadedFileEntity?)
    suspend fun findDownloadedFile(url: String?): app.meditation.session.DownloadedFileEntity?
    suspend fun findByDownloadId(downloadId: Long): app.meditation.session.DownloadedFileEntity?
    suspend fun findDownloadedFileByETag(eTag: String): app.meditation.session.DownloadedFileEntity?
    suspend fun countReferences(url: String): Int
    suspend fun deleteByUrl(url: String)
    suspend fun updateByETag(localPath: String, status: com.briroria.tappingsolution.database.entities.enums.DownloadStatus, eTag: String)
    suspend fun updateByDownloadId(localPath: String, status: com.briroria.tappingsolution.database.entities.enums.DownloadStatus, downloadId: Long)
    suspend fun updateStatusByDownloadId(status: com.briroria.tappingsolution.database.entities.enums.DownloadStatus, downloadId: Long)
    suspend fun clearDownloadId(downloadId: Long)
    suspend fun updateMediaLink(downloadId: Long?, url: String, mediaId: Int, mediaType: com.briroria.tappingsolution.constants.MediaTypes)
    suspend fun findUrlsForMedia(mediaId: Int, mediaType: com.briroria.tappingsolution.constants.MediaTypes): List<String>
    suspend fun deleteReferences(mediaId: Int, mediaType: com.briroria.tappingsolution.constants.MediaTypes)

    suspend fun clearAll() {
        // clearAll needs the receiver to be a DownloadedFileDao, whose __db it uses; any other
        // implementation of this interface throws ClassCastException at this cast.
        with((this as DownloadedFileDao).__db) {
            // Runs c_2(13) through a_2.j first and c_2(12) second, both with the same false and
            // true flags; the order is fixed by these two lines.
            a_2.j(this, c_2(13), false, true)
            a_2.j(this, c_2(12), false, true)
        }
    }
}
