package com.briroria.tappingsolution.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.meditation.session.AuthorEntity
import app.meditation.session.SessionDetailRow
import app.meditation.session.SessionEntity
import app.meditation.session.TappingPointEntity

/**
 * Room DAO for basic CRUD on [SessionEntity].
 */
@Dao
interface SessionDao {

    /**
     * Clears the session tables, one delete after another.
     */
    suspend fun clearAll() {
        // Without @Transaction each delete commits on its own, so a failure midway leaves the
        // earlier tables already cleared. Author rows are never deleted here.
        deleteAllSessions()
        deleteAllSessionDetails()
        deleteAllTappingPoints()
    }

    @Query("DELETE FROM SessionEntity")
    suspend fun deleteAllSessions()

    @Query("DELETE FROM TappingPointEntity")
    suspend fun deleteAllTappingPoints()

    @Query("DELETE FROM SessionDetailRow")
    suspend fun deleteAllSessionDetails()

    /**
     * Stores the session with its optional author and its tapping points,
     * linking each tapping point to the session.
     */
    @Transaction
    suspend fun insertSessionWithDetails(
        session: SessionEntity,
        author: AuthorEntity?,
        tappingPoints: List<TappingPointEntity>
    ) {
        // A null author is skipped, so no author row is written.
        author?.let { insertAuthor(it) }

        upsertSessionEntity(session)

        // An empty list stores the session with no new links. Links made by earlier calls are
        // never removed here.
        tappingPoints.forEach { tp ->
            insertTappingPoint(tp)
            insertSessionDetail(
                SessionDetailRow(
                    sessionId = session.sessionId,
                    tappingPointId = tp.tappingPointId
                )
            )
        }
    }

    /**
     * REPLACE deletes any row with a conflicting key and inserts this one, rather than updating it
     * in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertSessionEntity(session: SessionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAuthor(author: AuthorEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTappingPoint(tp: TappingPointEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSessionDetail(detail: SessionDetailRow)

    /** The name DownloadManagerImpl stores a session under. */
    suspend fun insertSession(session: SessionEntity, author: AuthorEntity?, tappingPoints: List<TappingPointEntity>) =
        insertSessionWithDetails(session, author, tappingPoints)

    suspend fun getSession(userId: Int, sessionId: Int): app.meditation.session.SessionWithDetails?

    suspend fun getSessionsForSubcategory(userId: Int, subcategoryId: Int): List<app.meditation.session.SessionWithDetails>

    suspend fun getAllDownloaded(userId: Int): List<SessionEntity>

    /** One record per stored session; chapters of an audiobook count as downloaded with it. */
    suspend fun getDownloadRecords(userId: Int): List<com.briroria.tappingsolution.models.downloads.AddDownloadSessionsBatch>

    suspend fun deleteById(userId: Int, sessionId: Int)

    suspend fun updateFavorite(userId: Int, sessionId: Int, isFavorite: Boolean)
}
