/*
 * Shares a card deck from a details list. Invoking an instance with a deck and a launch callback
 * records the share through the view model's brazeManager, then calls CardShareUtils.shareDeck
 * with the deck's subject, deeplink, image URL, false and the callback. TappingListItemContent
 * hands instances to its deck and series lists as their (CardDeck, () -> Unit) -> Unit handlers,
 * with variant 0 or 1; both variants run the same steps.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.content.Context
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.utils.CardShareUtils

class DeckShareAction(
    private val scope: DetailsListViewModel,
    private val context: Context,
    private val variant : Int
) : (CardDeck, () -> Unit) -> Unit {

    override fun invoke(deck: CardDeck, onLaunch: () -> Unit) {
        when(this@DeckShareAction.variant){
            0 -> {
                // Both brazeManager calls run before shareDeck is called, so they happen whatever
                // shareDeck then does.
                this@DeckShareAction.scope.brazeManager.markAppShared()
                this@DeckShareAction.scope.brazeManager.logShareSessionClicked()
                // The subject is R.string.share_card_deck_subject with deck.name filled in, and
                // onLaunch is passed through unchanged.
                CardShareUtils.shareDeck(
                    context,
                    this@DeckShareAction.context.getString(
                        R.string.share_card_deck_subject,
                        deck.name
                    ),
                    deck.shareDeeplinkUrl,
                    deck.shareImageUrl,
                    false,
                    onLaunch
                )
            }
            else -> {
                this@DeckShareAction.scope.brazeManager.markAppShared()
                this@DeckShareAction.scope.brazeManager.logShareSessionClicked()
                CardShareUtils.shareDeck(
                    context,
                    this@DeckShareAction.context.getString(
                        R.string.share_card_deck_subject,
                        deck.name
                    ),
                    deck.shareDeeplinkUrl,
                    deck.shareImageUrl,
                    false,
                    onLaunch
                )
            }
        }

    }
}
