/*
 * Holds a deck, card, selection type and free-draw flag together as one CardDeckAction.
 */
package deck.analytics

import com.briroria.tappingsolution.enums.CardDeckAnalyticsAction.CardSelectionType
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard

data class CardDrawnWithSelectionEvent(
    val deck: CardDeck,
    val card: TappingCard,
    val selectionTypes: CardSelectionType,
    val freeDraw: Boolean
) : CardDeckAction() {
    /**
     * Uses the same CardDrawn prefix as CardDrawnEvent; only the extra fields tell the two text
     * forms apart.
     */
    override fun toString(): String =
        "CardDrawn(deck=$deck, card=$card, selectionTypes=$selectionTypes, freeDraw=$freeDraw)"
}
