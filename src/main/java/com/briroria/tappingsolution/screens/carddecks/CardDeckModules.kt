/*
 * Shows a horizontally scrolling row with one button per card deck, and nothing when the list is
 * empty. The row records its own laid-out width in local state, and each button's width is worked
 * out from it: one deck fills the padded row, while several decks take 80% each. Tapping a button
 * opens that deck's screen with the dashboard as its source.
 */
package com.briroria.tappingsolution.screens.carddecks

import android.content.Context

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.decks.domain.CardDeck

import theme.Dimens

@Composable
fun CardDeckModules(cardDecks: List<CardDeck>, context: Context) {
    // Holds the row's measured width in dp. It stays 0.dp until the first layout pass reports a
    // size, and setting it then recomposes the buttons with widths based on the real row.
    var columnWidth by remember { mutableStateOf(0.dp) }
    // Needed to turn the pixel width from layout coordinates into dp.
    val density = LocalDensity.current
    if (cardDecks.isNotEmpty()) {
        LazyRow(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    columnWidth =
                        density.run { coordinates.size.width.toDp() }

                }
                .fillMaxWidth(),
            contentPadding = PaddingValues(
                start = Dimens.horizontalPadding(),
                end = Dimens.horizontalPadding()
            ),
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing())
        ) {
            // showStartJourney is true for every item once there are two or more decks.
            items(cardDecks) { deck ->
                val showStartJourney = cardDecks.size > 1
                // For example, with a 400dp row and 16dp padding, one deck gets (400 − 32) × 1 =
                // 368dp, and each of several decks gets 368 × 0.8 = 294.4dp.
                CardDeckButtons(
                    deck = deck,
                    showStartJourney = showStartJourney,
                    modifier = Modifier
                        .width((columnWidth - Dimens.horizontalPadding() * 2) * (if (cardDecks.size == 1) 1f else 0.80f)),
                    onClick = remember(context, deck) {
                        {
                            // Keyed on context and deck, so the same click lambda is kept across
                            // recompositions unless either of them changes.
                            CardDeckActivity.launch(
                                context,
                                deck.id,
                                ScreenViewSource.DASHBOARD
                            )
                        }
                    }
                )
            }
        }

    }

}
