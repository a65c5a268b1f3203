package com.briroria.tappingsolution.managers

import androidx.room.Room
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

/** Job 23: actions made offline are kept in OfflineActionsDatabase and sent once the network is back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineRequestManagerTest {

    private fun manager(db: OfflineActionsDatabase, scope: CoroutineScope): OfflineRequestManager {
        LocalFirebase.start(RuntimeEnvironment.getApplication())
        return OfflineRequestManager(db, FirebaseCrashlytics.getInstance(), scope)
    }

    @Test
    fun queuedActionsAreReplayedAndOnlySentOnesLeaveTheQueue() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.databaseBuilder(context, OfflineActionsDatabase::class.java, "offline_actions_database").build()
        val job = Job()
        val manager = manager(db, CoroutineScope(Dispatchers.IO + job))

        manager.queueAddSessionPlay(12, 3, null, 7, 2, 600, true, MediaTypes.SESSION)
        manager.queueToggleFavorites(MediaTypes.AUDIOBOOK, 40, true)
        job.children.forEach { it.join() }
        manager.queueToggleFavorites(MediaTypes.AUDIOBOOK, 40, false)
        manager.queueChallengeCompleted(5, 6, 7)
        manager.queueAddAudiobookProgress(40, 50, 60, 70, 80, 90, "Book")
        job.children.forEach { it.join() }

        // The network is back: the play is sent, the favorite (only the latest toggle is kept) fails once.
        val sentPlays = mutableListOf<String>()
        manager.processOfflineItemPlayQueue { sentPlays += "${it.mediaId}:${it.mediaType}:${it.secondsMeditated}"; true }
        val favorites = mutableListOf<Boolean>()
        manager.processFavoriteQueue { favorites += it.isFavorite; false }
        manager.processChallengeCompletedQueue { it.challengeId == 5 }
        val progress = mutableListOf<Int>()
        manager.processAudiobookProgressQueue { progress += it.subcategoryId; error("server unreachable") }

        assertEquals(listOf("12:session:600"), sentPlays)
        assertEquals(listOf(false), favorites)
        assertEquals(listOf(40), progress)
        assertEquals(0, db.itemPlayActionDao.getAll().size)
        assertEquals(0, db.challengeCompletedActionDao.getAll().size)
        // A refused or failed send stays queued for the next time.
        assertEquals(1, db.favoriteActionDao.getAll().size)
        assertEquals(1, db.audiobookProgressActionDao.getAll().size)

        withContext(Dispatchers.IO) { manager.flushDatabase() }
        assertEquals(0, db.favoriteActionDao.getAll().size + db.audiobookProgressActionDao.getAll().size)
        db.close()
    }
}
