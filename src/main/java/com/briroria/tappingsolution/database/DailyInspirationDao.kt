/*
 * Writes daily inspirations and their authors through Room by casting the DAO to
 * DailyInspirationDao_Impl and passing each write to a private top-level helper, and reads every
 * stored inspiration back with its author through the one @Query method. Each helper hands
 * dao.database and a block to a_2.j. In both write methods the author data goes in before the
 * inspiration data.
 */
package com.briroria.tappingsolution.database

/* held out until X2 (androidx.compose.runtime.x1_2 stays out, a merged class: the inserts below do its kinds 11, 12; rule 1)
import androidx.compose.runtime.x1_2
*/
import androidx.sqlite.SQLiteConnection
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.util.a_2
import app.meditation.session.AuthorEntity
import app.meditation.session.DailyInspirationEntity
import app.meditation.session.DailyInspirationWithAuthor

@Dao
public interface DailyInspirationDao {
    public suspend fun insertDailyInspirationWithAuthor(
        dailyInspiration: DailyInspirationEntity,
        author: AuthorEntity
    ) {
        // The two helpers share a name and differ only in parameter type, so this call reaches the
        // AuthorEntity one and the next line reaches the DailyInspirationEntity one. The cast
        // throws ClassCastException for any other DAO implementation.
        insertDailyInspirationWithAuthor_Query(this as DailyInspirationDao_Impl, author)
        insertDailyInspirationWithAuthor_Query(this, dailyInspiration)
    }

    @Transaction
    public suspend fun clearAndInsertDailyInspirationsWithAuthors(
        dailyInspirations: List<DailyInspirationEntity>,
        authors: List<AuthorEntity>
    ) {
        clearAndInsertDailyInspirationsWithAuthors_Query(this as DailyInspirationDao_Impl,dailyInspirations, authors)
    }

    /** Every stored daily inspiration with its author (the repository's local read). */
    @Transaction
    @Query("SELECT * FROM DailyInspirationEntity")
    public suspend fun getDailyInspirationsWithAuthors(): List<DailyInspirationWithAuthor>
}

// x1_2's kinds 11 and 12: the DAO's author adapter (AdapterHelper 1) and daily-inspiration adapter (0) insert the row.
private suspend fun insertDailyInspirationWithAuthor_Query(dao: DailyInspirationDao_Impl, author: AuthorEntity) = a_2.j(
    dao.database, { c: SQLiteConnection -> dao.authorInsertionAdapter.insert(c, author) }, false,  true)

private suspend fun insertDailyInspirationWithAuthor_Query(dao: DailyInspirationDao_Impl,dailyInspiration: DailyInspirationEntity) = a_2.j(
    dao.database, { c: SQLiteConnection -> dao.dailyInspirationAdapter.insert(c, dailyInspiration) }, false, true)

private suspend fun clearAndInsertDailyInspirationsWithAuthors_Query(dao: DailyInspirationDao_Impl,dailyInspirations: List<DailyInspirationEntity>,authors: List<AuthorEntity>) {

        // Runs ahead of both inserts below, so the c_2 block comes before any new row is written.
        a_2.j(
            dao.database, com.algolia.client.model.recommend.c_2(0x09), false, true)
        // The trailing 0 goes with the authors list and 1 with the inspirations list; keep each
        // number paired with its list.
        a_2.j(
            dao.database, ReadRelationsAction(dao, authors,0), false, true)
        a_2.j(
            dao.database, ReadRelationsAction(dao, dailyInspirations,1), false,true)
        }
