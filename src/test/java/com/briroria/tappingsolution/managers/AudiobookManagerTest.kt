/*
 * Runs the real app graph under AppRunner against a local BackendServer, and creates a new account
 * for each test. `manager()` sets that account as the current user and then builds the meditation
 * manager from a view-model component over the app's generated graph. `audiobooks()` turns the
 * callback API into a returned value by idling the main looper until one of the callbacks answers.
 * The online test checks the single book's chapters and its missing progress. It then posts
 * progress and checks the reply and the book's stored chapter. The offline test strips the
 * network's capabilities, checks that the progress is queued instead of sent, then restores the
 * network, processes the queue and checks the server's record and the empty queue.
 */
package com.briroria.tappingsolution.managers

import android.net.ConnectivityManager
import app.injection.SingletonComponent
import app.injection.ViewModelComponentImpl
import callbacks.BooleanCallback
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.database.OfflineActionsDatabase
import com.briroria.tappingsolution.managers.meditations.AudiobookProgressSync
import com.briroria.tappingsolution.models.meditations.categories.Category
import com.briroria.tappingsolution.models.user.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil
import testsupport.online

/** The audiobooks with their chapters, and listening progress sent, or queued offline and sent later. */
@RunWith(AppRunner::class)
class AudiobookManagerTest {
    private val backend = BackendServer.startForApp()
    private val app = RuntimeEnvironment.getApplication() as MyApp
    private val graph = app.componentManager().generatedComponent()
    /**
     * The nanoTime part keeps each run's email, and so its account, distinct in the store.
     */
    private val account = backend.store.createUser("Abe", "abe${System.nanoTime()}@book.example", "secret1", "UTC", false)

    /**
     * Each call sets the current user and builds a new manager over the same graph.
     */
    private fun manager() = run {
        (graph.userManagerProvider.get() as UserManager2)
            .updateCurrentUser(User().apply { userId = account.id; userToken = account.token }, syncOnly = true)
        ViewModelComponentImpl(graph, SingletonComponent(graph)).provideMeditationManager()
    }

    private fun audiobooks(manager: com.briroria.tappingsolution.managers.meditations.AudiobookManager): Category {
        var answer: Any? = null
        manager.fetchAudiobookProgress(object : BooleanCallback {
            override fun onSuccess(result: Any?) { answer = result }
            override fun onError(error: Error) { answer = error }
        })
        // If onError answered instead, the cast below throws and fails the test.
        idleMainUntil { answer != null }
        return answer as Category
    }

    /**
     * Null when the backend holds no progress record for book 701.
     */
    private fun bookRecord() = backend.store.progressOf(account.id)["audiobook:701"] as Map<*, *>?

    @Test
    fun audiobooksListChaptersAndKeepWhereTheUserIs() = runBlocking {
        online()
        val manager = manager()
        // single() fails unless exactly one audiobook comes back.
        val book = audiobooks(manager).subCategories!!.single()
        assertEquals("The Calm Book", book.subCategoryTitle)
        assertEquals(listOf(7011, 7012, 7013), book.sessions!!.map { it.sessionId })
        assertNull(book.audiobookProgress)

        // The manager hands its arguments on in TappingApi's field order: book, seconds into the
        // book, chapter, seconds into the chapter, chapter length, completed flag.
        val reply = manager.addAudiobookProgress(701, 900, 7012, 300, 900, 0, "audiobook")!!
        assertEquals(0.5f, reply.audiobookProgress.percentCompleted)
        // A new fetch reflects the posted chapter, 7012, so the progress was stored, not only
        // echoed in the reply.
        assertEquals(7012, audiobooks(manager).subCategories!!.single().audiobookProgress!!.sessionId)
    }

    @Test
    fun offlineProgressIsQueuedAndSentOnceBackOnline() = runBlocking {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Replaces the active network's capabilities with an empty set.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val manager = manager()
        // While offline, the call gives back null instead of a reply.
        assertNull(manager.addAudiobookProgress(701, 1800, 7013, 300, 300, 1, "audiobook"))
        val dao = (graph.offlineActionsDatabaseProvider.get() as OfflineActionsDatabase).audiobookProgressActionDao
        // The queued row is written asynchronously, so the test idles until it appears.
        idleMainUntil { runBlocking { dao.getAll().size == 1 } }
        // Nothing has reached the backend yet.
        assertNull(bookRecord())

        online()
        // The sync is given the test's coroutine scope from runBlocking and the same manager.
        manager.offlineManager.processAudiobookProgressQueue(AudiobookProgressSync(this, manager))
        // The stored seconds into the book equal the 1800 passed as the second argument while
        // offline.
        assertEquals(1800, bookRecord()!!["book_sec"])
        // A successful send removes the row from the queue.
        assertEquals(0, dao.getAll().size)
    }
}
