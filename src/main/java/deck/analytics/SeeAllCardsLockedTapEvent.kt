/*
 * Wraps one deck as a CardDeckAction whose toString uses the ClickedOnLockedSeeAllCardsScreen
 * label.
 */
package deck.analytics

import com.briroria.tappingsolution.models.decks.domain.CardDeck

data class SeeAllCardsLockedTapEvent(val deck: CardDeck) : CardDeckAction() {
    override fun toString(): String = "ClickedOnLockedSeeAllCardsScreen(deck=$deck)"
}
