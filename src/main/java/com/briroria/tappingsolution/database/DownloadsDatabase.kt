package com.briroria.tappingsolution.database

import androidx.room.RoomDatabase
import androidx.room.withTransaction

/**
 * Room database for persisting downloaded media and related metadata.
 * Manages:
 * - Sessions
 * - Subcategories
 * - Authors
 * - Tapping Points
 * - Downloaded Files
 *
 * Exposes a suspend-callable [clearAll] method that clears every DAO in a transaction.
 */

abstract class DownloadsDatabase : RoomDatabase() {

    /** DAO access methods **/
    abstract val sessionDao: SessionDao
    abstract val subcategoryDao: SubcategoryDao
    abstract val authorDao: DatabaseHolder
    abstract val tappingMediaDao: TappingMediaDao
    abstract val offlineSeriesDao: DownloadedFilesDao

    /** The call form DownloadManagerImpl and SessionRepository use. */
    fun sessionDao() = sessionDao
    fun subcategoryDao() = subcategoryDao
    fun tappingMediaDao() = tappingMediaDao
    fun offlineSeriesDao() = offlineSeriesDao

    /**
     * Clears the data of every DAO.
     * This operation runs within a single Room transaction.
     */
    suspend fun clearAll() {
        // All clears share one transaction. If any clearAll throws, the earlier clears are rolled
        // back and no partly cleared state is committed.
        withTransaction {
            // Any new DAO belongs inside this block so it is cleared in the same transaction.
            sessionDao.clearAll()
            subcategoryDao.clearAll()
            tappingMediaDao.clearAll()
            offlineSeriesDao.clearAll()
            authorDao.clearAll()
        }
    }
}
