/*
 * Pairs a deck with a card as a CardDeckAction; equality uses both, while toString gives a
 * CardFavorited label.
 */
package deck.analytics

import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard

data class CardFavoritedEvent(val deck: CardDeck, val card: TappingCard) : CardDeckAction() {
    override fun toString(): String = "CardFavorited(deck=$deck, card=$card)"
}
