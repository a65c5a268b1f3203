/*
 * Wraps one deck as a CardDeckScreenEvent; its toString label matches ChooseCardLockedTapEvent's
 * exactly.
 */
package deck.analytics

import com.briroria.tappingsolution.models.decks.domain.CardDeck

data class ChooseCardLockedTapScreenEvent(val deck: CardDeck) : CardDeckScreenEvent() {
    override fun toString(): String = "ClickedOnLockedChooseCardScreen(deck=$deck)"
}
