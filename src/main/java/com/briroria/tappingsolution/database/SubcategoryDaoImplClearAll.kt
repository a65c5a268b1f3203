package com.briroria.tappingsolution.database

import androidx.room.util.performSuspending
import com.algolia.client.model.recommend.c_2

/**
 * Suspends until performSuspending returns on this DAO's database.
 */
public suspend fun SubcategoryDao_Impl.clearAllSubcategories() {
    // Writable access, run inside a transaction.
    performSuspending(database, false, true, c_2(23))
}
