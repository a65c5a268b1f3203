package com.algolia.client.model.recommend

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The DAOs' fixed clear statements, merged into one connection block; [kind] picks the table
 * whose rows are all deleted.
 */
class c_2(private val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = when (kind) {
        // DailyInspirationDao.clearAndInsertDailyInspirationsWithAuthors
        9 -> connection.execSQL("DELETE FROM DailyInspirationEntity")
        // DailyInspirationDescriptionDao.clearAndInsertDailyInspirationsDescription
        10 -> connection.execSQL("DELETE FROM DailyInspirationDescriptionEntity")
        // SubcategoryDao_Impl.clearAllSubcategories
        23 -> connection.execSQL("DELETE FROM SubcategoryEntity")
        // DownloadedFilesDao.clearAll: file references (13), then the downloaded files (12)
        12 -> connection.execSQL("DELETE FROM DownloadedFileEntity")
        13 -> connection.execSQL("DELETE FROM FileReferenceEntity")
        else -> error("No clear statement $kind")
    }
}
