/*
 * Converts a deck response, including its nested card list, into the CardDeck domain model.
 * Nullable text fields become empty strings, counts and sort order go through AppUtils.intOrZero,
 * and the premium flag through isValueOne. The list overload maps many decks, each with its cards,
 * in one call.
 */
package com.briroria.tappingsolution.models.decks.domain.mappers

import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.response.CardDeckResponse
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.isValueOne

/**
 * Two fields change name here: primaryColorHex becomes deckColor and freeViewLimit becomes
 * maxFreeViews. The cards are mapped with the card-list mapper, which returns an empty list when
 * there are no cards.
 */
fun CardDeckResponse.toDomain(): CardDeck =
    CardDeck(
        id = id,
        name = name ?: "",
        moduleDescription = moduleDescription ?: "",
        description = description ?: "",
        categoryId = categoryId,
        cardCount = AppUtils.intOrZero(cardCount),
        cards = cards.toDomain(),
        moduleImageUrl = moduleImageUrl ?: "",
        deckColor = primaryColorHex ?: "",
        headerImageUrl = headerImageUrl ?: "",
        wrapperImageUrl = wrapperImageUrl ?: "",
        shareImageUrl = shareImageUrl ?: "",
        shareDeeplinkUrl = shareDeeplinkUrl ?: "",
        purchaseStoreText = purchaseStoreText ?: "",
        purchaseStoreUrl = purchaseStoreUrl ?: "",
        seeAllDescription = seeAllDescription ?: "",
        sortOrder = AppUtils.intOrZero(sortOrder),
        isPremium = isPremium.isValueOne(),
        maxFreeViews = AppUtils.intOrZero(freeViewLimit),
        remainingViews = AppUtils.intOrZero(remainingViews)
    )

/**
 * A null list maps to an empty list rather than null; otherwise order and size are kept, so three
 * responses give three decks in the same order.
 */
fun List<CardDeckResponse>?.toDomain(): List<CardDeck> = this?.map { it.toDomain() } ?: emptyList()
