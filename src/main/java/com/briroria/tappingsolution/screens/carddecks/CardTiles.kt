package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.screens.composables.AppComposables

/** A card in a session list (app/compose/tiles' type 14): the deck grid's card tile. */
@Composable
fun CardTile(card: TappingCard, modifier: Modifier, onClick: () -> Unit) = CardDeckCardItem(card, modifier) { onClick() }

/** A card in a media list: its tile with the favorite heart; onAction gets 0 for a tap on the card, 2 for the heart (MediaItem's codes). */
@Composable
fun TappingCardTile(card: TappingCard, isFavorite: Boolean, modifier: Modifier?, onAction: (Int) -> Unit) {
    Box(modifier = modifier ?: Modifier) {
        CardDeckCardItem(card, Modifier) { onAction(0) }
        Box(modifier = Modifier.align(Alignment.TopEnd)) { AppComposables.FavoriteCheckbox(isFavorite) { onAction(2) } }
    }
}
