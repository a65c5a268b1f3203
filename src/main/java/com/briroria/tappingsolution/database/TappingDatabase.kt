package com.briroria.tappingsolution.database

import androidx.room.RoomDatabase

/**
 * Main Room database of the app, exposing its DAOs.
 */
abstract class TappingDatabase : RoomDatabase() {

    /**
     * Provides access to the daily inspiration DAO.
     */
    abstract fun inspirationDao(): DailyInspirationDao

    /**
     * Provides access to the daily inspiration description DAO.
     */
    abstract fun inspirationDescriptionDao(): DailyInspirationDescriptionDao

    companion object {
        // Singleton instance holder
        @JvmField
        var instance: TappingDatabase? = null
    }
}
