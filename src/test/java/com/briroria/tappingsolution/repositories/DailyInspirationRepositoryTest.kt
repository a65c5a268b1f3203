package com.briroria.tappingsolution.repositories

import app.injection.AppComponent
import app.injection.SingletonComponent
import app.injection.ViewModelComponentImpl
import android.net.ConnectivityManager
import androidx.room.useReaderConnection
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.database.TappingDatabase
import com.briroria.tappingsolution.network.utils.Status
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.backend.BackendServer
import start.AppRunner
import testsupport.online
import testsupport.signedInUser

/** Daily inspirations fetched from the backend, stored with their authors, read back from Room, completed. */
@RunWith(AppRunner::class)
class DailyInspirationRepositoryTest {
    private val server = BackendServer.startForApp()

    private val appComponent get() = (RuntimeEnvironment.getApplication() as MyApp).componentManager().generatedComponent() as AppComponent

    private fun repository(): DailyInspirationRepository {
        return ViewModelComponentImpl(appComponent, SingletonComponent(appComponent)).provideRepository()
    }

    @Test
    fun aReloadStoresTheListAndTheLocalReadGivesItBackWithAuthorsAndFavorites() = runBlocking {
        val userId = signedInUser(server).id
        online()
        server.store.favoritesOf(userId).add("daily_inspiration:802")
        val repository = repository()
        val fetched = repository.getDailyInspirations(forceReload = true).first { it.status != Status.LOADING }
        assertEquals(fetched.message, Status.SUCCESS, fetched.status)
        // The list's description is stored too, as the single header row.
        val db = appComponent.tappingDatabaseProvider.get() as TappingDatabase
        assertEquals(listOf("0|A short reflection for each day."), db.useReaderConnection { c ->
            c.usePrepared("SELECT * FROM DailyInspirationDescriptionEntity") { st -> buildList { while (st.step()) add(st.getText(0) + "|" + st.getText(1)) } }
        })
        // Read from the database only (no reload): the same items, each with its author and favorite flag.
        val stored = repository.getDailyInspirations().first { it.status != Status.LOADING }.data!!.dailyInspirationList
        assertEquals(listOf("Morning Calm" to 0, "Evening Release" to 1), stored.map { it.title to it.favorite })
        assertEquals(listOf("Guide One", "Guide One"), stored.map { it.author?.authorName })
        // Completing one sends add-item-play: the stand-in stores it as a daily-inspiration play of its length.
        assertEquals(true, repository.completeDailyInspiration(stored[0]))
        val play = server.store.playsOf(userId).single()
        assertEquals(listOf("daily_inspiration", 801, 180, true), listOf(play["item_type"], play["item_id"], play["seconds_meditated"], play["session_completed"]))
    }

    @Test
    fun offlineTheStoredListStillServes() = runBlocking {
        signedInUser(server)
        online()
        val repository = repository()
        assertEquals(Status.SUCCESS, repository.getDailyInspirations(forceReload = true).first { it.status != Status.LOADING }.status)
        // Offline: the active network loses its internet capabilities; the stored copy is read as before.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val stored = repository.getDailyInspirations().first { it.status != Status.LOADING }
        assertEquals(stored.message, Status.SUCCESS, stored.status)
        assertEquals(listOf("Morning Calm", "Evening Release"), stored.data!!.dailyInspirationList.map { it.title })
    }
}
