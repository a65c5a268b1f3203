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
    /**
     * The insert adapter and SubcategoryQueryFunction share this holder, so JSON columns are
     * written and read with the same Gson.
     */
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
}
