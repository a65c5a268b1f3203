/*
 * Turns a list of search hits into a SuggestedSearch of author and meditation cards, keeping the
 * order of the hits. Each hit becomes an author card when its type is AUTHOR, and a meditation
 * card otherwise. Both kinds get their subtext by first copying the hit into a SuggestedSearchItem
 * and then composing an author and details line from it. The premium lock depends on the caller's
 * userHasPremium flag.
 */
package com.briroria.tappingsolution.models.meditations.search.mappers

import com.briroria.tappingsolution.models.meditations.ListResponse
import com.briroria.tappingsolution.models.meditations.search.AlgoliaObjectType
import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel
import com.briroria.tappingsolution.models.meditations.search.domain.SuggestedSearch
import com.briroria.tappingsolution.models.meditations.search.domain.SuggestedSearchItem
import com.briroria.tappingsolution.models.meditations.search.response.AlgoliaHitResponse
import com.briroria.tappingsolution.utils.AppUtils

// -------------------------------------------------------------------------------------------------
// Suggested search Entrypoint (list -> domain)
// -------------------------------------------------------------------------------------------------

/**
 * Map a list of [AlgoliaHitResponse] objects to a domain [SuggestedSearch].
 *
 * If the user does not have premium, then we will not unlock contents that are premium.
 * */
fun ListResponse<AlgoliaHitResponse>.toDomain(userHasPremium: Boolean): SuggestedSearch {
    // A null objects list is treated as empty, which gives a SuggestedSearch with no entries.
    val models = (objects ?: emptyList()).map { hit ->
        if (hit.objectType == AlgoliaObjectType.AUTHOR) {
            // Missing text fields become "", and the id becomes zero through AppUtils.intOrZero
            // when it is absent.
            SearchModel.AuthorSearchModel(
                avatar = hit.imageUrl ?: "",
                name = hit.title ?: "",
                id = AppUtils.intOrZero(hit.id),
                isPremium = hit.hasPremiumContents == true && !userHasPremium,
                subtext = hit.toDomain().getSubtext(),
                isSuggested = true,
            )
        } else {
            // isPremium locks a card only when the hit reports premium contents and the user lacks
            // premium; a null hasPremiumContents counts as unlocked.
            SearchModel.MeditationSearchModel(
                objectID = hit.objectID ?: "",
                id = AppUtils.intOrZero(hit.id),
                imageUrl = hit.imageUrl ?: "",
                header = hit.subHeader ?: "",
                title = hit.title ?: "",
                isPremium = hit.hasPremiumContents == true && !userHasPremium,
                subtext = hit.toDomain().getSubtext(),
                isSuggested = true,
                type = hit.objectType,
            )
        }
    }

    // Every card is built with isSuggested set to true.
    return SuggestedSearch(suggestedSearches = models)
}

// -------------------------------------------------------------------------------------------------
// Helper functions to support mapper logic above.
// -------------------------------------------------------------------------------------------------

/**
 * Maps a [AlgoliaHitResponse] to a [SuggestedSearchItem].
 * */
fun AlgoliaHitResponse.toDomain(): SuggestedSearchItem = SuggestedSearchItem(
    objectID = objectID,
    id = id,
    imageUrl = imageUrl,
    subHeader = subHeader,
    title = title,
    author = author,
    hasPremiumContents = hasPremiumContents,
    objectDetails = objectDetails,
    objectType = objectType,
)

/**
 * Composes "author • details" for sessions, quick taps and audiobooks, and the author alone for
 * all other types. For example, author "Ana" with blank details gives "Ana". A null author with
 * details "12" on a session gives only the formatted minutes.
 */
private fun SuggestedSearchItem.getSubtext(): String {
    // containerOne: authorName • containerTwo: object details (formatted as minutes for sessions)
    val containerTwo1 = this.objectDetails
    // The bullet is added only when details are present, so a card with an author but no details
    // gets no trailing separator.
    val containerTwoDelim = if (!containerTwo1.isNullOrBlank()) " \u2022 " else "" // the bullet point •
    // The delimiter is only appended when there is an author.
    val containerOne = this.author?.plus(containerTwoDelim).orEmpty()
    // Only session-type details are run through formatTimeAsMinutes; other types keep them raw,
    // and null becomes "".
    val containerTwo2 = when (this.objectType) {
        AlgoliaObjectType.SESSION, AlgoliaObjectType.QUICK_TAP_SESSION ->
            containerTwo1?.let { with(AppUtils) { it.formatTimeAsMinutes() } }
        else -> containerTwo1
    }.orEmpty()

    return when (this.objectType) {
        AlgoliaObjectType.SESSION,
        AlgoliaObjectType.QUICK_TAP_SESSION,
        AlgoliaObjectType.AUDIOBOOK,
        -> containerOne + containerTwo2

        else -> this.author.orEmpty()
    }
}
