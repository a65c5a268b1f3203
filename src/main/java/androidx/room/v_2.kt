package androidx.room

/** The shrinker's name for Room's RoomDatabase. */
typealias v_2 = RoomDatabase
