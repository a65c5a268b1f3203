package com.briroria.tappingsolution.database

/**
 * Builds the DAO behind one of TappingDatabase_Impl's lazy slots; [kind] is the slot:
 * 0 the daily inspiration DAO, 1 the daily inspiration description DAO, 2 the author DAO
 * (DatabaseHolder, the third class the type-converter map names).
 */
internal class DaoProvider(private val database: TappingDatabase_Impl, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> DailyInspirationDao_Impl(database)
        1 -> DailyInspirationDescriptionDao_Impl(database)
        else -> DatabaseHolder(database, kind)
    }
}
