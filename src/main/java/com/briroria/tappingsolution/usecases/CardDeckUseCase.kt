/*
 * Holds a card deck repository for callers and has no behavior of its own.
 */
package com.briroria.tappingsolution.usecases

import com.briroria.tappingsolution.repositories.CardDeckRepositoryImpl

class CardDeckUseCase(
    val cardDeckRepository: CardDeckRepositoryImpl
)
