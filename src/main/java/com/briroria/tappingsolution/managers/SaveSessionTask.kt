/*
 * Fills a session with the local paths of its finished downloads, stores it in the local database,
 * and then reports the save on the main thread. All of this happens only when DownloadManager has
 * a current session. From that session it copies the offline file paths, the challenge title and
 * the challenge flag. It then writes the offline meditation row and the session row. The manager's
 * challenge state and current session are cleared between those two inserts. Any exception is
 * logged on the main thread, and the session is then not marked as saved.
 */
package com.briroria.tappingsolution.managers

import com.briroria.tappingsolution.models.meditations.OfflineMeditationData
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

internal class SaveSessionTask(
    private val session: Session,
    private val manager: DownloadManager
) {
    suspend fun run() {
        try {
            // With no current session nothing is written, but the one-second wait and
            // markSessionSaved below still run.
            DownloadManager.getCurrentSession()?.let { sessionInProgress ->
                val userId = SubscriptionManager.instance.getUserId().value
                session.offlineSessionUserId = userId

                // The safe call on path leaves each offline field null when no file comes back for
                // that download ID.
                session.offlineSessionMainUrl = FileUtils.getDownloadedFile(
                    DownloadManager.getMainDownloadId(manager),
                    DownloadManager.getSystemDownloadManager(manager)
                )?.path
                session.offlineSessionMusicUrl = FileUtils.getDownloadedFile(
                    DownloadManager.getMusicDownloadId(manager),
                    DownloadManager.getSystemDownloadManager(manager)
                )?.path
                session.offlineSessionImage = FileUtils.getDownloadedFile(
                    DownloadManager.getImageDownloadId(manager),
                    DownloadManager.getSystemDownloadManager(manager)
                )?.path
                // the file is looked up even when the session has no author
                val authorImageFile = FileUtils.getDownloadedFile(
                    DownloadManager.getAuthorImageDownloadId(manager),
                    DownloadManager.getSystemDownloadManager(manager)
                )
                // With no author, the looked-up author image path is simply not stored.
                session.sessionAuthor?.offlineAuthorImage = authorImageFile?.path

                session.offlineSessionDefaultBgImage = FileUtils.getDownloadedFile(
                    DownloadManager.getDefaultBgDownloadId(manager),
                    DownloadManager.getSystemDownloadManager(manager)
                )?.path

                // For example, if getBgDirectory() gives "bgs/" and the session ID is 12, tapping
                // point 3 becomes "bgs/_session_12_bgs/3.png". These paths are built, not checked
                // against files on disk.
                val offlineSessionDownloadpath =
                    DownloadManager.getBgDirectory() + "_session_" + sessionInProgress.sessionId + "_bgs/"
                session.sessionBgTimestamps?.forEach {
                    it.offlineImageUrl = offlineSessionDownloadpath + "${it.tappingPointId}.png"
                }

                //save the title and challenge session for the session
                session.originalChallengeTitle = sessionInProgress.originalChallengeTitle
                session.challengeSession = sessionInProgress.challengeSession

                // a flag set to false for this session skips the offline insert
                if (DownloadManager.getDownloadFlags()[session.sessionId] != false) {
                    // The offline row uses the same userId that was written onto the session
                    // above.
                    DownloadManager.getDownloadedSessionsDb(manager).offlineMeditationDao().insertMeditation(
                        OfflineMeditationData(session, userId)
                    )
                }

                // The manager is reset before the session insert, so a failing insert still leaves
                // it cleared.
                DownloadManager.setChallenge(manager, null)
                DownloadManager.setCurrentSession(null)
                DownloadManager.setChallengeSession(manager, false)
                DownloadManager.setChallengeTitle(manager, "")

                DownloadManager.getDownloadedSessionsDb(manager).sessionDao().insertSession(session)
                // The flag is removed only after both inserts succeed. An exception leaves it in
                // the map.
                DownloadManager.getDownloadFlags().remove(session.sessionId)
            }

            // Waits one second before reporting, whether or not anything was saved.
            delay(TimeUnit.SECONDS.toMillis(1))
            withContext(Dispatchers.Main) {
                markSessionSaved(manager)
            }
        } catch (e: Exception) {
            // On failure, logSaveError runs instead of markSessionSaved, also on the main thread.
            withContext(Dispatchers.Main) {
                logSaveError(e)
            }
        }
    }
}
