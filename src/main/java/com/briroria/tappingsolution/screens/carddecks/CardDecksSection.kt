package com.briroria.tappingsolution.screens.carddecks

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.models.decks.domain.CardDeck

/** The card decks of a tapping list, each a tappable row that hands the deck and its index to [onCardDeckClick] (written from DetailsListScreen.kt's calls). */
@Composable
fun CardDecksSection(cardDecks: List<CardDeck>, context: Context, onCardDeckClick: (CardDeck, Int) -> Unit) {
    Column {
        cardDecks.forEachIndexed { index, deck ->
            Text(deck.name, Modifier.clickable { onCardDeckClick(deck, index) }.padding(16.dp))
        }
    }
}
