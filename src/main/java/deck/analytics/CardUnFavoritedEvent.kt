/*
 * Pairs a deck with a card as a CardDeckAction whose toString uses the CardUnFavorited label.
 */
package deck.analytics

import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard

data class CardUnFavoritedEvent(val deck: CardDeck, val card: TappingCard) : CardDeckAction() {
    override fun toString(): String = "CardUnFavorited(deck=$deck, card=$card)"
}
