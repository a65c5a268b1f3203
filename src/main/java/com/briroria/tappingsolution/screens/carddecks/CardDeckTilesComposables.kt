/*
 * Draws a tapping card as either a compact tile or an expanded tile. The compact tile is image
 * only: a 5:7 box where a small spinner sits behind the card's front image, and a tap reports the
 * card id. The expanded tile is a Material card holding a row with the front image, a text column
 * and a favorite button, and it reports taps to the caller as TileAction values. CardDeckImage
 * asks the app image loader to preload the front image before showing it. CardDeckText is a
 * RowScope extension, so it can only be called inside a Row such as the expanded tile's.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.imageLoader
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.screens.composables.FavoriteButton
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.utils.noRippleClickable
import com.briroria.tappingsolution.utils.preloadImage
import theme.appFontFamily
import theme.tileBackground
import theme.tileText

@Composable
fun CardDeckCompactTile(
    card: TappingCard,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit = {},
) {
    val context = LocalContext.current

    // A tap passes only card.id to onClick, so the caller has to look the card up again if it
    // needs more than the id.
    Box(
        modifier =
            modifier
                .clickable { onClick(card.id) }
                .fillMaxSize()
                .aspectRatio(5f / 7f),
    ) {
        // Spinner stays behind the image until the image is drawn over it
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center).size(18.dp),
            strokeWidth = 2.dp,
        )
        // Crossfade fades the image in over the spinner, and Fit keeps the whole card face visible
        // inside the 5:7 box instead of cropping it.
        AsyncImage(
            model =
                coil.request.ImageRequest
                    .Builder(context)
                    .data(card.frontImageUrl)
                    .crossfade(true)
                    .build(),
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxSize(),
            contentScale = ContentScale.Fit,
            alignment = Alignment.Center,
        )
    }
}

@Composable
fun CardDeckExpandedTile(
    tappingCard: TappingCard,
    isFavorite: Boolean,
    modifier: Modifier = Modifier,
    onAction: (TileAction) -> Unit,
) {
    // The minimum height of 198 dp is the 166 dp image plus 16 dp of row padding above and below.
    // The shadow comes before the clip in the chain, so it is drawn around the rounded shape
    // rather than cut off by it.
    Card(
        modifier =
            modifier
                .heightIn(min = 198.dp)
                .shadow(elevation = 2.dp, shape = MaterialTheme.shapes.medium)
                .clip(RoundedCornerShape(size = 10.dp))
                .noRippleClickable {
                    // Taps anywhere on the card send CLICK. The favorite button sends its own
                    // action.
                    onAction(TileAction.CLICK)
                },
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colors.tileBackground)
                    .wrapContentHeight()
                    .padding(all = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // IMAGE
            CardDeckImage(card = tappingCard)
            // TEXT AND FAVORITE ICON
            CardDeckText(
                title = tappingCard.subtitle,
                cardName = tappingCard.title,
                modifier = Modifier.weight(1f),
            )
            // The favorite button sends FAVORITE and is pinned to the top of the row, while the
            // image and text stay vertically centred.
            FavoriteButton(
                isFavorite = isFavorite,
                onClick = { onAction(TileAction.FAVORITE) },
                modifier = Modifier.align(Alignment.Top),
            )
        }
    }
}

@Composable
fun CardDeckImage(
    card: TappingCard,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The loader comes from the context, so preloading and AsyncImage both go through the same
    // loader taken from the context.
    val imageLoader = context.imageLoader
    // The effect is keyed on the card, so preloading runs again only when a different card is
    // passed in. It is cancelled if the tile leaves composition.
    LaunchedEffect(card) {
        imageLoader.preloadImage(context, card.frontImageUrl)
    }
    // A fixed height of 166 dp with a 5:7 ratio gives a width of about 118.6 dp (166 × 5 / 7).
    Box(
        modifier =
            modifier
                .height(166.dp)
                .aspectRatio(ratio = 5f / 7f),
    ) {
        AsyncImage(
            model =
                coil.request.ImageRequest
                    .Builder(context)
                    .data(card.frontImageUrl)
                    .crossfade(true)
                    .build(),
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxSize(),
            contentScale = ContentScale.Fit,
            alignment = Alignment.Center,
        )
    }
}

@Composable
fun RowScope.CardDeckText(
    title: String,
    cardName: String,
    modifier: Modifier = Modifier,
) {
    // The weight makes the column take whatever width is left between the image and the favorite
    // button, so a long name wraps instead of pushing the button out of the row.
    Column(
        modifier =
            modifier
                .padding(start = 16.dp, end = 16.dp)
                .weight(1f),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // The expanded tile passes the card's subtitle here, so this upper-cased line is a small
        // label above the card's title.
        Text(
            text = title.uppercase(),
            style =
                TextStyle(
                    fontSize = 11.sp,
                    fontFamily = appFontFamily,
                    fontWeight = FontWeight.Medium,
                    color = MaterialTheme.colors.tileText,
                    letterSpacing = 0.85.sp,
                ),
        )
        // The 8 dp spacer fixes the gap between the label and the name.
        Spacer(modifier = Modifier.height(8.dp))
        // The name uses a 26 sp line height, so wrapped lines keep even spacing at 20 sp.
        Text(
            text = cardName,
            style =
                TextStyle(
                    fontSize = 20.sp,
                    lineHeight = 26.sp,
                    fontFamily = appFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colors.tileText,
                ),
        )
    }
}
