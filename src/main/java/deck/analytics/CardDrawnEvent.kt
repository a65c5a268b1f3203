/*
 * Carries a deck and the drawn card as a CardDeckScreenEvent, with toString using a CardDrawn
 * label.
 */
package deck.analytics

import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard

data class CardDrawnEvent(val deck: CardDeck, val card: TappingCard) : CardDeckScreenEvent() {
    override fun toString(): String = "CardDrawn(deck=$deck, card=$card)"
}
