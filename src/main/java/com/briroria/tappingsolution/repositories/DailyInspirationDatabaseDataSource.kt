package com.briroria.tappingsolution.repositories

import app.mappers.toAuthor
import com.briroria.tappingsolution.database.DailyInspirationDao
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspirationsList

/**
 * The local source of [DailyInspirationRepository]: the stored daily inspirations with their
 * authors, as the list the API gives (the description lives in another table, so it is empty).
 */
class DailyInspirationDatabaseDataSource(private val dao: DailyInspirationDao) {

    suspend fun loadData(): Result<DailyInspirationsList> = runCatching {
        DailyInspirationsList(
            dao.getDailyInspirationsWithAuthors().map { row ->
                val e = row.dailyInspiration
                DailyInspiration(
                    e.dailyReflectionId, e.title, e.imageUrl, e.audioUrl, e.isPremium, e.dateEpoch,
                    e.day, e.audioLength, e.deeplinkImageUrl, e.deeplinkUrl, e.authorId, e.favorite,
                    row.author.toAuthor()
                )
            },
            ""
        )
    }
}
