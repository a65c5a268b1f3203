package com.briroria.tappingsolution.managers

import analytics.AmplitudeManager
import android.app.DownloadManager as AndroidDownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import callbacks.ResultCallback
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.database.DownloadedSessionsDatabase
import com.briroria.tappingsolution.database.TappingDatabase
import com.briroria.tappingsolution.models.challenges.AllChallenges
import com.briroria.tappingsolution.models.challenges.OfflineChallengeSession
import com.briroria.tappingsolution.models.meditations.OfflineMeditationData
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.session.SessionBg
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted
import com.briroria.tappingsolution.network.TSRetrofitApi
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.services.download.TSDownloadSessionService
import com.briroria.tappingsolution.utils.FileUtils
import com.briroria.tappingsolution.utils.ManagerHelper
import com.briroria.tappingsolution.utils.isTrue
import com.briroria.tappingsolution.utils.orFalse
import com.briroria.tappingsolution.utils.orZero
import com.briroria.tappingsolution.utils.sharedPrefs
import com.briroria.tappingsolution.utils.toMb
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class DownloadManager private constructor() {

    companion object {

        /**
         * Tapping point images are moved into sibling folders named from this path, one folder per
         * session.
         */
        private val bgDirectory = "${MyApp.instance.filesDir}/bg"

        /**
         * This path is relative to the app's external files directory, because requests use
         * setDestinationInExternalFilesDir.
         */
        private val destinationDir = "${Environment.DIRECTORY_DOWNLOADS}/TappingSolutions"

        /**
         * Maps a session id to whether it was requested as a challenge download. Queued sessions
         * are restarted with this value.
         */
        private val downloadFlags = HashMap<Int, Boolean>()

        private var instance: DownloadManager? = null

        /**
         * The session whose files are in flight. It is null when nothing is downloading.
         */
        private var currentSession: Session? = null

        /**
         * DownloadManager is a singleton class
         * @return DownloadManager instance
         */
        fun getInstance() = instance ?: DownloadManager().apply { instance = this }
    }

    // Provides the platform value sent with API calls
    private val helper = ManagerHelper()

    private val systemDownloadManager = MyApp.instance.
        getSystemService(Context.DOWNLOAD_SERVICE) as AndroidDownloadManager

    /**
     * A schema change without a migration drops all downloaded-session data.
     */
    private val downloadedSessionsDb = Room
        .databaseBuilder(MyApp.instance, DownloadedSessionsDatabase::class.java, "sessions_db")
        .fallbackToDestructiveMigration()
        .build() as DownloadedSessionsDatabase

    private val tappingDb = TappingDatabase.getInstance()

    private val sessionRepository = SessionRepository.getInstance()

    private var mainDownloadId = 0L

    private var musicDownloadId = 0L

    private var imageDownloadId = 0L

    private var authorImageDownloadId = 0L

    private var defaultBgDownloadId = 0L

    private var mainCompleted = false

    private var musicCompleted = false

    private var defaultBgCompleted = false

    private var imageCompleted = false

    private var authorCompleted = false

    /**
     * The number of tapping point images not yet reported complete. It starts at the session's
     * timestamp count.
     */
    private var pendingCount = 0

    private var downloading = false

    /**
     * Layout is 0 main, 1 music, 2 image, 3 author image, 4 default background, then one slot per
     * tapping point image. Three timestamps give 8 slots.
     */
    private lateinit var allBgReferences: LongArray

    // Download ids that have completed downloading
    private var completedSessions = ArrayList<Long>()

    private var challengeTitle = ""

    private var challengeSession = false

    private var challenge: AllChallenges? = null

    /**
     * Queued sessions, in request order. The next download takes the first one.
     */
    private val pendingSessions = linkedSetOf<Session>()

    /**
     * Ids of queued sessions, used by isSessionPending.
     */
    private val pendingSessionIds = linkedSetOf<Int>()

    /**
     * BroadcastReceiver to listen for download completion
     * Move tapping point images to the session folder and report the session once everything is downloaded
     */
    private val downloadReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            // Every broadcast is dropped while no session is in flight, including the
            // view-downloads action below.
            if (currentSession == null) return

            // The extra defaults to -1 when the intent carries no download id.
            val downloadId = intent.getLongExtra(AndroidDownloadManager.EXTRA_DOWNLOAD_ID, -1)
            completedSessions.add(downloadId)

            // A failed download sends the same completion broadcast. If it is one of this session's
            // files, the session is neither reported nor saved, and the next queued session starts.
            if (downloadId in allBgReferences && systemDownloadManager.query(AndroidDownloadManager.Query().setFilterById(downloadId))?.use {
                    it.moveToFirst() && it.getInt(it.getColumnIndexOrThrow(AndroidDownloadManager.COLUMN_STATUS)) == AndroidDownloadManager.STATUS_FAILED
                }.orFalse()) {
                downloading = false
                currentSession = null
                pendingSessions.firstOrNull()?.let { startDownload(it, downloadFlags[it.sessionId] ?: false) }
                return
            }

            val sessionId = orZero(currentSession?.sessionId)

            // The five fixed ids are checked first. Any other completed id, including one from
            // outside this session, is treated as a tapping point image.
            if (downloadId == mainDownloadId && intent.action == AndroidDownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                mainCompleted = true
            } else if (downloadId == musicDownloadId && intent.action == AndroidDownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                musicCompleted = true
            } else if (downloadId == imageDownloadId && intent.action == AndroidDownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                imageCompleted = true
            } else if (downloadId == authorImageDownloadId && intent.action == AndroidDownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                authorCompleted = true
            } else if (downloadId == defaultBgDownloadId && intent.action == AndroidDownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                defaultBgCompleted = true
            } else if (intent.action == AndroidDownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                // This guard keeps the count from going below zero when more unmatched ids
                // complete than there are tapping point images.
                if (pendingCount != 0) pendingCount--
                val tappingBgFile = FileUtils.findDownloadedFile(downloadId, systemDownloadManager)
                // For session 42 this is "<filesDir>/bg_session_42_bgs/".
                val toFolder = "${bgDirectory}_session_${sessionId}_bgs/"
                // The moved file keeps its last path segment as its name.
                tappingBgFile?.let { FileUtils.moveFileTo(toFolder, "$toFolder${tappingBgFile.absolutePath.split("/").run { get(size - 1) }}", tappingBgFile) }
            } else if (intent.action == AndroidDownloadManager.ACTION_VIEW_DOWNLOADS) {
                MyApp.currentActivity?.let {
                    if (it !is HomeActivity) HomeActivity.start(it)
                }
            }

            // This check runs after every other broadcast. The session is reported only once every
            // required flag is set.
            if (isAllDownloaded()) reportSession()
        }
    }

    /**
     * Start the download flow
     * @param session Session to download
     */
    private fun startDownload(session: Session, isChallenge: Boolean = false) {
        // The flag is stored even when the session is only queued, so the restart from saveSession
        // uses the same value.
        downloadFlags[session.sessionId] = isChallenge

        // Save the challenge title if it's not empty
        if (isChallenge && challenge?.challengeTitle?.isNotEmpty() == true) {
            challengeTitle = challenge?.challengeTitle ?: ""
            challengeSession = true
        }

        // Only one session downloads at a time. Later requests wait in insertion order.
        if (downloading) {
            pendingSessions.add(session)
            pendingSessionIds.add(session.sessionId)
            return
        }

        // This takes the session off the queue when saveSession restarts it from there.
        pendingSessions.remove(session)
        pendingSessionIds.remove(session.sessionId)
        downloading = true

        MyApp.instance.startService(Intent(MyApp.instance, TSDownloadSessionService::class.java))

        // Per-session state is reset before any request is enqueued, so flags from the previous
        // session cannot count.
        pendingCount = orZero(session.sessionBgTimestamps?.size)
        mainCompleted = false
        musicCompleted = false
        defaultBgCompleted = false
        imageCompleted = false
        authorCompleted = false
        allBgReferences = LongArray(5 + orZero(session.sessionBgTimestamps?.size))
        completedSessions = ArrayList()

        // Set the session challenge info
        session.challengeSession = challengeSession
        session.originalChallengeTitle = challengeTitle

        // Set the current session
        currentSession = session

        // Reset challenge info
        challengeSession = false
        challengeTitle = ""

        // Download all files from the session
        CoroutineScope(Dispatchers.IO).launch {

            try {
                // Start the downloads
                mainDownloadId = systemDownloadManager.enqueue(buildMainRequest(session))
                musicDownloadId = systemDownloadManager.enqueue(buildMusicRequest(session))
                imageDownloadId = systemDownloadManager.enqueue(buildImageRequest(session))
                authorImageDownloadId = systemDownloadManager.enqueue(buildAuthorImageRequest(session))
                defaultBgDownloadId = systemDownloadManager.enqueue(buildDefaultBgRequest(session))

                allBgReferences[0] = mainDownloadId
                allBgReferences[1] = musicDownloadId
                allBgReferences[2] = imageDownloadId
                allBgReferences[3] = authorImageDownloadId
                allBgReferences[4] = defaultBgDownloadId
                // Tapping point ids follow the five fixed slots, in timestamp order.
                var idsIndex = 5
                session.sessionBgTimestamps?.forEach { sessionBg ->
                    allBgReferences[idsIndex] = systemDownloadManager.enqueue(buildTappingPointImageRequest(sessionBg))
                    idsIndex++
                }

                // Ids are saved before tracking starts, which blocks until the downloads finish.
                saveReferenceIds()

                startTrackingProgress(allBgReferences)

                withContext(Dispatchers.Main) {
                    LogInstrumentation.d("DownloadManager", "Download started for ${session.originalSessionName}")
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    LogInstrumentation.e("DownloadManager", "Error starting download", e)
                    downloading = false
                    currentSession = null
                    pendingSessions.firstOrNull()?.let { startDownload(it, downloadFlags[it.sessionId] ?: false) }
                }
            }
        }
    }

    /**
     * Track the download progress
     * @param downloadIds: LongArray
     */
    private suspend fun startTrackingProgress(downloadIds: LongArray) {
        val downloadQuery = AndroidDownloadManager.Query()
        val downloadIdList = mutableListOf<Long>()
        // This copies the ids into a list for the containsAll check below.
        downloadIds.forEachIndexed { index, downloadId ->
            downloadIds[index] = downloadId
            downloadIdList.add(downloadId)
        }
        downloadQuery.setFilterById(*downloadIds)

        val oneSecond = TimeUnit.SECONDS.toMillis(1)

        // Continue until all downloads have completed
        while (true) {
            // The receiver adds every id it sees to completedSessions, so this returns once all
            // tracked ids have been broadcast.
            if (completedSessions.containsAll(downloadIdList)) return

            // A null cursor loops again straight away, without the one-second delay.
            val cursor = systemDownloadManager.query(downloadQuery) ?: continue

            val columnTotalSize = cursor.getColumnIndex(AndroidDownloadManager.COLUMN_TOTAL_SIZE_BYTES)
            val columnStatus = cursor.getColumnIndex(AndroidDownloadManager.COLUMN_STATUS)
            val columnBytesDownloadedSoFar = cursor.getColumnIndex(AndroidDownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)

            var progress = 0f
            var medias = 0

            // A finished row counts as one whole file. A failed row ends tracking. Any other row
            // with a known size adds its finished fraction.
            while (cursor.moveToNext()) {
                // A finished download counts as a whole file; stop tracking if one fails
                if (cursor.getInt(columnStatus) == AndroidDownloadManager.STATUS_SUCCESSFUL) {
                    medias++
                    continue
                } else if (cursor.getInt(columnStatus) == AndroidDownloadManager.STATUS_FAILED) {
                    return
                } else if (cursor.getInt(columnTotalSize) > 0) {
                    progress += (cursor.getInt(columnBytesDownloadedSoFar).times(1f).div(cursor.getInt(columnTotalSize)))
                }
            }

            // Close the cursor
            cursor.close()

            // Calculate the progress
            val mediaProgress = ((progress + medias).div(downloadIds.size).times(100).roundToInt())

            LogInstrumentation.d("DownloadManager", "Loading ... $mediaProgress%")

            // Send the progress to the UI
            Intent("com.briroria.tappingsolution.ACTION_DOWNLOAD_PROGRESS").apply {
                // LocalBroadcastManager delivers only inside this process.
                setPackage(MyApp.instance.packageName)
                putExtra("com.briroria.tappingsolution.PROGRESS", mediaProgress)
                LocalBroadcastManager.getInstance(MyApp.instance).sendBroadcast(this)
            }

            // Tracking also ends when the rounded value reaches 100. With 200 files, 199.2 of 200
            // gives 99.6, which rounds to 100 before every file has finished.
            if (mediaProgress == 100) {
                LogInstrumentation.d("DownloadManager", "Download complete")
                return
            }

            // Wait for one second
            delay(oneSecond)
        }
    }

    /**
     * Report the downloaded session to the server
     */
    private fun reportSession() {
        // The server report is sent asynchronously. The local save below also moves the queue on
        // to the next session.
        TSRetrofitApi.getAuthApi()
            .reportSession(
                SubscriptionManager.getInstance().userId().value as Int,
                SubscriptionManager.getInstance().token().value as String?,
                orZero(currentSession?.sessionId),
                helper.getPlatform(),
                0
            )?.enqueue(ReportSessionCallback())

        // Save the session to the database
        currentSession?.let { saveSession(it) }
    }

    /**
     * Delete the file at the given path
     * @param filePath
     */
    private fun deleteFile(filePath: String?) {
        filePath?.let {
            File(it).apply { if (exists()) delete() }
        }
    }

    private fun buildAuthorImageRequest(session: Session) =
        buildRequest(Uri.parse(session.sessionAuthor?.authorImage ?: ""), "${session.sessionAuthor?.authorId}.png")

    private fun buildMusicRequest(session: Session) =
        buildRequest(Uri.parse(session.sessionMusicUrl), "bg_${session.sessionId}.mp3")

    private fun buildMainRequest(session: Session) =
        buildRequest(Uri.parse(session.sessionMainUrl), "main_${session.sessionId}.mp3")

    /**
     * Build a download request
     * @param uri Uri of the file to download
     * @param fileName Name of the file
     * @return DownloadManager.Request
     */
    private fun buildRequest(uri: Uri, fileName: String): AndroidDownloadManager.Request {
        // Downloads use mobile or Wi-Fi but not roaming. They show no notification and land under
        // Downloads/TappingSolutions in the app's external files directory.
        return AndroidDownloadManager.Request(uri)
            .setAllowedNetworkTypes(AndroidDownloadManager.Request.NETWORK_MOBILE or AndroidDownloadManager.Request.NETWORK_WIFI)
            .setAllowedOverRoaming(false)
            .setTitle(MyApp.instance.getString(R.string.downloading))
            .setNotificationVisibility(AndroidDownloadManager.Request.VISIBILITY_HIDDEN)
            .setDestinationInExternalFilesDir(
                MyApp.instance,
                destinationDir,
                fileName
            )
    }

    /**
     * Build a download request for a tapping point image
     * @param sessionBg
     * @return DownloadManager.Request
     */
    private fun buildTappingPointImageRequest(sessionBg: SessionBg): AndroidDownloadManager.Request {
        return buildRequest(Uri.parse(sessionBg.imageUrl), "${sessionBg.tappingPointId}.png")
    }

    /**
     * Build a download request for a default bg image
     * @param session
     * @return DownloadManager.Request
     */
    private fun buildDefaultBgRequest(session: Session) =
        buildRequest(Uri.parse(session.sessionDefaultBgImage), "${session.sessionName}_bg.png")

    /**
     * Build a download request for an image
     * @param session
     * @return DownloadManager.Request
     */
    private fun buildImageRequest(session: Session) =
        buildRequest(Uri.parse(session.sessionImage), "${session.sessionId}.png")

    /**
     * Find the position of a session in the list
     * @return The index of the session or -1
     */
    private fun indexOfSession(sessionId: Int, sessions: List<Session>): Int {
        // This returns the first match.
        var index = 0
        for (session in sessions) {
            if (session.sessionId == sessionId) return index
            index++
        }
        return -1
    }

    /**
     * Find the position of a subcategory in the list
     * @return The index of the subcategory or -1
     */
    private fun indexOfSubCategory(subCategoryId: Int, subCategories: List<SubCategorySorted>): Int {
        var index = 0
        for (subCategory in subCategories) {
            val id = subCategory.subcategoryId
            if (id != null && id == subCategoryId) return index
            index++
        }
        return -1
    }

    /**
     * Order the downloaded sessions and audiobooks like the offline data entries
     * @return The sessions and audiobooks found for the entries
     */
    private fun orderDownloads(
        offlineData: List<OfflineMeditationData>,
        audiobooks: List<SubCategorySorted>,
        sessions: List<Session>
    ): List<Any> {
        // Entries with no match are skipped, so the result can be shorter than offlineData. It
        // mixes Session and SubCategorySorted items.
        val ordered = ArrayList<Any>()
        for (data in offlineData) {
            if (data.isSession) {
                val index = indexOfSession(data.sessionId, sessions)
                if (index >= 0 && index < sessions.size) ordered.add(sessions[index])
                continue
            }
            // Audiobook and subcategory entries are both looked up in the same audiobook list.
            if (!data.isAudiobook && !data.isSubCategory) continue
            val index = indexOfSubCategory(data.subCategoryId, audiobooks)
            if (index >= 0 && index < audiobooks.size) ordered.add(audiobooks[index])
        }
        return ordered
    }

    /**
     * Start a challenge download
     * @param session: Session to download
     * @param challenge: Challenge to download
     */
    fun startChallengeDownload(session: Session, challenge: AllChallenges?) {
        // The challenge stays stored on the instance, and startDownload reads it.
        this.challenge = challenge
        startDownload(session, true)
    }

    /**
     * Update meditation progress in the database
     * @param audiobookProgress - Progress of the audiobook
     */
    fun updateAudiobookProgress(audiobookProgress: AudiobookProgress?) {
        // A null progress value is ignored.
        if (audiobookProgress == null) return

        CoroutineScope(Dispatchers.IO).launch {
            try {
                downloadedSessionsDb.sessionBgDao().updateProgress(
                    audiobookProgress,
                    audiobookProgress.userId.toInt(),
                    audiobookProgress.subcategoryId.toInt()
                )
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    LogInstrumentation.e("DownloadManager", "Error updating audiobook progress", e)
                }
            }
        }
    }

    /**
     * Update the user challenge id for the given sessions
     * @param userChallengeId: String
     * @param sessions: List<Session>
     */
    fun updateUserChallengeId(
        userChallengeId: String?,
        challengeId: Int,
        sessions: List<Session>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Convert session IDs to Integer list
                val sessionIds = sessions.map { it.sessionId }

                // Only rows whose session id is in sessionIds are updated.
                val rowsAffected = downloadedSessionsDb.sessionDao().updateUserChallengeId(
                    challengeId = challengeId,
                    challengeUserId = userChallengeId,
                    sessionIds = sessionIds
                )

                LogInstrumentation.d("DownloadManager", "Updated $rowsAffected rows with challenge ID: $userChallengeId")
            } catch (e: Exception) {
                LogInstrumentation.e("DownloadManager", "Error updating user challenge ID", e)
            }
        }
    }

    /**
     * Check if the given file exists
     *
     * @return True if the file exists
     */
    fun fileExists(file: String) = File(file).exists()

    /**
     * Delete the session from the database and remove the files
     * @param session: Session to delete
     */
    fun delete(session: Session) {
        // Files are removed first, then the database rows, and then the server is told about the
        // deleted id.
        CoroutineScope(Dispatchers.IO).launch {
            // Delete the files
            deleteFile(session.offlineSessionMainUrl)
            deleteFile(session.offlineSessionMusicUrl)
            deleteFile(session.offlineSessionImage)
            deleteFile(session.offlineSessionDefaultBgImage)

            // Paths that do not exist are skipped by deleteFile.
            session.sessionBgTimestamps?.forEach { deleteFile(it.offlineImageUrl) }
            AmplitudeManager.getInstance().trackSessionDeleted(session)
            downloadedSessionsDb.sessionDao().deleteSession(session.sessionId)
            // The author rows are deleted for the current user only.
            val user = SubscriptionManager.getInstance().userId().value as Int
            downloadedSessionsDb.authorDao().deleteSession(user, session.sessionId)
            sendSessionId(session)
        }
    }

    /**
     * Delete the audiobook and its sessions from the database and remove the files
     * @param audiobook: SubcategorySorted to delete
     */
    fun deleteAudiobook(audiobook: SubCategorySorted) {
        // Sessions are read and deleted before the subcategory row, because the lookup finds them
        // through that row.
        CoroutineScope(Dispatchers.IO).launch {

            val id = SubscriptionManager.getInstance().userId().value as Int

            // Delete all the sessions in the subcategory
            downloadedSessionsDb.sessionBgDao().getSubCategoryWithSessions(id, audiobook.subcategoryId)?.sessions?.forEach {
                // Delete the files of each session
                deleteFile(it.offlineSessionMainUrl)
                deleteFile(it.offlineSessionMusicUrl)
                deleteFile(it.offlineSessionImage)
                deleteFile(it.offlineSessionDefaultBgImage)

                it.sessionBgTimestamps?.forEach { sessionBg -> deleteFile(sessionBg.offlineImageUrl) }
                downloadedSessionsDb.sessionDao().deleteSession(it.sessionId)
                sendSessionId(it)
            }

            // The subcategory rows are removed only after its sessions have been handled.
            downloadedSessionsDb.sessionBgDao().deleteSubCategory(id, audiobook.subcategoryId)
            downloadedSessionsDb.authorDao().deleteAudiobook(id, audiobook.subcategoryId)
        }
    }

    /**
     * Get the BroadcastReceiver
     *
     * @return BroadcastReceiver - The BroadcastReceiver
     */
    fun getDownloadReceiver() = downloadReceiver

    /**
     * Load a downloaded audiobook with its sessions
     * @param subcategoryId: Int - The id of the subcategory
     * @param callback: ResultCallback - The callback to return the result
     */
    fun getDownloadedAudiobook(
        subcategoryId: Int,
        callback: ResultCallback
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val id = SubscriptionManager.getInstance().userId().value as Int

                val subcategory = downloadedSessionsDb.sessionBgDao().getSubCategory(id, subcategoryId)

                // A subcategory that is not found is passed to onSuccess as null.
                if (subcategory != null) {
                    subcategory.offlineSessions = ArrayList(
                        downloadedSessionsDb.sessionBgDao().getSubCategoryWithSessions(
                            id,
                            subcategory.subcategoryId
                        )?.sessions ?: emptyList()
                    )
                }
                withContext(Dispatchers.Main) {
                    callback.onSuccess(subcategory)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    LogInstrumentation.e("DownloadManager", "Error getting downloaded audiobook", e)
                    callback.onError(e.message ?: "Error getting audio book")
                }
            }
        }
    }

    /**
     * Get the downloaded sessions and audiobooks as a Flow
     *
     * @return Flow<List<Any>> - The downloaded sessions and audiobooks
     */
    fun getDownloadedSessionsFlow(): Flow<List<Any>> {
        // Users with no current user or no premium get an empty list. The user id is read once,
        // when the flow is built.
        val current = SubscriptionManager.getInstance().currentUser()
        val id = SubscriptionManager.getInstance().userId().value as Int
        if (current != null && current.isPremium) {
            // On each emission both lists are loaded again and ordered like the offline entries.
            return downloadedSessionsDb.authorDao().getDownloadedSessions(id).map { offlineData ->
                orderDownloads(
                    offlineData,
                    downloadedSessionsDb.sessionBgDao().getSubCategories(id),
                    downloadedSessionsDb.sessionDao().getSessions(id)
                )
            }
        }
        return flowOf(emptyList())
    }

    /**
     * Get the downloaded audiobooks as a Flow
     * @return Flow<List<SubCategorySorted>> - The downloaded audiobooks
     */
    fun getDownloadedAudiobooksFlow(): Flow<List<SubCategorySorted>> {
        val current = SubscriptionManager.getInstance().currentUser()
        if (current != null && current.isPremium) {
            val id = SubscriptionManager.getInstance().userId().value as Int
            // A null flow from the DAO becomes an empty list.
            return downloadedSessionsDb.sessionDao().getDownloadedAudiobooks(id) ?: flowOf(emptyList())
        }
        return flowOf(emptyList())
    }

    /**
     * Get the size of the media files for a session
     * @param session: Session to get the size of the media files for
     * @return The size of the media files for the session
     */
    fun getSessionSizeMb(session: Session) : Double {
        var totalItemSizeBytes = 0.0
        try {
            val mainFileSize = File(session.offlineSessionMainUrl?: "")
            // Files that are missing add nothing. If an exception occurs, it is recorded and the
            // total counted so far is returned.
            if (mainFileSize.exists()) totalItemSizeBytes += mainFileSize.length().toInt()
            val musicFileSize = File(session.offlineSessionMusicUrl?: "")
            if (musicFileSize.exists()) totalItemSizeBytes += musicFileSize.length().toInt()
            val imageFileSize = File(session.offlineSessionImage?: "")
            if (imageFileSize.exists()) totalItemSizeBytes += imageFileSize.length().toInt()
            val defaultBgFileSize = File(session.offlineSessionDefaultBgImage?: "")
            if (defaultBgFileSize.exists()) totalItemSizeBytes += defaultBgFileSize.length().toInt()
            session.sessionBgTimestamps?.forEach {
                val bgImageFileSize = File(it.offlineImageUrl)
                if (bgImageFileSize.exists()) totalItemSizeBytes += bgImageFileSize.length().toInt()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return totalItemSizeBytes.toMb
    }

    /**
     * Get an instance of the TappingDatabase
     *
     * @return The TappingDatabase instance
     */
    fun getTappingDatabase(): TappingDatabase = tappingDb

    /**
     * Check if all sessions are downloaded
     *
     * @param sessions The list of sessions to check
     * @return True if all sessions are downloaded
     */
    fun areAllSessionsDownloaded(sessions: List<Session>?) =
        sessions?.all { isSessionDownloaded(it) }.orFalse()

    /**
     * Check if any sessions are pending
     *
     * @param sessions The list of sessions to check
     * @return True if any sessions are pending
     */
    fun isAnySessionPending(sessions: List<Session>?) = sessions?.any {
        isSessionPending(it)
    }.orFalse()

    /**
     * Check if the session is downloaded
     *
     * @param session The session to check
     * @return True if the session is downloaded
     */
    fun isSessionDownloaded(session: Session) = sessionRepository.downloadedSessionIds().contains(session.sessionId)

    /**
     * Check if the session is pending
     *
     * @param session The session to check
     * @return True if the session is pending
     */
    fun isSessionPending(session: Session) = pendingSessionIds.contains(session.sessionId) || currentSession?.sessionId == session.sessionId

    /**
     * Save the audiobook to the DB and start the download for each session in the audiobook
     * @param subCategorySorted: The audiobook to save
     */
    fun saveAudiobook(subCategorySorted: SubCategorySorted?) {
        // A null audiobook is ignored.
        if (subCategorySorted == null) return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val id = SubscriptionManager.getInstance().userId().value as Int
                // Rows are inserted before any download starts. startDownload runs on Main, and
                // every session after the first is queued.
                downloadedSessionsDb.sessionBgDao().insert(subCategorySorted)
                downloadedSessionsDb.authorDao().insert(OfflineMeditationData(subCategorySorted, id))
                withContext(Dispatchers.Main) {
                    subCategorySorted.offlineSessions?.forEach { startDownload(it, false) }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    LogInstrumentation.e("DownloadManager", "Error saving audiobook", e)
                }
            }
        }
    }

    private fun isAllDownloaded(): Boolean {
        // Daily inspiration sessions need only the main audio. All other sessions need all five
        // fixed files and every tapping point image.
        val allMediaDownloaded = if (currentSession?.isDailyInspiration.isTrue()) {
            mainCompleted
        } else {
            mainCompleted && musicCompleted && defaultBgCompleted && authorCompleted && imageCompleted && pendingCount == 0
        }
        return allMediaDownloaded
    }

    private fun sendSessionId(session: Session) {
        // This builds a one-element list. For id 42, "[42," becomes "[42]".
        val sb = StringBuilder()
        sb.append("[").append(session.sessionId).append(",")
        sb.replace(sb.length - 1, sb.length, "]")

        TSRetrofitApi.getAuthApi()
            .sendSessionId(
                SubscriptionManager.getInstance().userId().value as Int,
                SubscriptionManager.getInstance().token().value as String?,
                sb.toString(),
                helper.getPlatform(),
                0
            )?.enqueue(SendSessionIdCallback())
    }

    /**
     * Save the download ids to SharedPreferences
     */
    private fun saveReferenceIds() {
        MyApp.instance
            .sharedPrefs()
            .edit {
                // Ids equal to -1 are left out. The new set replaces any set stored before.
                val downloadSet = allBgReferences.mapNotNull { downloadId ->
                    if (downloadId != -1L) downloadId.toString() else null
                }.toSet()
                putStringSet("DOWNLOADED_REFERENCE_IDS", downloadSet)
            }
    }

    /**
     * Save the session to the database and continue with the next pending session
     *
     * @param session The session to save
     */
    private fun saveSession(session: Session) {
        // The database writes come first, then a read-back check. The next queued session starts
        // whether or not saving succeeded.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                sessionRepository.insertDownloadedSession(session)
                downloadedSessionsDb.sessionDao().insertSession(session, session.authorId)
                downloadedSessionsDb.authorDao().insert(session.sessionAuthor?.apply { isDownloaded = true }, session)
                downloadedSessionsDb.sessionDao().removeCachedStatusForSession(session)

                withContext(Dispatchers.Main) {
                    val offlineSession = sessionRepository.getOfflineSession(
                        session.sessionId,
                        session.challengeSession,
                        session.userChallengeId
                    )

                    if (offlineSession == null) {
                        val errorMessage = "DownloadManager | Offline session insertion failed: ${session.originalSessionName} (${session.sessionId})"
                        LogInstrumentation.e("DownloadManager", errorMessage)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    LogInstrumentation.e("DownloadManager", "Error saving session", e)
                }
            }

            // This runs after both success and failure, so one failed save does not stall the
            // queue.
            withContext(Dispatchers.Main) {
                downloading = false
                currentSession = null
                // downloading is false by now, so this session starts instead of being queued
                // again. It keeps the challenge flag recorded when it was first requested.
                pendingSessions.firstOrNull()?.let { startDownload(it, downloadFlags[it.sessionId] ?: false) }
            }
        }
    }

    /**
     * Save offline challenge session data
     * @param userId: User ID
     * @param challengeId: Challenge ID
     * @param sessionId: Session ID
     * @param isCompleted: Is the session completed
     * @param dayNumber: Day number
     * @param title: Challenge title
     * @param minutes: Challenge minutes
     * @param position: Challenge position
     */
    fun saveOfflineChallengeSessionData(
        userId: Int?,
        challengeId: Int?,
        sessionId: Int?,
        isCompleted: Boolean?,
        dayNumber: Int?,
        title: String?,
        minutes: Int?,
        position: Int?
    ) {
        // All fields are stored as given, including nulls.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val challengeSession = OfflineChallengeSession(
                    userId = userId,
                    challengeId = challengeId,
                    sessionId = sessionId,
                    isCompleted = isCompleted,
                    dayNumber = dayNumber,
                    title = title,
                    minutes = minutes,
                    position = position
                )

                downloadedSessionsDb.challengeSessionDao().insertChallengeSession(challengeSession)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    LogInstrumentation.e("DownloadManager", "Error saving offline challenge session data", e)
                }
            }
        }
    }
}
