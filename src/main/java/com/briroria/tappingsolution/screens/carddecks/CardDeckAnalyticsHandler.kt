/*
 * Supplies two lambdas built on CardDeckViewModel: one decides whether a card draw may go ahead,
 * the other turns card deck screen events into Braze custom events. The access check reads the
 * view model's user manager, selected deck and state, and may call refreshLockState. The analytics
 * handler reads only the marketing manager and sends nothing while that manager is disabled.
 */
package com.briroria.tappingsolution.screens.carddecks

import com.braze.models.outgoing.BrazeProperties
import deck.analytics.CardDeckScreenEvent
import deck.analytics.CardDrawnEvent
import deck.analytics.ChooseCardLockedTapScreenEvent
import deck.analytics.ChooseCardScreenViewedNoSourceEvent

/**
 * Checks run in order. A missing current user denies the draw, and an unlocked selected deck
 * allows it. Otherwise the draw is blocked only when onboarding is unfinished and freeDraw is zero
 * or below. For example, unfinished onboarding with freeDraw 0 denies, while freeDraw 2 or
 * finished onboarding allows.
 */
fun CardDeckViewModel.CardDrawAccessCheck(): (Int) -> Boolean = {
    val currentUser = userManager.getCurrentUser()
    if (currentUser == null) {
        false
    } else if (isSelectedDeckUnlocked()) {
        true
    } else {
        val isLocked =
            !userManager.isOnboardingComplete() && state.value.freeDraw <= 0
        // refreshLockState is called only on this denied path, never when the draw is allowed or
        // when there is no user.
        if (isLocked) {
            refreshLockState()
        }
        !isLocked
    }
}

fun CardDeckViewModel.CardDeckAnalyticsHandler(): (CardDeckScreenEvent) -> Unit {
    return { event ->
                val braze = marketingManager
                // Each handled event builds a fresh property set with the deck ID and name under
                // the same two keys, and a drawn card also adds its ID and title. Events of any
                // other type log nothing.
                when (event) {

                    is ChooseCardScreenViewedNoSourceEvent -> {
                        val deck = event.deck
                        val id = deck.id
                        val name = deck.name
                        if (braze.enabled) {
                            val properties =
                                BrazeProperties()
                            properties.addProperty("Card Deck ID", id)
                            properties.addProperty("Card Deck Name", name)
                            braze.braze.logCustomEvent("Viewed Choose Card Screen", properties)
                        }
                    }

                    is CardDrawnEvent -> {
                        val card = event.card
                        val deck = event.deck
                        val deckId = deck.id
                        val name = deck.name
                        val cardId = card.id
                        val title = card.title
                        if (braze.enabled) {
                            val properties =
                                BrazeProperties()
                            properties.addProperty("Card Deck ID", deckId)
                            properties.addProperty("Card Deck Name", name)
                            properties.addProperty("Card ID", cardId)
                            properties.addProperty("Card Name", title)
                            braze.braze.logCustomEvent("Card Drawn", properties)
                        }
                    }

                    is ChooseCardLockedTapScreenEvent -> {
                        val deck = event.deck
                        val id = deck.id
                        val name = deck.name
                        if (braze.enabled) {
                            val properties =
                                BrazeProperties()
                            properties.addProperty("Card Deck ID", id)
                            properties.addProperty("Card Deck Name", name)
                            braze.braze.logCustomEvent("Clicked on Locked Choose Card Screen", properties)
                        }
                    }
                }
            }
}
