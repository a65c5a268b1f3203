/*
 * Wraps one deck as a CardDeckAction whose toString uses CardDeckShared.
 */
package deck.analytics

import com.briroria.tappingsolution.models.decks.domain.CardDeck

data class DeckSharedEvent(val deck: CardDeck) : CardDeckAction() {
    override fun toString(): String = "CardDeckShared(deck=$deck)"
}
