/*
 * Composables for the card deck screens: a library tile for one deck with an optional share
 * button, round icon buttons for flip and pick-for-me, a dismissible snackbar showing free draws
 * left, and a bordered button for a card's linked content. Data comes in only through parameters
 * and actions leave through onClick lambdas. The only state is local UI state held in remember
 * blocks: a share-in-progress flag, snackbar visibility and a pressed flag. FlipCardButton and
 * PickForMeButton just choose an icon and a string and delegate to CardDeckButton, so its press
 * animation, ripple and semantics apply to both.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.pluralStringResource
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.briroria.tappingsolution.analytics.BrazeManager
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.screens.composables.ShareButton
import com.briroria.tappingsolution.utils.ShareUtils
import resources.AppDrawables
import resources.AppPlurals
import resources.AppStrings
import theme.cardDeckButtonOverlay
import theme.deckModuleBackground
import theme.horizontalScreenPadding
import theme.primaryFontFamily
import theme.roundedButton
import theme.snackbarGradient
import theme.targetButtonBorder
import theme.targetButtonText

/**
 * A composable function that represents a module for a card deck card in a library.
 *
 * @param cardDeck The card deck content to be displayed.
 * @param isCompact Indicates whether the module is displayed in a compact layout. Default is false.
 * @param onClick Callback function triggered when the module is clicked.
 * @param modifier Modifier for the composable.
 */
@Composable
fun CardDeckModule(
    cardDeck: CardDeck,
    isCompact: Boolean = false,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read during composition because the share onClick runs later, outside composition, where
    // LocalContext cannot be read; it feeds both getString and ShareUtils.share.
    val context = LocalContext.current

    // Blocks repeated share taps until the share flow reports back.
    val shareEnabled = remember { mutableStateOf(true) }
    // The setter and getter go through the MutableState itself, so the click lambda checks the
    // current flag at tap time rather than a value copied at composition.
    fun setShareEnabled(enabled: Boolean) {
        shareEnabled.value = enabled
    }
    fun shareEnabled() = shareEnabled.value
    // Modifier order matters here: shadow comes before clip so it draws outside the rounded
    // bounds, and aspectRatio 1.9 sets height from width (380dp wide gives 200dp tall). Clipping
    // before clickable keeps the images and the ripple inside the medium shape.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .shadow(elevation = 2.dp, shape = MaterialTheme.shapes.medium)
            .aspectRatio(1.9f)
            .background(deckModuleBackground)
            .clip(MaterialTheme.shapes.medium)
            .clickable { onClick() }
    ) {
        // Drawn first, so every later child of the Box layers over it; Crop fills the whole tile
        // and trims whatever overflows, and the null description leaves it unannounced to screen
        // readers.
        AsyncImage(
            model = cardDeck.moduleImageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
        Column(
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
        ) {
            // The 96dp padding on each side narrows the header before aspectRatio derives its
            // height: a 400dp-wide column leaves 208dp, giving a height of about 97dp.
            AsyncImage(
                model = cardDeck.headerImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 96.dp)
                    .aspectRatio(2.15f),
                contentScale = ContentScale.FillWidth
            )
            // The count is formatted into the string first and then the whole result is
            // uppercased; Kotlin's uppercase() is locale-invariant.
            Text(
                text = stringResource(AppStrings.cardCount, cardDeck.cardCount).uppercase(),
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.CenterHorizontally),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = primaryFontFamily,
                    letterSpacing = 2.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            )
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.wrapContentWidth()
            ) {
                // maxLines 2 truncates longer descriptions, and compact mode drops the size from
                // 18sp to 16sp. The zero-offset shadow with blur 4 gives an even faint glow on all
                // sides for contrast over the image.
                Text(
                    text = cardDeck.moduleDescription,
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = Color.White,
                    fontSize = if (isCompact) 16.sp else 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = primaryFontFamily,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = TextStyle(
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.2f),
                            offset = Offset(0f, 0f),
                            blurRadius = 4f
                        )
                    )
                )
                // The 4dp start padding sits inside the 24dp size, so the glyph itself is drawn in
                // 20dp.
                Icon(
                    painter = painterResource(AppDrawables.deckModuleIcon),
                    contentDescription = stringResource(AppStrings.deckModuleIconDescription),
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 4.dp),
                    tint = Color.White
                )
            }
        }
        // The share button exists only when the deck has a non-blank deeplink URL; it is aligned
        // TopEnd in the outer Box, so it overlays the tile's corner.
        if (cardDeck.shareDeeplinkUrl.isNotBlank()) {
            // On click it returns early while a share is in flight; otherwise it clears the flag,
            // logs the share start and flushes analytics before opening the share flow. The
            // trailing lambda passed to ShareUtils.share re-enables it, so if that callback never
            // runs the button stays inert for as long as this composition remembers the flag.
            ShareButton(
                modifier = Modifier
                    .padding(8.dp)
                    .size(45.dp)
                    .background(Color.Transparent, MaterialTheme.shapes.roundedButton)
                    .clip(MaterialTheme.shapes.roundedButton)
                    .align(Alignment.TopEnd),
                text = stringResource(AppStrings.shareButtonText),
                iconRes = AppDrawables.shareIcon,
                color = Color.White,
                onClick = {
                    if (!shareEnabled()) return@ShareButton

                    setShareEnabled(false)
                    BrazeManager.getInstance().logShareStarted(true)
                    BrazeManager.getInstance().flush()
                    ShareUtils.share(
                        context = context,
                        shareText = context.getString(AppStrings.shareDeckMessage, cardDeck.name),
                        shareUrl = cardDeck.shareDeeplinkUrl,
                        imageUrl = cardDeck.shareImageUrl
                    ) { setShareEnabled(true) }
                }
            )
        }
    }
}

/**
 * A composable function that represents a button to flip a card in the card deck.
 *
 * @param color The background color of the button.
 * @param modifier The modifier for the button.
 * @param onClick The callback to be invoked when the button is clicked.
 */
@Composable
fun FlipCardButton(
    color: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
) {
    // Supplies only the flip icon and label; layout, press animation and accessibility come from
    // CardDeckButton.
    CardDeckButton(
        iconRes = AppDrawables.flipCardIcon,
        color = color,
        text = stringResource(AppStrings.flipCard),
        modifier = modifier,
        onClick = onClick
    )
}

/**
 * A composable function that represents a button to pick a card from the card deck for the user.
 *
 * @param color The background color of the button.
 * @param modifier The modifier for the button.
 * @param onClick The callback to be invoked when the button is clicked. Default is an empty lambda.
 */
@Composable
fun PickForMeButton(
    color: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
) {
    // Same delegation as FlipCardButton, with the pick-for-me icon and label.
    CardDeckButton(
        iconRes = AppDrawables.pickForMeIcon,
        color = color,
        text = stringResource(AppStrings.pickForMe),
        modifier = modifier,
        onClick = onClick
    )
}

/**
 * A composable function that displays a snackbar for showing the remaining free card draws.
 *
 * @param modifier The modifier for the snackbar.
 * @param freeDrawsRemaining The number of free draws remaining to be shown in the snackbar.
 */
@Composable
fun SnackBarFreeDraw(
    modifier: Modifier = Modifier,
    freeDrawsRemaining: Int = 1
) {
    // Visibility is local to this composition: once dismissed, the snackbar stays hidden even if
    // freeDrawsRemaining changes, and callers have no way to reopen it. If it leaves composition
    // and returns, it starts visible again.
    val isVisible = remember { mutableStateOf(true) }
    fun isVisible(value: Boolean) {
        isVisible.value = value
    }
    fun isVisible() = isVisible.value
    // When hidden, nothing is emitted, so the snackbar takes no layout space at all.
    if (isVisible()) {
        Box(
            modifier = modifier.padding(horizontal = horizontalScreenPadding)
        ) {
            // The container is transparent so the gradient on the inner Row is the visible
            // background; both use shapes.small so their corners match.
            Snackbar(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                shape = MaterialTheme.shapes.small,
                containerColor = Color.Transparent,
                contentColor = Color.White,
                actionContentColor = Color.White
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(snackbarGradient, MaterialTheme.shapes.small)
                ) {
                    // The count is passed twice: the first picks the plural form and the second
                    // fills the format argument. With 1, the "one" form is chosen and formatted
                    // with 1. weight(1f) gives the text all the width the close button leaves
                    // free, so long text wraps instead of pushing the button out.
                    Text(
                        text = pluralStringResource(
                            AppPlurals.freeDrawsRemaining,
                            freeDrawsRemaining,
                            freeDrawsRemaining
                        ),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(16.dp)
                            .weight(1f),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = primaryFontFamily,
                            lineHeight = 20.sp
                        )
                    )
                    // Clearing the flag makes the next recomposition skip the whole Box.
                    IconButton(
                        onClick = { isVisible(false) },
                        modifier = Modifier
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
}

/**
 * Composable function that represents a target action card deck button.
 *
 * @param card The tapping card associated with the button.
 * @param modifier Modifier for styling and layout.
 * @param onClick Callback function to be executed when the button is clicked. Defaults to an empty implementation.
 */
@Composable
fun TargetActionCardDeckButton(
    card: TappingCard,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { }
) {
    // clickable is applied before border and padding, so the tap target covers the border and the
    // 12dp padding. Role.Button gives screen readers the button semantics that a plain Row lacks.
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clickable(role = Role.Button) { onClick() }
            .border(
                width = 1.dp,
                color = targetButtonBorder,
                shape = RoundedCornerShape(10.dp)
            )
            .padding(12.dp)
    ) {
        // The icon is shown only for a non-blank URL. Color.Unspecified disables tinting so the
        // loaded image keeps its own colors.
        if (card.linkedContentButtonIconUrl.isNotBlank()) {
            Icon(
                painter = rememberAsyncImagePainter(card.linkedContentButtonIconUrl),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .shadow(elevation = 2.dp, shape = CircleShape),
                tint = Color.Unspecified
            )
        }
        // The label comes straight from the card, and the text color comes from the theme's
        // targetButtonText color.
        Text(
            text = card.linkedContentButtonText,
            style = TextStyle(
                color = MaterialTheme.colors.targetButtonText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = primaryFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )
    }
}

/**
 * A composable function that represents a button in the card deck.
 *
 * @param iconRes The resource ID of the icon to be displayed on the button.
 * @param color The background color of the button.
 * @param text The text to be displayed on the button.
 * @param modifier The modifier for styling and layout.
 * @param onClick The callback to be invoked when the button is clicked. Default is an empty lambda.
 */
@Composable
fun CardDeckButton(
    iconRes: Int,
    color: Color,
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
) {
    // Diameter of the round button; the icon padding below is sized against it.
    val buttonSize = 56.dp
    // Drives the shadow animation and is set directly by the gesture handler, not collected from
    // the interaction source.
    val isPressed = remember { mutableStateOf(false) }
    fun isPressed(boolean: Boolean) {
        isPressed.value = boolean
    }
    fun isPressed() = isPressed.value
    // Animates between 4dp at rest and 0dp while held, so the button appears to sink on press and
    // rise on release.
    val elevation by animateDpAsState(
        targetValue = if (isPressed()) 0.dp else 4.dp,
        label = "elevation"
    )
    // Remembered so the ripple indication and the press events emitted below share one instance
    // across recompositions. With no clickable on this Box, the ripple shows only what onPress
    // emits manually.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // graphicsLayer casts the circular shadow, clip bounds the ripple and the children to the
        // circle, indication draws the ripple, pointerInput handles touches, and semantics gives
        // the Box its label and role.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(buttonSize)
                .graphicsLayer {
                    // elevation is a delegated state read inside this block, so animation frames
                    // update the layer without recomposing the button; toPx uses the layer's
                    // density.
                    shadowElevation = elevation.toPx()
                    shape = CircleShape
                }
                .clip(CircleShape)
                .indication(
                    interactionSource = interactionSource,
                    indication = ripple()
                )
                .pointerInput(Unit) {
                    // onPress marks the button pressed and emits a Press at the touch offset, then
                    // suspends until the pointer lifts or the gesture is cancelled. After that it
                    // clears the flag and emits Release; the result of tryAwaitRelease is ignored,
                    // so Release follows a cancel too. onTap runs only for a completed tap.
                    detectTapGestures(
                        onPress = {
                            isPressed(true)
                            val press = PressInteraction.Press(it)
                            interactionSource.emit(press)
                            tryAwaitRelease()
                            isPressed(false)
                            interactionSource.emit(PressInteraction.Release(press))
                        },
                        onTap = { onClick() }
                    )
                }
                .semantics {
                    // The visible label doubles as the accessibility label, and the icon's null
                    // description keeps it from being announced twice.
                    contentDescription = text
                    role = Role.Button
                }
        ) {
            // Children of a Box draw in declaration order: the solid color first, the overlay
            // brush over it, and the white icon on top.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = color)
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(brush = cardDeckButtonOverlay)
            )
            // 14dp of padding on each side of the 56dp circle leaves a 28dp icon.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(14.dp)
                    .fillMaxSize(),
                tint = Color.White
            )
        }
        // The label sits below the circle, outside the Box that handles gestures, so tapping the
        // text does not trigger onClick.
        Text(
            text = text,
            modifier = Modifier.padding(top = 12.dp),
            style = TextStyle(
                color = MaterialTheme.colors.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = primaryFontFamily,
                textAlign = TextAlign.Center
            )
        )
    }
}
