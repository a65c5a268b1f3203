/*
 * Converts meditation sessions between the Session model and the stored SessionEntity, and adds a
 * helper that closes a nullable resource. toSessionEntity takes the owning user id from the
 * caller. toSession reads a SessionWithDetails, which bundles the session row with an optional
 * author row and its tapping point rows, and passes no user id back. A round trip does not restore
 * every field: nulls come back as empty strings or zero, and sessionAuthorId keeps whichever id
 * won on the way in. Names differ between the two sides, so sessionAudioUrl is stored as
 * sessionMainUrl, sessionCategoryTitle as categoryTitle, sessionSeriesId as seriesId and
 * originalChallengeTitle as challengeTitle.
 */
package app.mappers

import app.meditation.session.SessionEntity
import app.meditation.session.SessionWithDetails
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.session.TappingPoint
import com.briroria.tappingsolution.utils.intOrZero
import com.briroria.tappingsolution.utils.isValueOne
import com.briroria.tappingsolution.utils.toInt
import java.io.IOException
import java.io.Closeable as CloseableResource

/**
 * Extension on a nullable Closeable for cleanup paths where a failed close should not replace the
 * real outcome. A null receiver does nothing, and only IOException is swallowed, so any other
 * exception thrown by close still reaches the caller.
 */
fun CloseableResource?.closeQuietly() {
    try {
        // The safe call skips close when the receiver is null, so callers can pass a resource that
        // may never have been opened.
        this?.close()
    } catch (_: IOException) {
    }
}

/**
 * Nullable strings are flattened to "" and Int flags become Booleans via isValueOne, so null and
 * "" cannot be told apart after storage. The text page url is kept in the sessionDeeplinkText column.
 * The nested author's id takes precedence over sessionAuthorId. isLocked is passed through without
 * conversion, unlike the other flags.
 */
fun Session.toSessionEntity(userId: Int) = SessionEntity(
    sessionId = sessionId,
    sessionName = sessionName.orEmpty(),
    sessionDescription = sessionDescription.orEmpty(),
    sessionMainUrl = sessionAudioUrl,
    sessionMusicUrl = sessionMusicUrl.orEmpty(),
    sessionImage = sessionImage ?: "",
    sessionType = sessionType ?: "",
    sessionDeeplinkText = deeplinkUrl ?: "",
    sessionDeeplinkImageUrl = deeplinkImageUrl ?: "",
    sessionLength = sessionLength ?: "",
    sessionLengthInSec = sessionLengthInSec.intOrZero(),
    sessionSortOrder = sessionSortOrder.intOrZero(),
    sessionAuthorId = sessionAuthor?.authorId ?: sessionAuthorId.intOrZero(),
    sessionDefaultBgImage = sessionDefaultBgImage.orEmpty(),
    sessionIsFree = sessionIsFree.isValueOne(),
    sessionMediaType = sessionMediaType.intOrZero(),
    sessionRatingStart = sessionRatingStart.intOrZero(),
    sessionRatingEnd = sessionRatingEnd.intOrZero(),
    sessionIsDarkMode = sessionIsDarkMode.isValueOne(),
    sessionIsNew = sessionIsNew.isValueOne(),
    sessionIsFeatured = sessionIsFeatured.isValueOne(),
    subcategorySortNumber = subcategorySortNumber.intOrZero(),
    sessionContentStartTimestamp = sessionContentStartTimestamp.intOrZero(),
    sessionIsLocked = isLocked(),
    isBackgroundMusicLocked = isBackgroundMusicLocked.isValueOne(),
    noAvatar = noAvatar.isValueOne(),
    sessionIsChapter = sessionIsChapter.isValueOne(),
    sessionIsActive = sessionIsActive.isValueOne(),
    categoryId = categoryId.intOrZero(),
    categoryTitle = sessionCategoryTitle.orEmpty(),
    categoryDescription = categoryDescription.orEmpty(),
    subcategoryId = subcategoryId.intOrZero(),
    subcategoryTitle = subcategoryTitle,
    subcategoryIsBook = subcategoryIsBook.isValueOne(),
    seriesTitle = seriesTitle,
    sessionIsFavorite = sessionIsFavorite.isValueOne(),
    seriesId = sessionSeriesId.intOrZero(),
    challengeId = challengeId.intOrZero(),
    challengeTitle = originalChallengeTitle,
    sessionAllowRating = sessionAllowRating.isValueOne(),
    sessionCompletedTimestamp = sessionCompletedTimestamp.intOrZero(),
    globalSortNumber = globalSortNumber.intOrZero(),
    sessionCompleted = sessionCompleted.isValueOne(),
    userId = userId,
)

/**
 * This is the reverse of toSessionEntity, with Boolean flags turned back into Ints via toInt.
 * Strings that were null before storage come back as "". The text page url is read from
 * sessionDeeplinkText, matching where toSessionEntity put it. The author is mapped only when the
 * related row exists.
 */
fun SessionWithDetails.toSession(): Session = Session(
    sessionId = session.sessionId,
    sessionName = session.sessionName,
    sessionDescription = session.sessionDescription,
    sessionMainUrl = session.sessionMainUrl,
    sessionMusicUrl = session.sessionMusicUrl,
    sessionImage = session.sessionImage,
    sessionType = session.sessionType,
    deeplinkImageUrl = session.sessionDeeplinkImageUrl,
    deeplinkUrl = session.sessionDeeplinkText,
    sessionLength = session.sessionLength,
    sessionLengthInSec = session.sessionLengthInSec,
    sessionSortOrder = session.sessionSortOrder,
    sessionAuthorId = session.sessionAuthorId,
    sessionDefaultBgImage = session.sessionDefaultBgImage,
    sessionIsFree = session.sessionIsFree.toInt(),
    sessionMediaType = session.sessionMediaType,
    sessionRatingStart = session.sessionRatingStart,
    sessionRatingEnd = session.sessionRatingEnd,
    sessionIsDarkMode = session.sessionIsDarkMode.toInt(),
    sessionIsChapter = session.sessionIsChapter.toInt(),
    sessionIsFeatured = session.sessionIsFeatured.toInt(),
    sessionIsNew = session.sessionIsNew.toInt(),
    subcategorySortNumber = session.subcategorySortNumber,
    sessionContentStartTimestamp = session.sessionContentStartTimestamp,
    sessionIsLocked = session.sessionIsLocked.toInt(),
    isBackgroundMusicLocked = session.isBackgroundMusicLocked.toInt(),
    noAvatar = session.noAvatar.toInt(),
    sessionIsActive = session.sessionIsActive.toInt(),
    categoryId = session.categoryId,
    sessionCategoryTitle = session.categoryTitle,
    categoryDescription = session.categoryDescription,
    subcategoryId = session.subcategoryId,
    subcategoryTitle = session.subcategoryTitle,
    subcategoryIsBook = session.subcategoryIsBook.toInt(),
    seriesTitle = session.seriesTitle,
    sessionIsFavorite = session.sessionIsFavorite.toInt(),
    sessionSeriesId = session.seriesId,
    challengeId = session.challengeId,
    originalChallengeTitle = session.challengeTitle,
    sessionAllowRating = session.sessionAllowRating.toInt(),
    sessionCompletedTimestamp = session.sessionCompletedTimestamp,
    globalSortNumber = session.globalSortNumber,
    sessionCompleted = session.sessionCompleted.toInt(),
    sessionAuthor = author?.toAuthor(),
    tappingPointTimestamps = tappingPoints.map {
        // Each row becomes a TappingPoint with its id, timestamp and image url copied unchanged,
        // in the order the tappingPoints list holds them. A session without rows yields an empty
        // list rather than null. No sorting by timestamp happens here, so any playback order
        // depends on how the list was loaded.
        TappingPoint(
            tappingPointId = it.tappingPointId,
            timestamp = it.timestamp,
            imageUrl = it.imageUrl,
        )
    },
)
