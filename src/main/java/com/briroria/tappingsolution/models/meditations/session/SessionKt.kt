/*
 * Extension functions that turn a Session into a localized series subtitle or into the
 * DailyInspiration and TappingMedia models. Missing numbers are read through AppUtils.intOrZero,
 * so null counts and lengths become 0. In toTappingMedia the media type and the secondary id are
 * picked by the same ordered checks (series id, then challenge id, then category 32), so the two
 * always describe the same kind of session.
 */
package com.briroria.tappingsolution.models.meditations.session

import android.content.Context
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.utils.AppUtils
import kotlin.text.Regex
import kotlin.text.RegexOption

fun Session.getLocalizedSeriesSubtitle(context: Context): String {
    // Non-series sessions get no subtitle at all.
    if (!isSeriesSession()) return ""

    // The session's own day count wins, then the nested series' count, then 0.
    val days = seriesDays ?: series?.seriesDays ?: 0
    val rawTitle = seriesTitle?.takeIf { it.isNotEmpty() }
        ?: series?.seriesTitle
        ?: ""

    // A subtitle needs both a positive day count and a title; otherwise it is empty.
    if (days <= 0 || rawTitle.isEmpty()) return ""

    // Drops a trailing "Series" word and the spaces around it, in any case, so "Anxiety Series "
    // becomes "Anxiety".
    val baseTitle = rawTitle
        .replace(Regex("\\s*Series\\s*$", RegexOption.IGNORE_CASE), "")
        .trim()

    // The day count is the first format argument and the trimmed title the second.
    return context.getString(R.string.day_complete, days, baseTitle)
}

/**
 * isPremium, dateEpoch and favorite get fixed values rather than values from the session, and a
 * null session length becomes 0.
 */
fun Session.toDailyInspirationModel(): DailyInspiration {
    return DailyInspiration(
        dailyReflectionId = sessionId,
        dailyInspirationTitle = title,
        dailyInspirationImageUrl = imageUrl,
        audioUrl = sessionAudioUrl,
        isPremium = -1,
        dateEpoch = null,
        audioLength = AppUtils.intOrZero(sessionLengthInSec),
        favorite = 0,
        author = sessionAuthor
    )
}

fun Session.toTappingMedia(): TappingMedia {
    // Category 32 holds audiobook sessions
    val mediaType = when {
        // The order of these checks matters: a session with both a series id and a challenge id is
        // typed as a series session.
        AppUtils.intOrZero(sessionSeriesId) > 0 -> MediaTypes.SERIES_SESSION
        AppUtils.intOrZero(challengeId) > 0 -> MediaTypes.CHALLENGE_SESSION
        categoryId == 32 -> MediaTypes.AUDIOBOOK_SESSION
        sessionType == "Daily Inspiration" -> MediaTypes.DAILY_INSPIRATION
        else -> MediaTypes.SESSION
    }

    val tappingMediaId = sessionId

    // Daily Inspiration and plain sessions fall through to 0 here, so their secondaryId is 0.
    val displayId = when {
        AppUtils.intOrZero(sessionSeriesId) > 0 -> seriesId()
        AppUtils.intOrZero(challengeId) > 0 -> challengeId
        categoryId == 32 -> categoryId
        else -> 0
    }

    val displayIdInt = AppUtils.intOrZero(displayId)

    // The header is the first usable title from series, original challenge, subcategory and
    // category, and an empty string when none qualifies.
    val secondaryTitle = seriesTitle?.takeIf { it.isNotBlank() }
        ?: originalChallengeTitle?.takeIf { it.isNotEmpty() }
        ?: subcategoryTitle?.takeIf { it.isNotBlank() }
        ?: categoryTitle().takeIf { it.isNotBlank() }
        ?: ""

    val sessionTitle = title
    val sessionImageUrl = imageUrl
    val authorName = sessionAuthor?.authorName.orEmpty()

    // The day count goes into mediaDuration (typed "days"), while mediaSubItemsCount stays 0.
    val seriesDaysValue = if (AppUtils.intOrZero(sessionSeriesId) > 0) AppUtils.intOrZero(seriesDays) else 0
    val seriesDaysType = if (AppUtils.intOrZero(sessionSeriesId) > 0) "days" else null

    val sessionLength = AppUtils.intOrZero(sessionLengthInSec)

    val isFree = this.isFree()
    val isNew = this.isNew()
    // Only the value 1 counts as favorite; null or any other value gives false.
    val isFavorite = sessionIsFavorite == 1

    return TappingMedia(
        mediaType = mediaType.value,
        mediaId = tappingMediaId,
        secondaryId = displayIdInt,
        mediaHeader = secondaryTitle,
        mediaTitle = sessionTitle,
        mediaImageUrl = sessionImageUrl,
        mediaAuthorName = authorName,
        mediaSubItemsCount = 0,
        mediaTotalJoiners = 0,
        mediaDuration = seriesDaysValue,
        mediaDurationType = seriesDaysType,
        mediaLengthSec = sessionLength,
        mediaProgressSec = 0,
        isMediaFree = isFree,
        isMediaNew = isNew,
        isMediaFavorite = isFavorite
    )
}
