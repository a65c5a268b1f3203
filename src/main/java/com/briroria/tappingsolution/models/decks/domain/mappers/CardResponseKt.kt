/*
 * Maps one card response, or a nullable list of them, into TappingCard models, replacing null text
 * with empty strings.
 */
package com.briroria.tappingsolution.models.decks.domain.mappers

import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.models.decks.response.CardResponse
import com.briroria.tappingsolution.utils.AppUtils

/**
 * linkedContentUrl comes from targetAndroidDeeplinkUrl. isFavorite is true only when the raw value
 * equals exactly 1, so 0, 2 or null all give false.
 */
fun CardResponse.toDomain(): TappingCard =
    TappingCard(
        id = id,
        deckId = deckId,
        title = title ?: "",
        subtitle = subtitle ?: "",
        frontImageUrl = frontImageUrl ?: "",
        backImageUrl = backImageUrl ?: "",
        linkedContentUrl = targetAndroidDeeplinkUrl ?: "",
        linkedContentButtonText = linkedContentButtonText ?: "",
        linkedContentButtonIconUrl = linkedContentButtonIconUrl ?: "",
        shareDeeplinkUrl = shareDeeplinkUrl ?: "",
        shareImageUrl = shareImageUrl ?: "",
        sortOrder = AppUtils.intOrZero(sortOrder),
        isFavorite = isFavorite == 1
    )

/**
 * Null input gives an empty list, never null.
 */
fun List<CardResponse>?.toDomain(): List<TappingCard> = this?.map { it.toDomain() } ?: emptyList()
