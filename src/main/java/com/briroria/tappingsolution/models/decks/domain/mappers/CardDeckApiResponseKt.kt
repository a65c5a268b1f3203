package com.briroria.tappingsolution.models.decks.domain.mappers

import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.models.decks.response.CardApiResponse
import com.briroria.tappingsolution.models.decks.response.CardDeckApiResponse

/**
 * The envelope adds no fields of its own, so the deck comes entirely from the payload mapper.
 */
fun CardDeckApiResponse.toDomain(): CardDeck = data.toDomain()

/**
 * The card is likewise built only from the wrapped payload.
 */
fun CardApiResponse.toDomain(): TappingCard = data.toDomain()
