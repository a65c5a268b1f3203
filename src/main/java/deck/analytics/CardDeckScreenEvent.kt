package deck.analytics

/** Base of the card-deck events the screen's analytics handler sends to Braze. */
abstract class CardDeckScreenEvent
