/*
 * Draws the deck image on its coloured backdrop above a "see all cards" link, all centred in a
 * full-size column. It passes the deck, pager, card list and callbacks straight through to
 * CardDeckImage, and it picks the link colour from the current theme.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Ref
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.decks.domain.Card
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import kotlinx.coroutines.CoroutineScope
import theme.AppFontFamily
import theme.LocalThemeState
import theme.PrimaryTextDark
import theme.PrimaryTextLight

@Composable
internal fun AnimatedVisibilityScope.CardDeckVisibilityContent(
    deck: CardDeck?,
    sizeRef: Ref<IntSize>,
    onDeckClick: () -> Unit,
    onCardSelected: (Card) -> Unit,
    onItemFocus: (Int?) -> Unit,
    onBack: () -> Unit,
    scope: CoroutineScope,
    index: Int,
    pagerState: PagerState,
    cards: List<Card?>,
    onCardsLoaded: (List<Card?>) -> Unit,
    onSeeAllClick: () -> Unit,
) {

    // Both children are centred vertically and horizontally within the full size.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the deck's colour. When the deck is null or has no deckColor, it uses a fixed
        // colour value.
        CardDeckAxis(
            deck?.deckColor?.toComposeColor() ?: Color(androidx.compose.ui.graphics.x_2.h.toULong())
        ) {
            // All arguments are forwarded as given. onItemFocus is wrapped in a lambda that passes
            // its value through unchanged.
            CardDeckImage(
                deck = deck,
                sizeRef = sizeRef,
                onDeckClick = onDeckClick,
                onCardSelected = onCardSelected,
                onItemFocus = { pxDelta -> onItemFocus(pxDelta) },
                onBack = onBack,
                scope = scope,
                index = index,
                pagerState = pagerState,
                cards = cards,
                onCardsLoaded = onCardsLoaded
            )
        }

        // Read inside the composition, so a theme change recomposes the text with the other
        // colour.
        val themeState = LocalThemeState.current
        // The 36 dp top padding sits outside the clickable modifier, so that gap does not respond
        // to taps. The inner 8 dp padding enlarges the tap area on every side of the text.
        Text(
            modifier = Modifier
                .padding(top = 36.dp)
                .clickable { onSeeAllClick() }
                .padding(8.dp),
            text = stringResource(R.string.card_deck_see_all_cards),
            style = TextStyle(
                color = if (themeState.isDarkTheme) {
                    // Colour used when the dark theme is on.
                    PrimaryTextDark
                } else {
                    // Colour used when the dark theme is off.
                    PrimaryTextLight
                },
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
        )
    }
}
