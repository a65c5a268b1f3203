package deck.analytics

/** Base of the card-deck events the view model's handleAction sends to Amplitude. */
abstract class CardDeckAction
