/*
 * Holds a deck, a card and an optional ScreenViewSource together as one CardDeckAction.
 */
package deck.analytics

import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard

data class ViewedCardScreenEvent(
    val deck: CardDeck,
    val card: TappingCard,
    val source: ScreenViewSource?
) : CardDeckAction() {
    /**
     * When source is null, the string template writes the text null in its place.
     */
    override fun toString(): String = "ViewedCardScreen(deck=$deck, card=$card, source=$source)"
}
