/*
 * Holds a deck and an optional ScreenViewSource as a CardDeckAction; a missing source shows as
 * null in toString.
 */
package deck.analytics

import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.decks.domain.CardDeck

data class ChooseCardScreenViewedEvent(val deck: CardDeck, val source: ScreenViewSource?) : CardDeckAction() {
    override fun toString(): String = "ViewedChooseCardScreen(deck=$deck, source=$source)"
}
