/*
 * After a download finishes, starts the next pending session, or stops the download service when
 * nothing is left in the queue.
 */
package com.briroria.tappingsolution.managers

import android.content.Intent

import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.services.download.TSDownloadSessionService

internal suspend fun saveNextSession(manager: DownloadManager) {
    manager.isDownloading = false
    with(manager.pendingSessions.iterator()) {
        if (hasNext()) {
            val sessionToDownload = next()
            // Removes the session from the queue before its download starts, so it cannot be
            // picked again.
            remove()
            // A session with no recorded flag is downloaded as a meditation.
            val isMeditationDownload = DownloadManager.downloadFlags[sessionToDownload.sessionId] ?: true
            manager.startSessionDownload(sessionToDownload, isMeditationDownload)
        } else {
            MyApp.appContext().stopService(Intent(MyApp.appContext(), TSDownloadSessionService::class.java))
        }
    }
}
