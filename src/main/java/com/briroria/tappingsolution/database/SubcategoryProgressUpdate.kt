/*
 * Writes one user's audiobook progress for one subcategory into audiobookProgress as Gson JSON,
 * run as a function that takes an SQLite connection.
 */
package com.briroria.tappingsolution.database

import androidx.sqlite.SQLiteConnection
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress

@Suppress("LocalVariableName")
internal class SubcategoryProgressUpdate(
    private val dao: SubcategoryDao_Impl,

    private val progress: AudiobookProgress,

    private val userId: Int,

    private val subcategoryId: Int,
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("UPDATE SubcategoryEntity SET audiobookProgress = ? WHERE userId = ? AND subcategoryId = ?")
        try {
            val json = dao.gsonHolder.gson.toJson(progress)
            // A null serialization is stored as SQL NULL rather than as text.
            if ((json == null)) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, json)
            }
            statement.bindInt(2, userId)
            statement.bindInt(3, subcategoryId)
            // One step runs the UPDATE; closing in finally releases the statement even if a bind
            // throws.
            statement.step()
        } finally {
            statement.close()
        }
    }
}
