/*
 * Pairs a deck with a card as a CardDeckAction whose toString uses the CardZoomed label.
 */
package deck.analytics

import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard

data class CardZoomedEvent(val deck: CardDeck, val card: TappingCard) : CardDeckAction() {
    override fun toString(): String = "CardZoomed(deck=$deck, card=$card)"
}
