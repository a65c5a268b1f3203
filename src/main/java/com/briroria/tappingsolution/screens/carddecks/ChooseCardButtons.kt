package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.decks.domain.CardDeck

/**
 * The choose-card screen's buttons under the pager (ChooseCardScreenKt calls them; the tree has them
 * under no name): the deck-coloured draw button and the link to every card of the deck.
 */
@Composable
fun DrawCardButton(deck: CardDeck?, cardCount: Int, onDrawClick: () -> Unit, onSeeAllCards: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        val color = deck?.deckColor?.takeIf { it.isNotBlank() }?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.Gray
        PickForMeButton(backgroundColor = color, onClick = onDrawClick)
        TextButton(onClick = onSeeAllCards, modifier = Modifier.padding(top = 24.dp)) {
            Text(stringResource(R.string.card_deck_see_all_cards, cardCount))
        }
    }
}

/** The count of cards the user may still open in a deck locked for them. */
@Composable
fun CardsRemainingBanner(cardsRemaining: Int, modifier: Modifier) {
    Text(pluralStringResource(R.plurals.card_deck_cards_remaining, cardsRemaining, cardsRemaining), modifier = modifier.padding(16.dp))
}
