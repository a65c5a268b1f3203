package com.briroria.tappingsolution.managers.downloads

import app.analytics.AmplitudeTracker
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.database.DownloadsDatabase
import com.briroria.tappingsolution.database.entities.enums.DownloadStatus
import com.briroria.tappingsolution.database.entities.enums.FileType
import com.briroria.tappingsolution.managers.OfflineRequestManager
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.downloads.AddDownloadSessionsBatch
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.session.toTappingMedia
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.network.DownloadMetadataFetcher
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.utils.CardShareUtils
import com.briroria.tappingsolution.utils.intOrZero
import com.briroria.tappingsolution.utils.orFalse
import com.google.gson.Gson
import app.meditation.session.DownloadedFileEntity
import app.logging.CrashLogger
import app.mappers.collectDownloadFiles
import app.mappers.toAuthorEntity
import app.mappers.toSession
import app.mappers.toSessionEntity
import app.mappers.toSubcategoryEntity
import app.mappers.toTappingMediaEntity
import app.mappers.toTappingPointEntity
import app.mappers.toTappingSubCategory
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Queues media files with the system download manager, stores sessions and audiobooks
 * for offline use and reports downloaded sessions to the backend.
 */
class DownloadManagerImpl(
    private val context: Context,
    private val downloadsDatabase: DownloadsDatabase,
    private val userManager: UserManager2,
    private val amplitudeManager: AmplitudeTracker,
    private val firebaseCrashlytics: CrashLogger,
    private val androidDownloadManager: DownloadManager,
    private val downloadMetadataManager: DownloadMetadataFetcher,
    private val offlineManager: OfflineRequestManager,
    private val networkManager: NetworkMonitor,
    private val gson: Gson,
    private val apiService: TappingApi,
    private val coroutineScope: CoroutineScope
) {

    var sync: Boolean = false

    /** Helper for generating request IDs for API calls */
    private val idHelper = CardShareUtils()

    /**
     * Deletes a downloaded file once no media refers to its URL anymore.
     *
     * @param url The remote URL of the downloaded file
     */
    private suspend fun cleanupFileIfUnused(url: String) {
        val offlineSeriesDao = downloadsDatabase.offlineSeriesDao()
        // A file can be shared by several media items through the same URL. It is deleted only
        // when no reference remains.
        if (offlineSeriesDao.countReferences(url) != 0) {
            return
        }
        val downloadedFileEntity = offlineSeriesDao.findDownloadedFile(url) ?: return
        // The file is deleted before its row is removed, because the path is only known from that
        // row.
        File(downloadedFileEntity.localPath).delete()
        offlineSeriesDao.deleteByUrl(url)
    }

    /**
     * Stores an audiobook with its sessions for offline use and queues its files.
     *
     * @param audiobook The audiobook subcategory to download
     * @param addRecord Whether the downloaded sessions are reported to the backend
     */
    private suspend fun downloadAudiobook(audiobook: TappingSubCategory, addRecord: Boolean) {
        try {
            val userId = userManager.userIdFlow.value
            val mediaEntity = audiobook.toTappingMediaEntity(userId)
            val subcategoryDao = downloadsDatabase.subcategoryDao()
            val subcategoryEntity = audiobook.toSubcategoryEntity(userId)
            // Falls back to the first session's author when the progress has none
            val author = audiobook.audiobookProgress?.author
                ?: audiobook.sessions?.firstOrNull()?.sessionAuthor
            subcategoryDao.insertSubcategory(subcategoryEntity, author?.toAuthorEntity())

            val existingMedia = downloadsDatabase.tappingMediaDao()
                .getMediaEntity(userId, mediaEntity.mediaId, mediaEntity.mediaType)
            // Progress 100 means a previous download finished. In that case the rows are
            // refreshed, but nothing is re-queued or reported.
            val alreadyDownloaded = existingMedia?.let { it.downloadProgress == 100 }.orFalse()

            val batch = ArrayList<AddDownloadSessionsBatch>()
            audiobook.sessions?.forEach { session ->
                val sessionDao = downloadsDatabase.sessionDao()
                val tappingPoints = session.tappingPointTimestamps?.map { it.toTappingPointEntity() }
                sessionDao.insertSession(
                    session.toSessionEntity(userId),
                    session.sessionAuthor?.toAuthorEntity(),
                    tappingPoints ?: emptyList()
                )
                // Records are added only on the first download and only when reporting is
                // requested, with one entry per session.
                if (addRecord && !alreadyDownloaded) {
                    batch.add(AddDownloadSessionsBatch(session.sessionId, 1))
                }
            }
            if (batch.isNotEmpty()) {
                try {
                    addDownloadedBatchRecord(batch)
                } catch (e: Exception) {
                    Log.e("DownloadManager", "Error adding downloaded batch record", e)
                }
            }

            // Session and subcategory rows have already been rewritten at this point, even for an
            // audiobook that was already downloaded.
            if (alreadyDownloaded) {
                return
            }
            downloadsDatabase.tappingMediaDao().insertMediaEntity(mediaEntity)
            if (addRecord) {
                // Analytics tracking is switched onto the main thread.
                withContext(Dispatchers.Main) {
                    amplitudeManager.trackAudiobookDownload(audiobook)
                }
            }
            startAudiobookDownload(audiobook)
        } catch (e: Exception) {
            Log.e("DownloadManager", "Error downloading audiobook", e)
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * Stores a session for offline use and queues its files.
     *
     * @param session The session to download
     * @param addRecord Whether the download is reported to the backend
     */
    private suspend fun downloadSession(session: Session, addRecord: Boolean) {
        try {
            val userId = userManager.userIdFlow.value
            val mediaEntity = session.toTappingMediaEntity(userId)
            val sessionDao = downloadsDatabase.sessionDao()
            val tappingPoints = session.tappingPointTimestamps?.map { it.toTappingPointEntity() }
            sessionDao.insertSession(
                session.toSessionEntity(userId),
                session.sessionAuthor?.toAuthorEntity(),
                tappingPoints ?: emptyList()
            )

            val existingMedia = downloadsDatabase.tappingMediaDao()
                .getMediaEntity(userId, mediaEntity.mediaId, mediaEntity.mediaType)
            // The session rows are rewritten before this check, so a finished download still gets
            // fresh metadata.
            if (existingMedia != null && existingMedia.downloadProgress == 100) {
                return
            }
            downloadsDatabase.tappingMediaDao().insertMediaEntity(mediaEntity)
            // Files are queued and tracked until they finish or fail before the backend record is
            // sent. Reporting is skipped entirely when addRecord is false.
            startSessionDownload(session)
            if (!addRecord) {
                return
            }
            addDownloadedSessionRecord(session.sessionId)
            withContext(Dispatchers.Main) {
                amplitudeManager.trackSessionDownload(session)
            }
        } catch (e: Exception) {
            Log.e("DownloadManager", "Error downloading session", e)
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * Replaces the media image URL with the local file path, or an empty string if not downloaded.
     */
    private suspend fun getOfflineUrlSession(media: TappingMedia): TappingMedia {
        val offlineSeriesDao = downloadsDatabase.offlineSeriesDao()
        val downloadedFile = offlineSeriesDao.findDownloadedFile(media.mediaImageUrl)
        // An empty string stands for "not downloaded", not null.
        return media.copy(mediaImageUrl = downloadedFile?.localPath.orEmpty())
    }

    /**
     * Copies a finished download into the app's files directory and records its local path.
     *
     * @param downloadId The ID assigned by the system download manager
     * @param folderPathName The file written by the system download manager
     */
    private suspend fun handleDownloadCompleted(downloadId: Long, folderPathName: File) {
        val offlineSeriesDao = downloadsDatabase.offlineSeriesDao()
        // Completions for download ids that have no row are ignored, so no file is copied.
        val downloadedFile = offlineSeriesDao.findByDownloadId(downloadId) ?: return

        val eTag = downloadedFile.eTag
        val fileType = downloadedFile.fileType
        val url = downloadedFile.url
        val contentType = downloadedFile.contentType

        // Extension from the downloaded file name, then the URL, then the content type
        val nameExtension = folderPathName.name.substringAfterLast('.', "")
        // An extension is accepted only if it is 1 to 4 characters long. The system file is named
        // with a bare UUID and has no dot, so the URL is the usual source. A URL ending in
        // "a.mp3?x=1" yields "mp3?x=1", which is 7 characters, so the content type decides
        // instead.
        val ext = if (nameExtension.isNotEmpty() && nameExtension.length <= 4) {
            ".$nameExtension"
        } else {
            val urlExtension = url.substringAfterLast('.', "")
            if (urlExtension.isNotEmpty() && urlExtension.length <= 4) {
                ".$urlExtension"
            } else {
                when (contentType) {
                    "image/jpeg" -> ".jpg"
                    "image/png" -> ".png"
                    "audio/mp4" -> ".m4a"
                    "video/mp4" -> ".mp4"
                    "audio/mpeg" -> ".mp3"
                    else -> ""
                }
            }
        }

        // One folder per file type under the app's files directory. clearDownloads empties these
        // same folders.
        val fileDir = File(context.filesDir, fileType.name.lowercase())
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }

        val baseName = if (!eTag.isNullOrEmpty()) {
            // Every character other than letters, digits, '.' and '-' becomes '_', and the result
            // is capped at 100 characters. For example, an ETag of "\"ab/12\"" becomes "_ab_12_".
            // Equal ETags map to the same file name, so a second copy overwrites the first.
            Regex("[^a-zA-Z0-9.-]").replace(eTag, "_").take(100)
        } else {
            UUID.randomUUID().toString()
        }
        val destinationFile = File(fileDir, baseName + ext)

        // copy to owned location
        FileInputStream(folderPathName).use { input ->
            FileOutputStream(destinationFile).use { output ->
                input.copyTo(output)
            }
        }

        val newLocalPath = destinationFile.absolutePath
        // With an ETag, every row sharing it is set to COMPLETED with the new path. Without one,
        // only this download id's row is updated, and it is set to COMPLETED.
        if (!eTag.isNullOrEmpty()) {
            offlineSeriesDao.updateByETag(newLocalPath, DownloadStatus.COMPLETED, eTag)
        } else {
            offlineSeriesDao.updateByDownloadId(newLocalPath, DownloadStatus.COMPLETED, downloadId)
        }
    }

    /**
     * Marks failed downloads in the database and reports the failure as progress -1.
     */
    private suspend fun handleDownloadFailed(mediaType: MediaTypes, failedId: Int, downloadIds: List<Long>) {
        downloadIds.forEach { downloadId ->
            val offlineSeriesDao = downloadsDatabase.offlineSeriesDao()
            Log.e("DownloadManager", "Download failed: $downloadId")
            val failedFile = offlineSeriesDao.findByDownloadId(downloadId)

            val eTag = failedFile?.eTag
            if (!eTag.isNullOrEmpty()) {
                // Every row sharing the ETag is marked FAILED and its local path is emptied. Rows
                // without an ETag go back to PENDING.
                offlineSeriesDao.updateByETag("", DownloadStatus.FAILED, eTag)
            } else {
                offlineSeriesDao.updateStatusByDownloadId(DownloadStatus.PENDING, downloadId)
            }
            // This runs after the status update, because the update without an ETag looks the row
            // up by this download id.
            offlineSeriesDao.clearDownloadId(downloadId)
        }

        broadCastProgress(mediaType, failedId, -1, 0.0)
    }

    /**
     * Adds a download record to the backend for a session.
     *
     * @param sessionId The ID of the session to record as downloaded
     */
    suspend fun addDownloadedSessionRecord(sessionId: Int) {
        try {
            val userId = userManager.userIdFlow.value
            val token = userManager.tokenFlow.value
            apiService.addDownloadedSession(userId, token, sessionId, TimeZone.getDefault().id, 0)
        } catch (e: Exception) {
            // Failures are only logged. They are not sent to the crash logger and not retried.
            Log.e("DownloadManager", "Error adding downloaded session record", e)
        }
    }

    /**
     * Stores the download progress and sends it as a local broadcast.
     *
     * @param mediaType The type of media (SESSION or AUDIOBOOK)
     * @param mediaId The session or audiobook ID being downloaded
     * @param progress Download progress in percent, -1 on failure
     * @param size The total size of the download
     */
    suspend fun broadCastProgress(mediaType: MediaTypes, mediaId: Int, progress: Int, size: Double) {
        val userId = userManager.userIdFlow.value
        val downloadStatusDao = downloadsDatabase.tappingMediaDao()

        val intent = Intent("com.briroria.tappingsolution.ACTION_DOWNLOAD_PROGRESS")
        // This limits the intent to this app's package.
        intent.setPackage(context.packageName)
        intent.putExtra("com.briroria.tappingsolution.PROGRESS", progress)
        intent.putExtra("com.briroria.tappingsolution.MEDIA_ID", mediaId)
        intent.putExtra("com.briroria.tappingsolution.MEDIA_TYPE", mediaType)

        // The stored progress is written before the broadcast, so receivers that read the database
        // see the new value.
        downloadStatusDao.updateMediaDownloadProgress(progress, size, userId, mediaId, mediaType.value)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Clears all downloaded files and database records.
     *
     * @return The number of downloaded media items that were cleared
     */
    suspend fun clearDownloads(): Int {
        val userId = userManager.userIdFlow.value
        val downloadedMedia = downloadsDatabase.tappingMediaDao().getAll(userId)
        val downloadRecords = downloadsDatabase.sessionDao().getDownloadRecords(userId)
        // Records are read and sent before clearAll, because they come from the same database.
        sendDownloadedRecords(downloadRecords)

        // Delete all files for each file type
        for (type in FileType.entries) {
            val folderPathName = File(context.filesDir, type.name.lowercase())
            if (folderPathName.exists()) {
                // Only the direct children of each folder are deleted. listFiles returns null when
                // a folder cannot be read, and that folder is then skipped.
                folderPathName.listFiles()?.forEach { it.delete() }
            }
        }

        downloadsDatabase.clearAll()
        // The count was read before clearing, so it reflects what was removed.
        return downloadedMedia.size
    }

    fun deleteAudiobook(audiobookId: Int) {
        coroutineScope.launch {
            val userId = userManager.userIdFlow.value
            downloadsDatabase.subcategoryDao().deleteById(userId, audiobookId)
        }
    }

    fun deleteSession(sessionId: Int) {
        coroutineScope.launch {
            val userId = userManager.userIdFlow.value
            downloadsDatabase.sessionDao().deleteById(userId, sessionId)
        }
    }

    /** Removes a downloaded session (DeleteDownloadAction): its rows, its unused files and the backend record. */
    fun removeMediaDownload(sessionId: Int) {
        coroutineScope.launch {
            val userId = userManager.userIdFlow.value
            removeStoredMedia(sessionId, MediaTypes.SESSION)
            downloadsDatabase.sessionDao().deleteById(userId, sessionId)
            downloadsDatabase.tappingMediaDao().getAll(userId)
                .filter { it.mediaId == sessionId && it.mediaType != MediaTypes.AUDIOBOOK.value }
                .forEach { downloadsDatabase.tappingMediaDao().deleteMediaEntity(userId, it.mediaId, it.mediaType) }
            sendRemovedRecords(listOf(sessionId))
        }
    }

    /** Removes a downloaded audiobook with its chapters, files and backend records. */
    fun removeAudiobookDownload(audiobookId: Int) {
        coroutineScope.launch {
            val userId = userManager.userIdFlow.value
            val sessionIds = downloadsDatabase.sessionDao().getSessionsForSubcategory(userId, audiobookId).map { it.session.sessionId }
            removeStoredMedia(audiobookId, MediaTypes.AUDIOBOOK)
            sessionIds.forEach { downloadsDatabase.sessionDao().deleteById(userId, it) }
            downloadsDatabase.subcategoryDao().deleteById(userId, audiobookId)
            downloadsDatabase.tappingMediaDao().deleteMediaEntity(userId, audiobookId, MediaTypes.AUDIOBOOK.value)
            sendRemovedRecords(sessionIds)
        }
    }

    /** Sends removals made offline (OfflineQueueCollector's replay); an empty list sends nothing. */
    suspend fun removeDownloads(sessionIds: List<Int>) {
        if (sessionIds.isEmpty()) return
        apiService.removeDownloadSession(userManager.userIdFlow.value, userManager.tokenFlow.value,
            sessionIds.joinToString(","), TimeZone.getDefault().id)
    }

    private suspend fun removeStoredMedia(mediaId: Int, mediaType: MediaTypes) {
        val offlineSeriesDao = downloadsDatabase.offlineSeriesDao()
        val urls = offlineSeriesDao.findUrlsForMedia(mediaId, mediaType)
        offlineSeriesDao.deleteReferences(mediaId, mediaType)
        urls.forEach { cleanupFileIfUnused(it) }
    }

    private suspend fun sendRemovedRecords(sessionIds: List<Int>) {
        if (!networkManager.isNetworkAvailable()) {
            offlineManager.queueRemoveDownloads(sessionIds)
            return
        }
        try {
            removeDownloads(sessionIds)
        } catch (e: Exception) {
            Log.e("DownloadManager", "Error removing download record", e)
        }
    }

    fun downloadAudiobook(audiobook: TappingSubCategory) {
        coroutineScope.launch {
            downloadAudiobook(audiobook, true)
        }
    }

    fun downloadSession(session: Session) {
        coroutineScope.launch {
            downloadSession(session, true)
        }
    }

    /**
     * Retrieves a downloaded audiobook with local file paths in place of remote URLs.
     *
     * @param audiobookId The ID of the audiobook subcategory to retrieve
     * @return The audiobook with local file paths, or null if not found
     */
    suspend fun getDownloadedAudiobook(audiobookId: Int): TappingSubCategory? {
        val userId = userManager.userIdFlow.value
        val offlineSeriesDao = downloadsDatabase.offlineSeriesDao()
        val sessions = downloadsDatabase.sessionDao()
            .getSessionsForSubcategory(userId, audiobookId)
            .map { it.toSession() }
        val subCategory = downloadsDatabase.subcategoryDao()
            .getSubcategory(userId, audiobookId)
            ?.toTappingSubCategory(sessions) ?: return null

        val offlineFile = offlineSeriesDao.findDownloadedFile(subCategory.subCategoryImage.orEmpty())
        // The image of each session is replaced with its local path as well.
        val offlineSessions = subCategory.sessions?.map { getOfflineUrlSession(it) }

        return subCategory.copy(
            subCategoryImage = offlineFile?.localPath.orEmpty(),
            sessions = offlineSessions
        )
    }

    /**
     * Retrieves a downloaded session with local file paths in place of remote URLs.
     *
     * @param sessionId The ID of the session to retrieve
     * @return The session with local file paths, or null if not found
     */
    suspend fun getDownloadedSession(sessionId: Int): Session? {
        val userId = userManager.userIdFlow.value
        // This returns null when the session is not stored for the current user.
        val session = downloadsDatabase.sessionDao().getSession(userId, sessionId)?.toSession() ?: return null
        return getOfflineUrlSession(session)
    }

    /**
     * Replaces session URLs with local file paths, or empty strings for files not downloaded.
     */
    suspend fun getOfflineUrlSession(session: Session): Session {
        val offlineSeriesDao = downloadsDatabase.offlineSeriesDao()

        // Every URL that has no downloaded file becomes an empty string. A null URL is looked up
        // as an empty string.
        val mainSessionUrl = offlineSeriesDao.findDownloadedFile(session.sessionMainUrl.orEmpty())
        val musicUrl = offlineSeriesDao.findDownloadedFile(session.sessionMusicUrl.orEmpty())
        val sessionImage = offlineSeriesDao.findDownloadedFile(session.sessionImage.orEmpty())
        val bgSessionImage = offlineSeriesDao.findDownloadedFile(session.sessionDefaultBgImage.orEmpty())

        val author = session.sessionAuthor?.let { sessionAuthor ->
            sessionAuthor.copy(
                authorImage = offlineSeriesDao.findDownloadedFile(sessionAuthor.authorImage.orEmpty())
                    ?.localPath.orEmpty()
            )
        }

        val tappingPoints = session.tappingPointTimestamps?.map { tappingPoint ->
            tappingPoint.copy(
                imageUrl = offlineSeriesDao.findDownloadedFile(tappingPoint.imageUrl)?.localPath.orEmpty()
            )
        }

        return session.copy(
            sessionMainUrl = mainSessionUrl?.localPath.orEmpty(),
            sessionMusicUrl = musicUrl?.localPath.orEmpty(),
            sessionImage = sessionImage?.localPath.orEmpty(),
            sessionDefaultBgImage = bgSessionImage?.localPath.orEmpty(),
            sessionAuthor = author,
            tappingPointTimestamps = tappingPoints
        )
    }

    /**
     * Checks if a media item (session or audiobook) has 100% download progress.
     */
    suspend fun isDownloaded(mediaId: Int, mediaType: MediaTypes): Boolean {
        val downloadStatusDao = downloadsDatabase.tappingMediaDao()
        val userId = userManager.userIdFlow.value
        val entity = downloadStatusDao.getMediaEntity(userId, mediaId, mediaType.value)
        // Only exactly 100 counts as downloaded. A failed item (-1) and an untouched item (0) are
        // both false.
        return entity != null && entity.downloadProgress == 100
    }

    /**
     * Checks if a media item (session or audiobook) has a download progress between 1 and 99%.
     */
    suspend fun isDownloading(mediaId: Int, mediaType: MediaTypes): Boolean {
        val downloadStatusDao = downloadsDatabase.tappingMediaDao()
        val userId = userManager.userIdFlow.value
        val entity = downloadStatusDao.getMediaEntity(userId, mediaId, mediaType.value)
        // 0 (not started), 100 (done) and -1 (failed) are all excluded.
        return entity?.let { it.downloadProgress in 1..99 }.orFalse()
    }

    /** Written from its caller (AudiobookChaptersViewModel's download check): whether the audiobook is kept on the device. */
    suspend fun isCategoryDownloaded(subcategoryId: Int, onResult: suspend (Boolean) -> Unit) =
        onResult(isDownloaded(subcategoryId, MediaTypes.AUDIOBOOK))

    /** Written from its caller (as above): the stored download progress of the audiobook whose id is [mediaId], null without a row. */
    suspend fun getData(mediaId: String, onResult: (app.download.DownloadingState?) -> Unit) =
        onResult(downloadsDatabase.tappingMediaDao().getMediaEntity(userManager.userIdFlow.value, mediaId.toInt(), MediaTypes.AUDIOBOOK.value)
            ?.let { app.download.DownloadingState(it.downloadProgress) })

    /**
     * Queues a file for download using Android's DownloadManager.
     *
     * @param url The URL of the file to download
     * @param fileType The type of file (AUDIO, IMAGE, etc.)
     * @return The download ID, or null if the file is already downloaded or queuing failed
     */
    suspend fun queueDownload(url: String, fileType: FileType): Long? {
        val offlineSeriesDao = downloadsDatabase.offlineSeriesDao()
        val existingRecord = offlineSeriesDao.findDownloadedFile(url)

        // Return null if already completed (no need to queue)
        if (existingRecord?.status == DownloadStatus.COMPLETED) {
            return null
        }

        return try {
            val metadata = downloadMetadataManager.fetchMetadata(url)
            val eTag = metadata.eTag

            // Reuse a file with the same ETag that is downloading or already downloaded
            if (!eTag.isNullOrEmpty()) {
                val existingByETag = offlineSeriesDao.findDownloadedFileByETag(eTag)
                if (existingByETag != null) {
                    when (existingByETag.status) {
                        DownloadStatus.DOWNLOADING -> {
                            offlineSeriesDao.insertDownloadedFile(
                                DownloadedFileEntity(
                                    url = url,
                                    localPath = "",
                                    fileType = fileType,
                                    eTag = metadata.eTag,
                                    contentType = metadata.contentType,
                                    downloadId = existingByETag.downloadId,
                                    status = DownloadStatus.DOWNLOADING
                                )
                            )
                            // Another URL with the same ETag is already downloading. This URL gets
                            // its own row pointing at that download, so only one system download
                            // exists per ETag.
                            return existingByETag.downloadId
                        }
                        DownloadStatus.COMPLETED -> {
                            offlineSeriesDao.insertDownloadedFile(
                                DownloadedFileEntity(
                                    url = url,
                                    localPath = existingByETag.localPath,
                                    fileType = fileType,
                                    eTag = metadata.eTag,
                                    contentType = metadata.contentType,
                                    downloadId = existingByETag.downloadId,
                                    status = DownloadStatus.COMPLETED
                                )
                            )
                            // The content is already on disk under another URL. The new row reuses
                            // that local path, and nothing is queued.
                            return null
                        }
                        else -> {}
                    }
                }
            }

            // Downloads run over Wi-Fi or mobile data, including metered networks, but not while
            // roaming. No notification is shown.
            val request = DownloadManager.Request(Uri.parse(url))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or
                    DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(false)
                .setTitle(context.getString(R.string.downloading))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                .setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOWNLOADS,
                    UUID.randomUUID().toString()
                )

            val downloadId = androidDownloadManager.enqueue(request)

            // Record the download in the database for tracking
            offlineSeriesDao.insertDownloadedFile(
                DownloadedFileEntity(
                    url = url,
                    localPath = "",
                    fileType = fileType,
                    eTag = metadata.eTag,
                    contentType = metadata.contentType,
                    downloadId = downloadId,
                    status = DownloadStatus.DOWNLOADING
                )
            )
            downloadId
        } catch (e: Exception) {
            Log.e("DownloadManager", "Error queuing download: $url", e)
            firebaseCrashlytics.recordException(e)
            null
        }
    }

    /**
     * Sends download records to the backend, or hands them to [OfflineRequestManager]
     * when there is no network connection.
     *
     * @param batch List of [AddDownloadSessionsBatch] records to send to the backend
     */
    suspend fun sendDownloadedRecords(batch: List<AddDownloadSessionsBatch>) {
        // Without a connection, the batch is handed to the offline manager and no request is made.
        if (!networkManager.isNetworkAvailable()) {
            offlineManager.queueDownloadedRecords(batch)
            return
        }
        // joinToString separates items with ", ", so two items become "[{...}, {...}]" once
        // wrapped.
        val syncItems = batch.joinToString { it.toJson() }
        val userId = userManager.userIdFlow.value
        val token = userManager.tokenFlow.value
        apiService.addDownloadedSessionsBatch(userId, token, "[$syncItems]", TimeZone.getDefault().id)
    }

    /**
     * Queues all files of an audiobook and tracks the progress of the resulting downloads.
     *
     * @param audiobook The audiobook subcategory to download
     */
    suspend fun startAudiobookDownload(audiobook: TappingSubCategory) {
        val offlineSeriesDao = downloadsDatabase.offlineSeriesDao()
        val audiobookId = audiobook.subcategoryId.intOrZero()
        val categoryFiles = audiobook.collectDownloadFiles()

        // Queue all files and link each of them to the audiobook
        val downloadIds = categoryFiles.flatMap { (type, urls) ->
            urls.map { url ->
                val downloadId = queueDownload(url, type)
                // The link is written even when no download id was returned. This ties an already
                // completed URL to the audiobook as well.
                offlineSeriesDao.updateMediaLink(downloadId, url, audiobookId, MediaTypes.AUDIOBOOK)
                downloadId
            }
        }.filterNotNull().distinct()

        startTrackingProgress(downloadIds, MediaTypes.AUDIOBOOK, audiobookId)
    }

    /**
     * Queues all files of a session and tracks the progress of the resulting downloads.
     *
     * @param session The session to download
     */
    suspend fun startSessionDownload(session: Session) {
        val offlineSeriesDao = downloadsDatabase.offlineSeriesDao()
        // Progress is stored and broadcast under the type derived from toTappingMedia. Each file
        // link uses SESSION.
        val sessionType = MediaTypes.fromValue(session.toTappingMedia().mediaType)
        val data = session.collectDownloadFiles()

        // Queue all files and link each of them to the session
        val downloadIds = data.flatMap { (type, urls) ->
            urls.map { url ->
                val downloadId = queueDownload(url, type)
                offlineSeriesDao.updateMediaLink(downloadId, url, session.sessionId, MediaTypes.SESSION)
                downloadId
            }
        }.filterNotNull().distinct()

        startTrackingProgress(downloadIds, sessionType, session.sessionId)
    }

    /**
     * Reports downloaded session records to the backend.
     */
    fun syncDownloadedSessions() {
        coroutineScope.launch {
            val userId = userManager.userIdFlow.value
            val downloadedSessions = downloadsDatabase.sessionDao().getAllDownloaded(userId)
            // Each downloaded session is reported with a count of 1, the same as a fresh download.
            val boxed = downloadedSessions.map {
                AddDownloadSessionsBatch(it.sessionId, 1)
            }
            sendDownloadedRecords(boxed)
        }
    }

    /**
     * Updates the stored progress of an audiobook.
     *
     * @param audiobookProgress The progress data to update
     */
    fun updateAudiobookProgress(audiobookProgress: AudiobookProgress) {
        coroutineScope.launch {
            val userId = userManager.userIdFlow.value
            downloadsDatabase.subcategoryDao().updateProgress(userId, audiobookProgress)
        }
    }

    private suspend fun addDownloadedBatchRecord(batch: List<AddDownloadSessionsBatch>) {
        // The network send runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            sendDownloadedRecords(batch)
        }
    }

    /**
     * Checks the state of the given downloads and reports completion, failure or progress.
     */
    private suspend fun startTrackingProgress(downloadIds: List<Long>, mediaType: MediaTypes, mediaId: Int) {
        // The downloads are checked on the IO dispatcher every second until all have finished or
        // one has failed.
        withContext(Dispatchers.IO) {
            // A finished file is copied only on the first check that sees it finished.
            val copiedIds = HashSet<Long>()
            while (true) {
                val failedIds = ArrayList<Long>()
                var completedCount = 0
                var totalSize = 0.0
                for (downloadId in downloadIds) {
                    // A null cursor skips the id, but the id still counts in the denominator of the
                    // progress.
                    val cursor = androidDownloadManager.query(DownloadManager.Query().setFilterById(downloadId))
                        ?: continue
                    cursor.use {
                        // An id the system no longer knows adds neither size nor completion.
                        if (!it.moveToFirst()) return@use
                        // The system reports -1 for the total size while it is still unknown, which
                        // lowers the sum.
                        totalSize += it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        when (it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))) {
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                val localPath = it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                                    ?.let { uri -> Uri.parse(uri).path }
                                if (localPath != null && copiedIds.add(downloadId)) {
                                    // The file is counted as complete even when no local URI is
                                    // returned. It is only copied when a path exists.
                                    handleDownloadCompleted(downloadId, File(localPath))
                                }
                                completedCount++
                            }
                            DownloadManager.STATUS_FAILED -> failedIds.add(downloadId)
                        }
                    }
                }
                // A single failed file outweighs all the others. The whole media item is then reported
                // as -1, not as a partial percentage.
                if (failedIds.isNotEmpty()) {
                    handleDownloadFailed(mediaType, mediaId, failedIds)
                } else {
                    // Percent of files the system reports as finished, using integer division: 3 of 4
                    // gives 75, and 2 of 3 gives 66. An empty list means nothing was queued because
                    // every file was already completed, so it counts as 100.
                    val progress = if (downloadIds.isEmpty()) 100 else completedCount * 100 / downloadIds.size
                    broadCastProgress(mediaType, mediaId, progress, totalSize)
                }
                if (failedIds.isNotEmpty() || completedCount == downloadIds.size) return@withContext
                delay(1_000L)
            }
        }
    }
}
