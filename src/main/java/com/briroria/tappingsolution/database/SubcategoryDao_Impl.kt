/*
 * Implements SubcategoryDao over one RoomDatabase. Inserts go through two insert adapters, the
 * single-row read goes to a mode 0 SubcategoryQueryFunction, and the updates and the delete share
 * the private write helper. Writes call performSuspending with read-only false and in-transaction
 * true, while getSubcategory passes true and false. gsonHolder is shared with the insert adapter
 * and the query function, so a subcategory is read back with the same JSON handling it was written
 * with.
 */
package com.briroria.tappingsolution.database

import androidx.room.RoomDatabase
import androidx.room.util.a_2
import androidx.room.util.performSuspending
import converters.GsonHolder
import app.meditation.session.AuthorEntity
import app.meditation.session.SubcategoryEntity

public class SubcategoryDao_Impl(
    public val database: RoomDatabase
) : SubcategoryDao {
    public val `gsonHolder`: GsonHolder = GsonHolder(21)

    public val `__insertAdapterOfSubcategoryEntity`: SubcategoryEntityInsertionAdapter =
            SubcategoryEntityInsertionAdapter(this)

    public val adapter: AdapterHelper = AdapterHelper(13)

    public override suspend fun insertSubcategoryWithAuthor(subcategory: SubcategoryEntity,
            authorEntity: AuthorEntity?): Unit {
        a_2.i(database) {
            super.insertSubcategoryWithAuthor(subcategory, authorEntity)
        }
    }

    public override suspend fun insertAuthor(author: AuthorEntity): Unit =
            performSuspending(database, false, true) { adapter.insert(it, author) }

    public override suspend fun insertSubcategory(subcategory: SubcategoryEntity): Unit =
            performSuspending(database, false, true) { __insertAdapterOfSubcategoryEntity.insert(it, subcategory) }

    public override suspend fun getSubcategory(userId: Int, subcategoryId: Int): SubcategoryEntity? =
            performSuspending(database, true, false, SubcategoryQueryFunction(userId, subcategoryId, this)) as SubcategoryEntity?

    public override suspend fun deleteById(userId: Int, subcategoryId: Int): Unit =
            write("DELETE FROM SubcategoryEntity WHERE userId = ? AND subcategoryId = ?", 0L + userId, 0L + subcategoryId)

    /** The progress column holds the AudiobookProgress as JSON, written with the insert adapter's Gson. */
    public override suspend fun updateProgress(userId: Int, progress: com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress): Unit =
            write("UPDATE SubcategoryEntity SET audiobookProgress = ? WHERE userId = ? AND subcategoryId = ?",
                gsonHolder.gson.toJson(progress), 0L + userId, 0L + (progress.subcategoryId ?: 0))

    /**
     * Example: updateFavorite(5, 7, true) binds 1L, 5L and 7L, in that order, to the three ?
     * marks.
     */
    public override suspend fun updateFavorite(userId: Int, subcategoryId: Int, isFavorite: Boolean): Unit =
            write("UPDATE SubcategoryEntity SET isFavorite = ? WHERE userId = ? AND subcategoryId = ?", if (isFavorite) 1L else 0L, 0L + userId, 0L + subcategoryId)

    public override suspend fun clearAll(): Unit = clearAllSubcategories()

    /**
     * Binds by position starting at 1: Long arguments bind as integers and anything else as its
     * toString text, which is why callers widen Int ids with 0L + so they stay integers. The
     * trailing let {} turns the result into Unit.
     */
    private suspend fun write(sql: String, vararg args: Any): Unit = performSuspending(database, false, true) { c ->
        c.prepare(sql).use { st ->
            args.forEachIndexed { i, a -> if (a is Long) st.bindLong(i + 1, a) else st.bindText(i + 1, a.toString()) }
            st.step()
        }
    }.let { }
}
