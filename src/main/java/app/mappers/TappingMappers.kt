/*
 * Reads create-credential results from a result Intent and maps sessions, subcategories and stored
 * rows to the TappingMedia shape. The two credential readers branch on API level: from API 34 they
 * call b_2, and below it they unpack the provider's bundle extras, returning null when the
 * expected extras are absent. Both entity builders first produce a TappingMedia value. They then
 * copy it into a TappingMediaEntity with the caller's user id, turning a null header or duration
 * type into an empty string.
 */
package app.mappers

import android.content.Intent
import android.os.Build
import androidx.compose.ui.text.input.b_2
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.internal.toJetpackCreateException
import credentialparsing.CredentialRequestParser
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.database.entities.TappingMediaEntity
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.session.toTappingMedia
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.utils.intOrZero
import com.briroria.tappingsolution.utils.isValueOne
import credentials.CredentialResponse

/**
 * Returns null when no exception bundle is attached, but throws IllegalArgumentException when the
 * bundle exists without a type. The message extra may be absent and is then passed on as null.
 */
fun extractCreateCredentialException(intent: Intent): CreateCredentialException? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        b_2.b(intent)
    } else {
        // Before API 34 the exception is delivered as a bundle extra on the result intent
        val resultData =
            intent.getBundleExtra("android.service.credentials.extra.CREATE_CREDENTIAL_EXCEPTION")
        if (resultData != null) {
            val type = resultData.getString("androidx.credentials.provider.extra.CREATE_CREDENTIAL_EXCEPTION_TYPE")
                ?: throw IllegalArgumentException("Bundle was missing exception type.")
            toJetpackCreateException(
                errorMsg = resultData.getCharSequence("androidx.credentials.provider.extra.CREATE_CREDENTIAL_EXCEPTION_MESSAGE"),
                errorType = type,
            )
        } else {
            null
        }
    }
}

/**
 * On the older branch the lambda parameter type shadows this function's type argument, so the type
 * comes from the bundle and the argument is used only from API 34 on. The result there is null
 * when the response bundle, its type string or its request data bundle is missing.
 */
fun extractCreateCredentialResponse(type: String, intent: Intent): CredentialResponse? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        b_2.c(type, intent)
    } else {
        val resultBundle =
            intent.getBundleExtra("android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE")
        resultBundle?.getString("androidx.credentials.provider.extra.CREATE_CREDENTIAL_RESPONSE_TYPE")
            ?.let { type ->
                val data =
                    resultBundle.getBundle("androidx.credentials.provider.extra.CREATE_CREDENTIAL_REQUEST_DATA")
                data?.let {
                    CredentialRequestParser.parseCreateResponse(it, type)
                }
            }
    }
}

/**
 * Copies every field unchanged; the stored userId has no counterpart in TappingMedia and is left
 * out.
 */
fun TappingMediaEntity.toTappingMedia(): TappingMedia = TappingMedia(
    mediaType = mediaType,
    mediaId = mediaId,
    secondaryId = secondaryId,
    mediaHeader = mediaHeader,
    mediaTitle = mediaTitle,
    mediaImageUrl = mediaImageUrl,
    mediaAuthorName = mediaAuthorName,
    mediaSubItemsCount = mediaSubItemsCount,
    mediaTotalJoiners = mediaTotalJoiners,
    mediaDuration = mediaDuration,
    mediaDurationType = mediaDurationType,
    mediaLengthSec = mediaLengthSec,
    mediaProgressSec = mediaProgressSec,
    isMediaNew = isMediaNew,
    isMediaFree = isMediaFree,
    isMediaFavorite = isMediaFavorite,
)

/**
 * isMediaFavorite is always written as false here, whatever favorite state the session has. A null
 * header or duration type from toTappingMedia is stored as an empty string.
 */
fun Session.toTappingMediaEntity(userId: Int): TappingMediaEntity {
    val session = this.toTappingMedia()
    return TappingMediaEntity(
        userId = userId,
        mediaType = session.mediaType,
        mediaId = session.mediaId,
        secondaryId = session.secondaryId,
        mediaHeader = session.mediaHeader ?: "",
        mediaTitle = session.mediaTitle,
        mediaImageUrl = session.mediaImageUrl,
        mediaAuthorName = session.mediaAuthorName,
        mediaSubItemsCount = session.mediaSubItemsCount,
        mediaTotalJoiners = session.mediaTotalJoiners,
        mediaDuration = session.mediaDuration,
        mediaDurationType = session.mediaDurationType ?: "",
        mediaLengthSec = session.mediaLengthSec,
        mediaProgressSec = session.mediaProgressSec,
        isMediaFree = session.isMediaFree,
        isMediaNew = session.isMediaNew,
        isMediaFavorite = false,
    )
}

fun TappingSubCategory.toTappingMediaEntity(userId: Int): TappingMediaEntity {
    // Audiobook is checked before quick tap, so a subcategory with both flags set to one is stored
    // as AUDIOBOOK; with neither flag set it falls back to SUBCATEGORY.
    val mediaType = if (subcategoryIsAudiobook.isValueOne()) {
        MediaTypes.AUDIOBOOK.value
    } else if (isQuickTap.isValueOne()) {
        MediaTypes.SUBCATEGORY_QUICK_TAP.value
    } else {
        MediaTypes.SUBCATEGORY.value
    }
    val subcategoryId = subcategoryId.intOrZero()
    val categoryId = categoryId.intOrZero()
    val categoryTitle = categoryTitle
    val subCategoryTitle = subCategoryTitle ?: ""
    // The value named description holds subCategoryImage and is stored as mediaImageUrl.
    val description = subCategoryImage ?: ""
    val audiobookProgress = audiobookProgress
    // The author name falls back in order: the audiobook progress author, then the author of the
    // first session, then an empty string.
    val authorName = audiobookProgress?.author?.authorName ?: sessions?.firstOrNull()?.sessionAuthor?.authorName ?: ""
    // The session count is stored as mediaSubItemsCount, while mediaTotalJoiners is always 0;
    // three sessions give a count of 3.
    val totalJoiners = sessions?.size.intOrZero()
    // Duration and length both come from subcategoryTotalDuration, so mediaDuration and
    // mediaLengthSec are always equal for a subcategory.
    val totalDuration = audiobookProgress?.subcategoryTotalDuration.intOrZero()
    val sessionLength = audiobookProgress?.subcategoryTotalDuration.intOrZero()
    val sessionCompletedTimestamp = audiobookProgress?.subcategoryProgress.intOrZero()
    val isMediaFavorite = isFavorite.isValueOne()
    // isMediaNew and isMediaFree are fixed to false, and mediaDurationType is set to null, which
    // the entity copy below turns into an empty string.
    val mediaItem = TappingMedia(
        mediaType = mediaType,
        mediaId = subcategoryId,
        secondaryId = categoryId,
        mediaHeader = categoryTitle,
        mediaTitle = subCategoryTitle,
        mediaImageUrl = description,
        mediaAuthorName = authorName,
        mediaSubItemsCount = totalJoiners,
        mediaTotalJoiners = 0,
        mediaDuration = totalDuration,
        mediaDurationType = null,
        mediaLengthSec = sessionLength,
        mediaProgressSec = sessionCompletedTimestamp,
        isMediaNew = false,
        isMediaFree = false,
        isMediaFavorite = isMediaFavorite,
    )

    return TappingMediaEntity(
        userId = userId,
        mediaType = mediaItem.mediaType,
        mediaId = mediaItem.mediaId,
        secondaryId = mediaItem.secondaryId,
        mediaHeader = mediaItem.mediaHeader ?: "",
        mediaTitle = mediaItem.mediaTitle,
        mediaImageUrl = mediaItem.mediaImageUrl,
        mediaAuthorName = mediaItem.mediaAuthorName,
        mediaSubItemsCount = mediaItem.mediaSubItemsCount,
        mediaTotalJoiners = mediaItem.mediaTotalJoiners,
        mediaDuration = mediaItem.mediaDuration,
        mediaDurationType = mediaItem.mediaDurationType ?: "",
        mediaLengthSec = mediaItem.mediaLengthSec,
        mediaProgressSec = mediaItem.mediaProgressSec,
        isMediaFree = mediaItem.isMediaFree,
        isMediaNew = mediaItem.isMediaNew,
        isMediaFavorite = mediaItem.isMediaFavorite,
    )
}
