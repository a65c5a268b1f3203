package com.briroria.tappingsolution.database

/* held out until X2 (androidx.compose.runtime.x1_2)
import androidx.compose.runtime.x1_2
*/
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
        // The author call runs before the dailyInspiration call. The two helpers share a name and
        // are chosen by parameter type. The cast throws ClassCastException unless this is a
        // DailyInspirationDao_Impl.
        /* held out until X2 (androidx.compose.runtime.x1_2)
        insertDailyInspirationWithAuthor_Query(this as DailyInspirationDao_Impl, author)
        insertDailyInspirationWithAuthor_Query(this as DailyInspirationDao_Impl, dailyInspiration)
        */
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

/* held out until X2 (androidx.compose.runtime.x1_2)
private suspend fun insertDailyInspirationWithAuthor_Query(tmpDao:DailyInspirationDao_Impl, author: AuthorEntity) = a_2.j(
    tmpDao.database, x1_2(11, tmpDao,author), false,  true)

private suspend fun insertDailyInspirationWithAuthor_Query(tmpDao:DailyInspirationDao_Impl,dailyInspiration: DailyInspirationEntity) = a_2.j(
    tmpDao.database, x1_2(12, tmpDao, dailyInspiration), false, true)
*/

/**
 * The three a_2.j calls run in a fixed order: the c_2(0x09) action first, then authors, then
 * dailyInspirations.
 */
private suspend fun clearAndInsertDailyInspirationsWithAuthors_Query(tmpDao:DailyInspirationDao_Impl,dailyInspirations: List<DailyInspirationEntity>,authors: List<AuthorEntity>) {

        a_2.j(
            tmpDao.database, com.algolia.client.model.recommend.c_2(0x09), false, true)
        a_2.j(
            tmpDao.database, ReadRelationsAction(tmpDao, authors,0), false, true)
        a_2.j(
            tmpDao.database, ReadRelationsAction(tmpDao, dailyInspirations,1), false,true)
        }
