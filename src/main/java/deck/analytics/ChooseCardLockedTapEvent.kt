/*
 * Wraps one deck as a CardDeckAction whose toString reads ClickedOnLockedChooseCardScreen.
 */
package deck.analytics

import com.briroria.tappingsolution.models.decks.domain.CardDeck

data class ChooseCardLockedTapEvent(val deck: CardDeck) : CardDeckAction() {
    override fun toString(): String = "ClickedOnLockedChooseCardScreen(deck=$deck)"
}
