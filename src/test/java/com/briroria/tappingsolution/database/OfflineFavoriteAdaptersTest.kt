package com.briroria.tappingsolution.database

import androidx.room.util.performSuspending
import app.credentials.CredentialHelper
import app.injection.AppComponent
import app.meditation.session.OfflineFavoriteAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The offline favourite queue's adapters: a favourite is keyed by media type and id, so a later
 * toggle replaces the queued one, and the delete removes it whatever its flag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineFavoriteAdaptersTest {

    @Test
    fun favouritesAreReplacedAndDeletedByMediaTypeAndId() = runBlocking {
        DatabaseHolder.offlineActionsDatabase = null
        val component = AppComponent(CredentialHelper(RuntimeEnvironment.getApplication(), 6))
        val db = component.offlineActionsDatabaseProvider.get() as OfflineActionsDatabase
        val dao = SessionInsertDao(db)
        suspend fun run(action: OfflineFavoriteAction, variant: Int) =
            performSuspending(db, false, true, SessionTransactionAction(dao, action, variant))

        run(OfflineFavoriteAction("audiobook", 40, true), 0)
        run(OfflineFavoriteAction("session", 40, true), 0)
        run(OfflineFavoriteAction("audiobook", 40, false), 0)
        assertEquals(setOf(OfflineFavoriteAction("audiobook", 40, false), OfflineFavoriteAction("session", 40, true)),
            db.favoriteActionDao.getAll().toSet())

        run(OfflineFavoriteAction("audiobook", 40, true), 1)
        assertEquals(listOf(OfflineFavoriteAction("session", 40, true)), db.favoriteActionDao.getAll())
    }
}
