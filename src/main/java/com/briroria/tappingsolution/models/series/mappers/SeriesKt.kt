/*
 * Converts a Series into a UserSeriesMediaDomain for the user series media type. Title, image,
 * author, session count and day count come from the series itself. Progress, the completion flag,
 * the completed time and the media id come from the nested userSeries, which may be null.
 */
package com.briroria.tappingsolution.models.series.mappers

import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.series.SeriesLengthType
import com.briroria.tappingsolution.models.series.UserSeriesMediaDomain
import com.briroria.tappingsolution.utils.AppUtils
import java.util.Date

/**
 * Maps a [Series] domain to a [UserSeriesMediaDomain].
 */
fun Series.toDomainModel(): UserSeriesMediaDomain {
    // Missing ids fall back to -1, and other absent values pass through the AppUtils helpers or
    // become "". Order, availability and completion are fixed at 0. Seconds are multiplied by 1000
    // to get the milliseconds that Date expects, so 1,600,000,000 becomes 1,600,000,000,000.
    return UserSeriesMediaDomain(
        seriesOrder = 0,
        mediaType = MediaTypes.USER_SERIES.value,
        mediaId = this.userSeries?.id ?: -1,
        mediaCategory = "",
        mediaTitle = this.seriesTitle,
        mediaImage = this.seriesImage,
        mediaAuthor = this.seriesAuthor,
        mediaNumSessions = this.seriesNumSessions,
        mediaDuration = this.seriesDays,
        mediaLengthType = SeriesLengthType.DAYS,
        isAvailable = 0,
        isCompleted = 0,
        isFree = this.isFree,
        isNew = AppUtils.booleanOrFalse(this.isNew),
        isFavorite = AppUtils.booleanOrFalse(this.isFavorite),
        seriesId = this.seriesId?.toInt() ?: -1,
        progress = AppUtils.intOrZero(this.userSeries?.completedSessions),
        isSeriesCompleted = AppUtils.booleanOrFalse(this.userSeries?.completed),
        // completed time is stored in seconds
        completedTime = this.userSeries?.completedTime?.let { timestamp ->
            AppUtils.formatDate(Date(timestamp * 1000))
        } ?: ""
    )
}
