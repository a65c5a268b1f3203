/*
 * Pairs a deck and card with the FlipMethod used, as a CardDeckAction whose toString lists all
 * three values.
 */
package deck.analytics

import com.briroria.tappingsolution.enums.CardDeckAnalyticsAction.FlipMethod
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard

data class CardFlippedEvent(val deck: CardDeck, val card: TappingCard, val flipMethod: FlipMethod) : CardDeckAction() {
    override fun toString(): String = "CardFlipped(deck=$deck, card=$card, flipMethod=$flipMethod)"
}
