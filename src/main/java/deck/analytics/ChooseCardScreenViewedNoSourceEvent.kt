/*
 * Wraps one deck as a CardDeckScreenEvent whose toString uses the ViewedChooseCardScreen label
 * without a source.
 */
package deck.analytics

import com.briroria.tappingsolution.models.decks.domain.CardDeck

data class ChooseCardScreenViewedNoSourceEvent(val deck: CardDeck) : CardDeckScreenEvent() {
    override fun toString(): String = "ViewedChooseCardScreen(deck=$deck)"
}
