/*
 * Room database exposing four DAOs; the accessor names don't match their returned DAO types, so
 * rely on the return type.
 */
package com.briroria.tappingsolution.database

import androidx.room.RoomDatabase

abstract class DownloadedSessionsDatabase : RoomDatabase() {

    abstract fun sessionDao(): OfflineSessionDao
    abstract fun meditationDao(): OfflineChallengeDao
    abstract fun authorDao(): OfflineMeditationDao
    abstract fun sessionBgDao(): AudiobookDao
}
