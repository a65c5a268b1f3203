/*
 * Holds the Room database and a single AdapterHelper field, built once with each instance.
 */
package com.briroria.tappingsolution.database

import androidx.room.RoomDatabase

@Suppress("UNCHECKED_CAST", "ReplaceArrayOfWithLiteral", "LocalVariableName")
internal class DetailInsertDao(@JvmField val __db: RoomDatabase) {
    @JvmField
    val __insertAdapterOfOfflineRatingAction: AdapterHelper = AdapterHelper(8)
}
