package com.briroria.tappingsolution.database

import androidx.room.RoomDatabase
import com.briroria.tappingsolution.database.entities.TappingMediaEntity

class TappingMediaDao(val __db: RoomDatabase) {
    val __insertAdapterOfTappingMediaEntity: AdapterHelper = AdapterHelper(14)

    suspend fun getMediaEntity(
        userId: Int,
        mediaId: Int,
        mediaType: String,
    ): TappingMediaEntity? {
        // kind 0 selects the read branch, so the action returns an entity or null.
        val _connectionFunction = TappingMediaAction(
            userId,
            mediaId,
            0,
            mediaType
        )
        // Read-only and without a transaction. The result is null when no row matches.
        return androidx.room.util.performSuspending(
            __db,
            true,
            false,
            _connectionFunction
        ) as TappingMediaEntity?
    }
}
