package com.briroria.tappingsolution.managers.downloads

import android.app.DownloadManager
import android.content.Intent
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.database.DatabaseHolder
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.categories.Category
import app.injection.SingletonComponent
import app.injection.ViewModelComponentImpl
import callbacks.BooleanCallback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.MediaFiles
import start.AppRunner
import testsupport.idleMainUntil
import testsupport.online
import testsupport.signedInUser
import java.io.File
import java.net.URL

/** A session is downloaded through Android's DownloadManager, recorded on the backend, then removed. */
@RunWith(AppRunner::class)
class SessionDownloadTest {
    private val server = BackendServer.startForApp()

    /** Each test's app opens its own downloads database, as the system download manager starts empty too. */
    @Before
    fun freshDatabase() {
        DatabaseHolder.downloadsDatabase = null
    }
    private val app get() = RuntimeEnvironment.getApplication() as MyApp
    private val downloads get() = app.componentManager().generatedComponent().scopeProvider.get() as DownloadManagerImpl
    private val system get() = app.getSystemService(DownloadManager::class.java)

    /** Does what the system download service does: fetches each queued file, stores it, marks it done and says so. */
    private fun completeQueuedDownloads() {
        val shadow = shadowOf(system)
        for (id in 0L..100L) {
            val request = shadow.getRequest(id)?.let { shadowOf(it) } ?: continue
            if (request.status == DownloadManager.STATUS_SUCCESSFUL) continue
            File(request.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(URL(request.uri.toString()).readBytes())
            request.status = DownloadManager.STATUS_SUCCESSFUL
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        }
    }

    @Test
    fun downloadThenRemoveSession() = runBlocking {
        online()
        val user = signedInUser(server)
        val session = Session(sessionId = 101, sessionName = "Intro to Tapping",
            sessionMainUrl = MediaFiles.url(server, "session", 101), sessionMusicUrl = MediaFiles.url(server, "music", 1))

        downloads.downloadSession(session)
        idleMainUntil { shadowOf(system).requestCount == 2 }
        assertFalse(downloads.isDownloaded(101, MediaTypes.SESSION))

        completeQueuedDownloads()
        // The app keeps checking its queued files until they have finished; then it sends the record.
        idleMainUntil { server.store.downloadsOf(user.id).contains(101) }
        assertTrue(downloads.isDownloaded(101, MediaTypes.SESSION))
        val local = downloads.getDownloadedSession(101)!!
        assertTrue(File(local.sessionMainUrl!!).readBytes().contentEquals(URL(session.sessionMainUrl).readBytes()))
        assertEquals(setOf(101), server.store.downloadsOf(user.id))

        downloads.removeMediaDownload(101)
        idleMainUntil { server.store.downloadsOf(user.id).isEmpty() }
        assertEquals(emptySet<Int>(), server.store.downloadsOf(user.id))
        assertFalse(downloads.isDownloaded(101, MediaTypes.SESSION))
        assertFalse(File(local.sessionMainUrl!!).exists())
    }

    /** One failed file fails the session (progress -1, neither downloaded nor downloading); a new try queues the file again. */
    @Test
    fun failedFileFailsTheSessionAndIsQueuedAgain() = runBlocking {
        online()
        val user = signedInUser(server)
        val session = Session(sessionId = 101, sessionName = "Intro to Tapping", sessionMainUrl = MediaFiles.url(server, "session", 101))
        downloads.downloadSession(session)
        idleMainUntil { shadowOf(system).requestCount == 1 }
        for (id in 0L..100L) shadowOf(system).getRequest(id)?.let { shadowOf(it).status = DownloadManager.STATUS_FAILED }

        // The next check sees the failure and ends the tracking; then the record is sent.
        idleMainUntil { server.store.downloadsOf(user.id).contains(101) }
        assertFalse(downloads.isDownloaded(101, MediaTypes.SESSION))
        assertFalse(downloads.isDownloading(101, MediaTypes.SESSION))

        downloads.downloadSession(session)
        idleMainUntil { shadowOf(system).requestCount == 2 }
        assertEquals(2, shadowOf(system).requestCount)
    }

    /** An audiobook's chapters (the stand-in's book, as the app fetches it) go to the backend in one batch; removing the book removes them. */
    @Test
    fun audiobookChaptersAreRecordedInOneBatchAndRemovedWithTheBook() = runBlocking {
        online()
        val user = signedInUser(server)
        val graph = app.componentManager().generatedComponent()
        var answer: Any? = null
        ViewModelComponentImpl(graph, SingletonComponent(graph)).provideMeditationManager().fetchAudiobookProgress(object : BooleanCallback {
            override fun onSuccess(result: Any?) { answer = result }
            override fun onError(error: Error) { answer = error }
        })
        idleMainUntil { answer != null }
        val book = (answer as Category).subCategories!!.single()

        downloads.downloadAudiobook(book)
        idleMainUntil { server.store.downloadsOf(user.id).size == 3 }
        assertEquals(setOf(7011, 7012, 7013), server.store.downloadsOf(user.id))
        // The stand-in's chapters have no files of their own, so nothing is queued: the book counts as downloaded once stored.
        idleMainUntil { runBlocking { downloads.isDownloaded(701, MediaTypes.AUDIOBOOK) } }
        assertTrue(downloads.isDownloaded(701, MediaTypes.AUDIOBOOK))

        downloads.removeAudiobookDownload(701)
        idleMainUntil { server.store.downloadsOf(user.id).isEmpty() }
        assertFalse(downloads.isDownloaded(701, MediaTypes.AUDIOBOOK))
    }
}
