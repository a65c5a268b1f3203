/*
 * Holds a RoomDatabase handle and declares no queries of its own.
 */
package app.database

import androidx.room.RoomDatabase

public class WorkTagDao(public val database: RoomDatabase)
