/*
 * Keeps user actions made while offline in separate Room tables, one per kind, and later replays
 * them through handlers supplied by the caller. The queue methods return at once and insert from a
 * coroutine launched on ioDispatcher. Each process method reads its table, passes the rows to the
 * handler, and deletes only what the handler reports as sent, so failed rows stay for the next
 * drain. One mutex makes every drain run alone. Downloaded-session records get no table and are
 * tracked only by a flag.
 */
package com.briroria.tappingsolution.managers

import android.util.Log
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.database.OfflineActionsDatabase
import concurrency.AppCoroutineScope
import app.meditation.session.ChallengeCompletedEntity
import app.meditation.session.OfflineAudiobookProgressAction
import app.meditation.session.OfflineFavoriteAction
import app.meditation.session.OfflineItemPlayAction
import app.meditation.session.OfflineRemoveDownloadAction
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import reporting.CrashLogger

class OfflineRequestManager(
    private val offlineActionsDatabase: OfflineActionsDatabase,
    private val crashlytics: CrashLogger,
    private val ioDispatcher: AppCoroutineScope,
) {

    /**
     * Shared by all five drains and by queueRemoveDownloads, so at most one of them touches the
     * database at a time. A kotlinx Mutex is not reentrant, so a handler that calls another
     * process method suspends forever.
     */
    private val mutex = Mutex()

    suspend fun processAudiobookProgressQueue(
        handler: suspend (OfflineAudiobookProgressAction) -> Boolean,
    ) {
        // The lock is taken before the try so that the finally block only unlocks a mutex this
        // call actually holds.
        mutex.lock()
        try {
            val dao = offlineActionsDatabase.audiobookProgressActionDao
            // This is a snapshot taken when the drain starts. Except for queueRemoveDownloads, the
            // queue methods do not take the lock, so rows they insert during a drain wait for the next drain.
            val actions = dao.getAll()

            // Rows are handled one by one in stored order. A handler that returns false or throws
            // leaves its row in place, and the loop still goes on to the next row.
            actions.forEach { action ->
                try {
                    val success = handler(action)
                    if (success) {
                        dao.delete(action = action)
                    }
                } catch (e: Exception) {
                    Log.e("OfflineRequestManager", "Error processing action: ${e.message}", e)
                    crashlytics.recordException(e)
                }
            }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Same drain as the audiobook queue, for challenge completions: delete on true, keep the row
     * on false or on an exception.
     */
    suspend fun processChallengeCompletedQueue(
        handler: suspend (ChallengeCompletedEntity) -> Boolean,
    ) {
        mutex.lock()
        try {
            val dao = offlineActionsDatabase.challengeCompletedActionDao
            val actions = dao.getAll()

            actions.forEach { action ->
                try {
                    val success = handler(action)
                    if (success) {
                        dao.delete(action = action)
                    }
                } catch (e: Exception) {
                    Log.e("OfflineRequestManager", "Error processing action: ${e.message}", e)
                    crashlytics.recordException(e)
                }
            }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Same per-row drain for favorite toggles. Rows for the same media item are replayed in stored
     * order.
     */
    suspend fun processFavoriteQueue(
        handler: suspend (OfflineFavoriteAction) -> Boolean,
    ) {
        mutex.lock()
        try {
            val dao = offlineActionsDatabase.favoriteActionDao
            val actions = dao.getAll()

            actions.forEach { action ->
                try {
                    val success = handler(action)
                    if (success) {
                        dao.delete(action = action)
                    }
                } catch (e: Exception) {
                    Log.e("OfflineRequestManager", "Error processing action: ${e.message}", e)
                    crashlytics.recordException(e)
                }
            }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Same per-row drain for play records.
     */
    suspend fun processOfflineItemPlayQueue(
        handler: suspend (OfflineItemPlayAction) -> Boolean,
    ) {
        mutex.lock()
        try {
            val dao = offlineActionsDatabase.itemPlayActionDao
            val actions = dao.getAll()

            actions.forEach { action ->
                try {
                    val success = handler(action)
                    if (success) {
                        dao.delete(action = action)
                    }
                } catch (e: Exception) {
                    Log.e("OfflineRequestManager", "Error processing action: ${e.message}", e)
                    crashlytics.recordException(e)
                }
            }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Unlike the other drains, this one sends every stored row in a single handler call and treats
     * the batch as all or nothing. With rows whose ids are 3 and 7, the handler gets [3, 7], and
     * true clears both. An empty table still calls the handler with an empty list.
     */
    suspend fun processOfflineRemoveDownloadsQueue(
        handler: suspend (List<Int>) -> Boolean, // Taking a list of Int IDs
    ) {
        mutex.lock()
        try {
            val dao = offlineActionsDatabase.removeDownloadActionDao
            val actions = dao.getAll() // Get all actions

            val ids = actions.map { it.id }

            try {
                val success = handler(ids)
                if (success) {
                    // deleteAll removes exactly the snapshot that was sent, because
                    // queueRemoveDownloads needs this same lock to insert. No row can arrive
                    // between getAll and this line.
                    dao.deleteAll()
                }
            } catch (e: Exception) {
                Log.e("OfflineRequestManager", "Error processing action: ${e.message}", e)
                crashlytics.recordException(e)
            }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Returns before the row is written, so a drain that starts right after the call may not see
     * the row.
     */
    fun queueAddAudiobookProgress(
        id: Int,
        subcategoryId: Int,
        subcategoryProgress: Int,
        sessionId: Int,
        sessionProgress: Int,
        chapterSec: Int,
        subcategoryTitle: String?,
    ) {
        ioDispatcher.launch {
            // System.currentTimeMillis() is read inside the coroutine, so the stored time is when
            // the insert runs, not when this method was called.
            val action = OfflineAudiobookProgressAction(
                0,
                id,
                subcategoryId,
                subcategoryProgress,
                sessionId,
                sessionProgress,
                chapterSec,
                subcategoryTitle,
                System.currentTimeMillis()
            )
            offlineActionsDatabase.audiobookProgressActionDao.insert(action)
        }
    }

    fun queueAddSessionPlay(
        mediaId: Int,
        categoryId: Int,
        subCategoryId: Int?,
        startStress: Int?,
        endStress: Int?,
        secondsMeditated: Int,
        sessionCompleted: Boolean,
        mediaType: MediaTypes,
    ) {
        ioDispatcher.launch {
            // The media type is stored as its value, not as the enum.
            offlineActionsDatabase.itemPlayActionDao.insert(
                OfflineItemPlayAction(
                    0,
                    mediaId,
                    categoryId,
                    subCategoryId,
                    startStress,
                    endStress,
                    secondsMeditated,
                    sessionCompleted,
                    mediaType.value,
                    System.currentTimeMillis()
                )
            )
        }
    }

    fun queueChallengeCompleted(
        challengeId: Int,
        categoryId: Int,
        subCategoryId: Int,
    ) {
        // No timestamp is recorded for challenge completions, unlike progress and play rows.
        ioDispatcher.launch {
            offlineActionsDatabase.challengeCompletedActionDao.insert(
                ChallengeCompletedEntity(challengeId, categoryId, subCategoryId)
            )
        }
    }

    fun queueRemoveDownloads(
        sessionIds: List<Int>,
    ) {
        ioDispatcher.launch {
            val actions = sessionIds.map { OfflineRemoveDownloadAction(it) }
            // Inserting under the lock keeps these rows from landing mid-drain, where deleteAll
            // would remove them without their ids ever reaching the handler.
            mutex.withLock {
                offlineActionsDatabase.removeDownloadActionDao.insertAll(actions)
            }
        }
    }

    /**
     * Download records made offline: the offline database keeps no table for them, so this marks
     * them pending; DownloadManagerImpl.syncDownloadedSessions sends every stored download again.
     */
    @Volatile
    var downloadedRecordsPending = false

    fun queueDownloadedRecords(batch: List<com.briroria.tappingsolution.models.downloads.AddDownloadSessionsBatch>) {
        // An empty batch leaves the flag unchanged. Nothing in this class sets it back to false.
        if (batch.isNotEmpty()) downloadedRecordsPending = true
    }

    fun queueToggleFavorites(
        mediaType: MediaTypes,
        mediaId: Int,
        isFavorite: Boolean,
    ) {
        ioDispatcher.launch {
            offlineActionsDatabase.favoriteActionDao.insert(
                OfflineFavoriteAction(mediaType.value, mediaId, isFavorite)
            )
        }
    }

    /**
     * Empties every offline queue, so actions a logged-out user made offline are never sent
     * under the next account. Room refuses this on the main thread.
     */
    fun flushDatabase() {
        // Runs synchronously and does not take the mutex or reset downloadedRecordsPending. An
        // insert still waiting in a launched coroutine can land after the clear.
        offlineActionsDatabase.clearAllTables()
    }
}
