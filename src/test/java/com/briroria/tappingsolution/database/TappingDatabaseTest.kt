package com.briroria.tappingsolution.database

import androidx.room.useReaderConnection
import androidx.sqlite.SQLiteStatement
import app.credentials.CredentialHelper
import app.injection.AppComponent
import app.meditation.session.AuthorEntity
import app.meditation.session.DailyInspirationEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's Room database "tapping_db", opened the way the DI graph opens it, and its daily inspiration DAO. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TappingDatabaseTest {

    private fun inspiration(id: Int, authorId: Int) =
        DailyInspirationEntity(id, "Day $id", "img$id", "audio$id", 0, 1_700_000_000 + id, id, 60, "", "", authorId, 0)

    private fun author(id: Int, name: String) =
        AuthorEntity(id, name, "", "", "", true, 1, "", "", "", "")

    private fun rows(db: TappingDatabase, sql: String): List<String> = runBlocking {
        db.useReaderConnection { c ->
            c.usePrepared(sql) { st: SQLiteStatement ->
                buildList { while (st.step()) add((0 until st.getColumnCount()).joinToString("|") { st.getText(it) }) }
            }
        }
    }

    @Test
    fun clearAndInsertKeepsOnlyTheNewDailyInspirations() = runBlocking {
        TappingDatabase.instance = null
        val component = AppComponent(CredentialHelper(RuntimeEnvironment.getApplication(), 6))
        val db = component.tappingDatabaseProvider.get() as TappingDatabase
        assertSame(db, component.tappingDatabaseProvider.get())

        val dao = db.inspirationDao()
        dao.clearAndInsertDailyInspirationsWithAuthors(listOf(inspiration(1, 7)), listOf(author(7, "Ann")))
        dao.clearAndInsertDailyInspirationsWithAuthors(
            listOf(inspiration(2, 7), inspiration(3, 8)), listOf(author(7, "Anne"), author(8, "Bo")))

        // The earlier day is gone; authors are kept and an author with the same id is replaced.
        assertEquals(listOf("2|Day 2|7", "3|Day 3|8"),
            rows(db, "SELECT dailyReflectionId, title, authorId FROM DailyInspirationEntity ORDER BY dailyReflectionId"))
        assertEquals(listOf("7|Anne", "8|Bo"), rows(db, "SELECT authorId, authorName FROM AuthorEntity ORDER BY authorId"))
    }
}
