/*
 * Exposes the offline store's action, session, series and progress DAOs as abstract getters on a
 * RoomDatabase subclass.
 */
package com.briroria.tappingsolution.offline.database

import androidx.room.RoomDatabase
import dao.ActionDao
import dao.ProgressDao
import dao.SeriesDao
import dao.SessionDao

abstract class OfflineActionsDatabase : RoomDatabase() {
    abstract fun getActionDao(): ActionDao
    abstract fun getSessionDao(): SessionDao
    abstract fun getSeriesDao(): SeriesDao
    abstract fun getProgressDao(): ProgressDao
}
