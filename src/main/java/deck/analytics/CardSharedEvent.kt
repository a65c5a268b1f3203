/*
 * Pairs a deck with a card as a CardDeckAction whose toString uses the CardShared label.
 */
package deck.analytics

import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard

data class CardSharedEvent(val deck: CardDeck, val card: TappingCard) : CardDeckAction() {
    override fun toString(): String = "CardShared(deck=$deck, card=$card)"
}
