package com.briroria.tappingsolution.models.series.mappers

import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.series.SeriesSorted

/** Handy mapper to convert a  [SeriesSorted] into a [Series] */
fun SeriesSorted.toSeries(): Series {
    // Create the list of all the sessions for the series,
    // the series sorted object already includes a user series object, so we just add the free and premium session lists together
    val sessionList = sessionsSorted?.let {
        // Free sessions come first, then premium, each in the order received, and featured
        // sessions are left out. With 3 free and 2 premium the list holds 5, the premium ones at
        // positions 4 and 5. A null sessionsSorted gives a null list rather than an empty one.
        it.freeSessions + it.premiumSessions
    }

    return Series(
        seriesId = seriesId,
        categoryId_1 = categoryId_2,
        categoryTitle = categoryTitle,
        categoryDescription = categoryDescription,
        seriesTitle = seriesTitle,
        seriesDays = seriesDays,
        seriesImage = seriesImage,
        seriesDescription = seriesDescription,
        sessionList = sessionList,
        seriesAuthor = seriesAuthor,
        seriesAuthorImage = seriesAuthorImage,
        seriesTextPageUrlPath = seriesTextPageUrl,
        seriesTextImageUrlPath = seriesTextImageUrl,
        isActive = isActive,
        isDeleted = isDeleted,
        seriesNumSessions = seriesNumSessions,
        seriesNumQuotes = seriesNumQuotes,
        isPromoted = isPromoted,
        isNew = isNew,
        isFave = isFavorite,
        userSeries = userSeries,
        objectID = objectID
    )
}
