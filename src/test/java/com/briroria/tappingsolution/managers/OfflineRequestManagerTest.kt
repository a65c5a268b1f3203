/*
 * Checks that OfflineRequestManager keeps actions queued while offline in a Room
 * OfflineActionsDatabase and replays them later. The first test calls the manager's queue and
 * process methods directly, with lambdas in place of the server send. A true return deletes the
 * row, while a false return or a thrown error keeps it. The second test wires a SessionRepository
 * to a BackendServer while the shadowed ConnectivityManager reports unvalidated internet, so
 * repository calls are queued. It then marks the network validated and waits for the queued rows
 * to reach the backend and leave the database.
 */
package com.briroria.tappingsolution.managers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.room.Room
import app.analytics.BrazeManager
import com.braze.images.DefaultBrazeImageLoader
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.repositories.SessionRepository
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import serialization.CacheSerializer
import standin.backend.BackendServer
import org.robolectric.RuntimeEnvironment
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.database.OfflineActionsDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.LocalFirebase
import testsupport.tappingApi
import testsupport.userManager

/** Actions made offline are kept in OfflineActionsDatabase and sent once the network is back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineRequestManagerTest {

    /**
     * Starts LocalFirebase on the Robolectric application before FirebaseCrashlytics.getInstance()
     * is called, so Crashlytics has a Firebase app to attach to; the manager gets the database and
     * the scope its work runs on.
     */
    private fun manager(db: OfflineActionsDatabase, scope: CoroutineScope): OfflineRequestManager {
        LocalFirebase.start(RuntimeEnvironment.getApplication())
        return OfflineRequestManager(db, FirebaseCrashlytics.getInstance(), scope)
    }

    @Test
    fun queuedActionsAreReplayedAndOnlySentOnesLeaveTheQueue() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.databaseBuilder(context, OfflineActionsDatabase::class.java, "offline_actions_database").build()
        // The parent Job lets the test wait for every coroutine launched on the scope by joining
        // job.children before it reads the database.
        val job = Job()
        val manager = manager(db, CoroutineScope(Dispatchers.IO + job))

        // One play of media 12 with 600 seconds meditated; the processing lambda below formats it,
        // and the assertion expects 12:session:600.
        manager.queueAddSessionPlay(12, 3, null, 7, 2, 600, true, MediaTypes.SESSION)
        manager.queueToggleFavorites(MediaTypes.AUDIOBOOK, 40, true)
        // Joining here makes the true toggle for audiobook 40 land before the false one, so the
        // queue ends with a single favorite row holding false.
        job.children.forEach { it.join() }
        manager.queueToggleFavorites(MediaTypes.AUDIOBOOK, 40, false)
        manager.queueChallengeCompleted(5, 6, 7)
        manager.queueAddAudiobookProgress(40, 50, 60, 70, 80, 90, "Book")
        job.children.forEach { it.join() }

        // The network is back: the play is sent, the favorite (only the latest toggle is kept) fails once.
        val sentPlays = mutableListOf<String>()
        // Returning true marks the play as sent, so its row is deleted.
        manager.processOfflineItemPlayQueue { sentPlays += "${it.mediaId}:${it.mediaType}:${it.secondsMeditated}"; true }
        val favorites = mutableListOf<Boolean>()
        // Returning false leaves the favorite row queued.
        manager.processFavoriteQueue { favorites += it.isFavorite; false }
        // The only queued challenge has id 5, so this returns true and the challenge table
        // empties.
        manager.processChallengeCompletedQueue { it.challengeId == 5 }
        val progress = mutableListOf<Int>()
        // The thrown error does not escape the process call, because the asserts below still run,
        // and the progress row stays queued.
        manager.processAudiobookProgressQueue { progress += it.subcategoryId; error("server unreachable") }

        assertEquals(listOf("12:session:600"), sentPlays)
        assertEquals(listOf(false), favorites)
        assertEquals(listOf(40), progress)
        assertEquals(0, db.itemPlayActionDao.getAll().size)
        assertEquals(0, db.challengeCompletedActionDao.getAll().size)
        // A refused or failed send stays queued for the next time.
        assertEquals(1, db.favoriteActionDao.getAll().size)
        assertEquals(1, db.audiobookProgressActionDao.getAll().size)

        // flushDatabase empties whatever the process calls kept, favorites and progress alike.
        withContext(Dispatchers.IO) { manager.flushDatabase() }
        assertEquals(0, db.favoriteActionDao.getAll().size + db.audiobookProgressActionDao.getAll().size)
        db.close()
    }

    @Test
    fun actionsQueuedOfflineReachTheServerWhenTheNetworkIsBack() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val backend = BackendServer.startForApp()
        val account = backend.store.createUser("Ann", "ann@b.example", "secret1", "UTC", false)
        // The client's base URL comes from the api.base.url system property; the !! fails the test
        // at once if it is unset.
        val api = tappingApi(System.getProperty("api.base.url")!!)
        val job = Job()
        val scope = CoroutineScope(Dispatchers.IO + job)
        val preferences = UserPreferenceManager(context.getSharedPreferences("app", Context.MODE_PRIVATE), CacheSerializer.gson)
        val userManager = userManager(api, preferences, scope)
        // Makes the backend account, with its id and token, the current user, so the repository
        // acts as that account.
        userManager.updateCurrentUser(User().apply { userId = account.id; userToken = account.token }, syncOnly = true)
        // Offline: the network claims internet the platform has not validated.
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        // Only INTERNET is set; without VALIDATED the network counts as offline, as
        // NetworkMonitorTest checks.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        val db = Room.databaseBuilder(context, OfflineActionsDatabase::class.java, "offline_actions_database").build()
        val offline = manager(db, scope)
        val component = app.injection.AppComponent(app.credentials.CredentialHelper(context, 6))
        val repository = SessionRepository(api, userManager, offline, NetworkMonitor(context), BrazeManager(context, DefaultBrazeImageLoader(context)),
            component.downloadsDatabaseProvider.get() as com.briroria.tappingsolution.database.DownloadsDatabase,
            component.scopeProvider.get() as com.briroria.tappingsolution.managers.downloads.DownloadManagerImpl)

        // While offline, addItemPlay returns false and queues the play of item 101 with 300
        // seconds instead of sending it.
        assertEquals(false, repository.addItemPlay(101, 1, null, 3, 1, 300, true, MediaTypes.SESSION, 0))
        // Offline, the favorite toggle still returns true and is sent later; only the online
        // refusal below returns false.
        assertEquals(true, repository.toggleMediaFavorite(102, MediaTypes.SESSION, true))
        var queued: Any? = null
        // While offline, reportItemPlay passes false to onSuccess; session 103 later shows up in
        // challenge 7's completed_session_ids.
        repository.reportItemPlay(103, 7, object : callbacks.BooleanCallback {
            override fun onSuccess(result: Any?) { queued = result }
            override fun onError(error: Error) { queued = error }
        }, 0)
        assertEquals(false, queued)
        job.children.forEach { it.join() }
        assertEquals(1, db.itemPlayActionDao.getAll().size)
        // Nothing has reached the backend yet.
        assertEquals(0, backend.store.playsOf(account.id).size)

        // The network comes back: the repository's collector sends the queue.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // One 30-second deadline bounds both waits below.
        val deadline = System.currentTimeMillis() + 30_000
        // Waits for the repository's collector to register its network callback, since there is
        // nothing to notify before that.
        while (shadowOf(cm).networkCallbacks.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The test itself calls onCapabilitiesChanged on every registered callback to announce the
        // validated network.
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, capabilities) }
        // Polls until the play and challenge queues are empty or the deadline passes.
        while ((db.itemPlayActionDao.getAll().isNotEmpty() || db.challengeCompletedActionDao.getAll().isNotEmpty()) && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val play = backend.store.playsOf(account.id).single()
        // Compared as one list, so a mismatch shows every field at once.
        assertEquals(listOf(101, 300, true, "session"), listOf(play["item_id"], play["seconds_meditated"], play["session_completed"], play["item_type"]))
        assertEquals(setOf("session:102"), backend.store.favoritesOf(account.id))
        // Recent sessions now include the replayed play: item 101 at 300 seconds of progress.
        assertEquals(listOf(101 to 300), repository.getRecentSessions()!!.map { it.mediaId to it.mediaProgressSec })
        assertEquals(listOf(103), backend.store.challengesOf(account.id)[7]!!["completed_session_ids"])
        assertEquals(0, db.itemPlayActionDao.getAll().size + db.favoriteActionDao.getAll().size + db.challengeCompletedActionDao.getAll().size)
        // Online, a favorite the server refuses (no such session) is reported as not applied.
        assertEquals(false, repository.toggleMediaFavorite(999, MediaTypes.SESSION, true))
        // The set is unchanged, so the refused toggle added nothing.
        assertEquals(setOf("session:102"), backend.store.favoritesOf(account.id))
        // Cancelling the job stops the repository's collector and any queue work before the server
        // closes.
        job.cancel()
        backend.close()
    }
}
