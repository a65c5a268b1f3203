/*
 * Composes the card-deck feature in Jetpack Compose. A NavHost inside a SharedTransitionLayout
 * routes between a choose-card screen, a two-column grid of all cards and a single-card screen,
 * and the rest of the file supplies the tiles, buttons, flipper and helpers those screens use.
 * Screens read deck and card data through the cardDeckUiState lambda and send selections, flips,
 * favorites, shares and analytics back to CardDeckViewModel. Route arguments are all nullable
 * strings, so ids travel and are matched as text. The grid cell and CardScreen build the same
 * shared-bounds key, which lets a card animate from its cell into the full view.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package com.briroria.tappingsolution.screens.carddecks

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.ImageRequest
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.screens.composables.IconActionButton
import com.briroria.tappingsolution.screens.composables.RememberLifeCycle as LifecycleEventListener
import com.briroria.tappingsolution.utils.ShareUtils
import com.briroria.tappingsolution.enums.CardDeckAnalyticsAction
import deck.analytics.CardDeckAction
import deck.analytics.CardDrawnEvent
import deck.analytics.CardDrawnWithSelectionEvent
import deck.analytics.CardDeckScreenEvent
import deck.analytics.DeckSharedEvent
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.launch
import theme.LocalThemeState
import theme.appFontFamily
import theme.buttonTextColorDark
import theme.buttonTextColorLight
import theme.cardButtonOverlayBrush
import theme.cardDeckListSpacing
import theme.cardDeckTileBackground
import theme.horizontalScreenPadding
import theme.linkedContentBorderColor
import theme.roundedFull
import theme.titleTextColorLight

/**
 * Builds the start route once from deckId, cardId and source. The three destinations below share
 * one NavController, one showBottomBar flag and the SharedTransitionLayout scope.
 */
@Composable
fun CardDeckNavigation(
    deckId: Int,
    cardId: Int?,
    source: ScreenViewSource?,
    cardDeckViewModel: CardDeckViewModel,
    cardDeckUiState: () -> CardDeckUiState,
    hideUpgradeDialog: () -> Unit,
    showUpgradeDialog: () -> Unit,
    navigateBackAction: () -> Unit
) {
    // Captured during composition because the share callbacks run later, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    // Remembered at this level so every card_screen entry reads the same flag; CardScreen omits
    // its flip and favorite row when it is false.
    val showBottomBar = remember {
        mutableStateOf(true)
    }
    // With no card, the choose-card screen opens first. With a card, the card screen becomes the start
    // destination, so there is nothing beneath it to pop back to. Both strings must match the
    // route patterns below; for example, deck 12 and card 3 give
    // "card_screen/12/3/false?source=<name>".
    val startDestination = if (cardId == null) {
        Uri
            .Builder()
            .path("card_deck_screen")
            .appendPath(deckId.toString())
            .appendQueryParameter("source", source?.name)
            .build()
            .toString()
    } else {
        Uri
            .Builder()
            .path("card_screen")
            .appendPath(deckId.toString())
            .appendPath(cardId.toString())
            .appendPath(false.toString())
            .appendQueryParameter("source", source?.name)
            .build()
            .toString()
    }
    // This host keeps its own back stack, separate from the caller's, which is why the card route
    // falls back to navigateBackAction once popBackStack has nothing left to pop.
    val navController = rememberNavController()
    // sharedBounds only pairs composables that sit under the same SharedTransitionLayout, so the
    // grid route and the card route both receive this scope as sharedTransitionScope.
    SharedTransitionLayout {
        NavHost(
            navController = navController,
            startDestination = startDestination,
        ) {
            // When resolveScreenSource returns null, the source reported to the screen falls back
            // to the caller's source. onCardClick treats page as an index into the deck's cards;
            // getOrNull makes an out-of-range page or a missing deck a no-op.
            composable(
                route = "card_deck_screen/{deckId}?source={source}",
                arguments = navArguments("deckId", "source"),
            ) { backstackEntry ->
                // The deck opens on the choose-card screen; its see-all link opens the grid (the route below, built here).
                ChooseCardScreen(
                    cardDeckUiState = cardDeckUiState,
                    source = resolveScreenSource(navController, backstackEntry, ScreenViewSource.CHOOSE_CARD_SCREEN, cardDeckViewModel) ?: source,
                    onCardClick = { page ->
                        val deck = cardDeckUiState().selectedCardDeck
                        deck?.cards?.getOrNull(page)?.let {
                            // The draw is reported (as CardSelectionHandler does) before the card opens.
                            cardDeckViewModel.handleAction(CardDrawnWithSelectionEvent(deck, it, CardDeckAnalyticsAction.CardSelectionType.MANUAL_SELECTION, !cardDeckUiState().isPremiumUser))
                            // A second draw report, sent through the function value that
                            // CardDeckAnalyticsHandler() returns. It gets the same deck and card
                            // as the action above.
                            cardDeckViewModel.CardDeckAnalyticsHandler()(CardDrawnEvent(deck, it))
                            // Passes true as isFavorite, so the card route reads favoriteOnly as
                            // "true". navigateToCard checks canDrawCard again and may not navigate
                            // at all.
                            navigateToCard(navController, deckId, it.id, cardDeckViewModel, true, ScreenViewSource.CHOOSE_CARD_SCREEN)
                        }
                    },
                    onScreenResumed = hideUpgradeDialog,
                    onSeeAllCards = { if (cardDeckViewModel.canDrawCard(deckId)) navController.navigate("see_all_cards_screen/$deckId?source=CHOOSE_CARD_SCREEN") },
                    onCardLocked = {},
                    onShowPaywall = showUpgradeDialog,
                    onShareClick = { cardDeckUiState().selectedCardDeck?.let { deck -> cardDeckViewModel.handleAction(DeckSharedEvent(deck)); ShareUtils.share(context, deck.name, deck.shareDeeplinkUrl, deck.shareImageUrl, false) } },
                    onBackClick = navigateBackAction,
                    logAnalytics = { cardDeckViewModel.handleAction(it as CardDeckAction) },
                    logMarketingEvent = { cardDeckViewModel.CardDeckAnalyticsHandler()(it as CardDeckScreenEvent) },
                )
            }
            // Reached from onSeeAllCards, whose route fixes the source query to
            // CHOOSE_CARD_SCREEN.
            composable(
                route = "see_all_cards_screen/{deckId}?source={source}",
                arguments = navArguments("deckId", "source"),
            ) { backstackEntry ->
                val sanitizedSource = resolveScreenSource(navController, backstackEntry, source, cardDeckViewModel)
                CardDeckAllCardsScreen(
                    cardDeckUiState = cardDeckUiState,
                    source = sanitizedSource ?: source,
                    navigateBackAction = navigateBackAction,
                    navigateToCardAction = { position ->
                        (sanitizedSource ?: source)?.let { cardSource ->
                            navigateToCard(
                                navController = navController,
                                cardDeckId = deckId,
                                cardId = position,
                                cardDeckViewModel = cardDeckViewModel,
                                isFavorite = false,
                                source = cardSource,
                            )
                        }
                    },
                    hideUpgradeDialog = hideUpgradeDialog,
                    onDeckSelected = { deck ->
                        cardDeckViewModel.updateSelectedDeck(deck)
                    },
                    onLockedClick = showUpgradeDialog,
                    sharedTransitionScope = this@SharedTransitionLayout,
                    animatedContentScope = this,
                )
            }

            // favoritesOnly below is true only when the favoriteOnly argument is exactly the text
            // "true"; for example, navigateToCard with isFavorite false produces "false".
            composable(
                route = "card_screen/{deckId}/{cardId}/{favoriteOnly}?source={source}",
                arguments = navArguments("deckId", "cardId", "favoriteOnly", "source"),
            ) { backstackEntry ->
                val sanitizedSource = resolveScreenSource(navController, backstackEntry, source, cardDeckViewModel)
                // Read once per composition. The card is found by comparing each id as text with
                // the cardId argument, so card id 3 matches "3". selectedCard is used when nothing
                // matches or the deck is still null.
                val uiState = cardDeckUiState()
                CardScreen(
                    deck = uiState.selectedCardDeck,
                    card = uiState.selectedCardDeck?.cards?.firstOrNull { it.id.toString() == backstackEntry.arguments?.getString("cardId") } ?: uiState.selectedCard,
                    sharedTransitionScope = this@SharedTransitionLayout,
                    animatedContentScope = this,
                    source = sanitizedSource ?: source,
                    navigateBackAction = {
                        if (!navController.popBackStack()) {
                            // popBackStack returns false when card_screen is the start
                            // destination, which happens when a cardId was given. Back then leaves
                            // the whole deck flow.
                            navigateBackAction()
                        }
                    },
                    deckId = deckId,
                    favoritesOnly = backstackEntry.arguments?.getString("favoriteOnly") == "true",
                    showWrapperCard = uiState.showWrapperCard,
                    showBottomBar = showBottomBar.value,
                    onCardSelected = { card ->
                        cardDeckViewModel.updateSelectedCard(card)
                    },
                    onDeckLoaded = { deck ->
                        cardDeckViewModel.updateSelectedDeck(deck)
                    },
                    onUpgradeClick = showUpgradeDialog,
                    onCardFlipped = { isBackSide ->
                        cardDeckViewModel.onFlipCardTapped(isBackSide = isBackSide)
                    },
                    onShareClick = {
                        cardDeckViewModel.onShareCardTapped(context)
                    },
                    onFavoriteToggled = { isFavorite ->
                        cardDeckViewModel.onCardFavoriteToggled(isFavorite)
                    },
                    logScreenViewAction = { cardSource ->
                        cardDeckViewModel.logScreenViewEvent(
                            screenName = "CardScreen",
                            source = cardSource,
                        )
                    },
                )
            }
        }
    }
}

/**
 * Shows every card of the selected deck in a grid. Each cell shares bounds with CardScreen and
 * passes its card id, not its index, to navigateToCardAction.
 */
@Composable
fun CardDeckAllCardsScreen(
    cardDeckUiState: () -> CardDeckUiState,
    source: ScreenViewSource?,
    navigateBackAction: () -> Unit,
    navigateToCardAction: (Int) -> Unit,
    hideUpgradeDialog: () -> Unit = {},
    onDeckSelected: (CardDeck) -> Unit = {},
    onLockedClick: () -> Unit = {},
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope
) {
    // Toggled on every resume so the effect below runs again
    val screenResumed = rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    // Stays null until the deck loads; orEmpty then gives an empty grid instead of failing.
    val deck = cardDeckUiState().selectedCardDeck

    // hideUpgradeDialog runs on every resume, for example on return from a paywall, before the
    // toggle restarts the effect below.
    LifecycleEventListener(
        onResume = {
            hideUpgradeDialog()
            screenResumed.value = !screenResumed.value
        },
    )

    // Re-reports the deck on each resume and whenever the deck object changes, keeping the
    // ViewModel's selected deck in step with the grid. Nothing is sent while deck is null.
    LaunchedEffect(screenResumed.value, deck) {
        if (deck != null) {
            onDeckSelected(deck)
        }
    }

    // The share button is hidden on this screen.
    CardDeckScaffold(
        content = {
            with(sharedTransitionScope) {
                // Fixed(2) always splits the width into two equal columns, whatever the screen
                // size.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontalScreenPadding),
                ) {
                    // The shared key must equal the one CardScreen builds for the same deck and
                    // card, or the transition has no partner. For example, deck 12 and card 3 give
                    // "card-12-deck-3" on both sides.
                    itemsIndexed(deck?.cards.orEmpty()) { index, card ->
                        CardDeckCardItem(
                            card = card,
                            modifier = Modifier.sharedBounds(
                                sharedContentState = rememberSharedContentState(
                                    key = "card-${deck?.id}-deck-${card.id}",
                                ),
                                animatedVisibilityScope = animatedContentScope,
                            ),
                            onClick = {
                                navigateToCardAction(card.id)
                            },
                        )
                    }
                }
            }
        },
        navigateBackAction = navigateBackAction,
        showShareButton = false,
    )
}

/**
 * A 56dp round button with a label beneath it. Taps come from pointerInput instead of clickable,
 * so the pressed look and the ripple are driven by hand through interactionSource.
 */
@Composable
fun CardActionButton(
    icon: Int,
    backgroundColor: Color,
    text: String,
    onClick: () -> Unit,
) {
    var isPressed by remember { mutableStateOf(false) }
    // The shadow animates between 4dp at rest and 0dp while the button is held, so it looks
    // pressed in.
    val elevation by animateDpAsState(targetValue = if (isPressed) 0.dp else 4.dp)
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // indication draws the ripple only from the Press, Release and Cancel events that the
        // gesture below emits into this same interactionSource. semantics supplies the label as
        // the content description, because the icon sets none.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(56.dp)
                .graphicsLayer { shadowElevation = elevation.toPx() }
                .clip(CircleShape)
                .indication(interactionSource, ripple())
                .pointerInput(Unit) {
                    // onPress suspends until the finger lifts or the gesture is cancelled.
                    // tryAwaitRelease returns false on cancel, which emits Cancel instead of
                    // Release so the ripple still ends. onTap fires only after a completed tap.
                    detectTapGestures(
                        onPress = { offset ->
                            val press = PressInteraction.Press(offset)
                            isPressed = true
                            interactionSource.emit(press)
                            val released = tryAwaitRelease()
                            isPressed = false
                            interactionSource.emit(
                                if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press)
                            )
                        },
                        onTap = { onClick() },
                    )
                }
                .semantics { contentDescription = text },
        ) {
            // Layers draw in order: solid color, then the overlay brush, then the white icon. The
            // 14dp padding leaves a 28dp icon inside the 56dp circle.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundColor, RectangleShape)
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(cardButtonOverlayBrush)
            )
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(14.dp)
                    .fillMaxSize(),
                tint = Color.White,
            )
        }
        // The label uses onSurface, so it follows the theme rather than the button color.
        Text(
            text = text,
            modifier = Modifier.padding(top = 12.dp),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Black,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

/**
 * A grid cell that passes its own card to onClick. It has no shared-transition logic of its own;
 * the caller's modifier carries the sharedBounds.
 */
@Composable
fun CardDeckCardItem(
    card: TappingCard,
    modifier: Modifier,
    onClick: (TappingCard) -> Unit,
) {
    val context = LocalContext.current
    // The cell takes its column width and a height of width ÷ 0.71428573; a 150dp-wide cell is
    // about 210dp tall.
    Box(
        modifier = modifier
            .clickable { onClick(card) }
            .fillMaxSize()
            .aspectRatio(0.71428573f),
    ) {
        // Drawn first, so the loaded front image covers the spinner at the center.
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .size(18.dp),
            strokeWidth = 2.dp,
        )
        AsyncImage(
            model = ImageRequest.Builder(context).data(card.frontImageUrl).crossfade(true).build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Holds no favorite state of its own. The heart button sends the inverse of the isFavorite passed
 * in, while a double tap always sends true, with a haptic pulse.
 */
@Composable
fun FavoriteCardTile(
    tappingCard: TappingCard,
    isFavorite: Boolean,
    modifier: Modifier = Modifier,
    onAction: (Boolean) -> Unit,
) {
    Card(
        modifier = modifier
            .width(198.dp)
            .shadow(2.dp, MaterialTheme.shapes.medium)
            .clip(RoundedCornerShape(10.dp))
            .composed {
                val haptic = LocalHapticFeedback.current
                pointerInput(Unit) {
                    detectTapGestures(
                        onDoubleTap = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            onAction(true)
                        },
                    )
                }
            },
    ) {
        // The heart sits at the top end, above the 166dp card image.
        Box(contentAlignment = Alignment.Center) {
            CardDeckImage(card = tappingCard)
            IconButton(
                onClick = { onAction(!isFavorite) },
                modifier = Modifier.align(Alignment.TopEnd),
            ) {
                Icon(
                    imageVector = if (isFavorite) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
    }
}

/**
 * The box has a fixed height of 166dp, and the aspect ratio makes it about 118.6dp wide.
 */
@Composable
fun CardDeckImage(
    card: TappingCard,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val imageLoader = context.imageLoader
    // Preloads the back side so flipping shows it immediately
    LaunchedEffect(card) {
        // enqueue does not wait. The back image only fills the loader's cache so that a later
        // request for the same URL is served from it.
        imageLoader.enqueue(
            ImageRequest.Builder(context).data(card.backImageUrl).build()
        )
    }
    Box(
        modifier = modifier
            .height(166.dp)
            .aspectRatio(0.71428573f),
    ) {
        AsyncImage(
            model = ImageRequest.Builder(context).data(card.frontImageUrl).crossfade(true).build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * A deck tile with a background image, header art, card count and description. The share button
 * appears only when the deck has a non-blank share link.
 */
@Composable
fun CardDeckTile(
    cardDeck: CardDeck,
    isCompact: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    onShareClick: (CardDeck, () -> Unit) -> Unit,
) {
    // Blocks repeated share taps until the share action re-enables it
    val isShareEnabled = remember { mutableStateOf(true) }
    // aspectRatio 1.9 makes a 380dp-wide tile 200dp tall. The whole tile calls onClick.
    Box(
        modifier = modifier
            .shadow(2.dp, MaterialTheme.shapes.medium)
            .aspectRatio(1.9f)
            .background(cardDeckTileBackground, RectangleShape)
            .clip(MaterialTheme.shapes.medium)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        AsyncImage(
            model = cardDeck.moduleImageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 96dp of side padding narrows the header art, and its height follows from the 2.15
            // ratio.
            AsyncImage(
                model = cardDeck.headerImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 96.dp)
                    .aspectRatio(2.15f),
                contentScale = ContentScale.FillWidth,
            )
            // Upper-cased with Locale.ROOT so the result does not change with the device locale;
            // in Turkish, for example, i would otherwise become a dotted İ.
            Text(
                text = stringResource(R.string.card_deck_count, cardDeck.cardCount).uppercase(Locale.ROOT),
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.CenterHorizontally),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    letterSpacing = 2.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
            )
            Row(
                modifier = Modifier.wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // isCompact shrinks the text from 18sp to 16sp, and maxLines 2 caps its height.
                Text(
                    text = cardDeck.moduleDescription,
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = Color.White,
                    fontSize = if (isCompact) 16.sp else 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = TextStyle(
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.2f),
                            offset = Offset(0f, 0f),
                            blurRadius = 4f,
                        ),
                    ),
                )
                Icon(
                    painter = painterResource(R.drawable.forward_arrow_white),
                    contentDescription = stringResource(R.string.forward_arrow_content_description),
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 4.dp),
                    tint = Color.White,
                )
            }
        }
        // isBlank is also true for an empty link, so decks without one show no share button.
        if (!cardDeck.shareDeeplinkUrl.isBlank()) {
            IconActionButton(
                modifier = Modifier
                    .padding(8.dp)
                    .size(45.dp)
                    .background(Color.Transparent, MaterialTheme.shapes.roundedFull)
                    .clip(MaterialTheme.shapes.roundedFull)
                    .align(Alignment.TopEnd),
                contentDescription = stringResource(R.string.share),
                iconRes = R.drawable.share_icon,
                tint = Color.White,
                onClick = {
                    if (isShareEnabled.value) {
                        // Disabled before calling out, so a second tap during the share is
                        // ignored. Only the lambda handed to onShareClick turns it back on, so
                        // that lambda must be called when sharing ends.
                        isShareEnabled.value = false
                        onShareClick(cardDeck) { isShareEnabled.value = true }
                    }
                },
            )
        }
    }
}

/**
 * A horizontal row of deck tiles sized from the row's own measured size. Nothing is composed for
 * an empty list.
 */
@Composable
fun CardDeckList(
    cardDecks: List<CardDeck>,
    context: Context,
    onShareClick: (CardDeck, () -> Unit) -> Unit,
) {
    // Zero until the first onSizeChanged. Each new measurement recomposes the tiles with the new
    // width and isCompact.
    val listSize = remember { mutableStateOf(DpSize.Zero) }
    val density = LocalDensity.current
    if (cardDecks.isNotEmpty()) {
        // isCompact is true when the row is narrower than it is tall. Each tile is the row width
        // minus both side paddings, so with 24dp padding a 400dp row gives 352dp tiles, and one
        // tile fills the space between the content paddings.
        LazyRow(
            modifier = Modifier
                .onSizeChanged { size ->
                    listSize.value = with(density) { DpSize(size.width.toDp(), size.height.toDp()) }
                }
                .fillMaxWidth(),
            contentPadding = PaddingValues(start = horizontalScreenPadding, end = horizontalScreenPadding),
            horizontalArrangement = Arrangement.spacedBy(cardDeckListSpacing),
        ) {
            // The click goes through the context passed in, not LocalContext, and always reports
            // DASHBOARD as the source.
            items(cardDecks) { cardDeck ->
                CardDeckTile(
                    cardDeck = cardDeck,
                    isCompact = listSize.value.width < listSize.value.height,
                    onClick = {
                        CardDeckActivity.newInstance(context, cardDeck.id, ScreenViewSource.DASHBOARD)
                    },
                    modifier = Modifier.width(listSize.value.width - horizontalScreenPadding * 2),
                    onShareClick = onShareClick,
                )
            }
        }
    }
}

/**
 * The RowScope receiver is needed for weight(1f), which lets the column take the width the row has
 * left over.
 */
@Composable
fun RowScope.CardHeaderTitle(
    title: String,
    cardName: String,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
            .weight(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is upper-cased with Locale.ROOT, and its color switches on the light-theme
        // flag from LocalThemeState.
        Text(
            text = title.uppercase(Locale.ROOT),
            style = TextStyle(
                color = if (LocalThemeState.current.isLightTheme) titleTextColorLight else Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = appFontFamily,
                letterSpacing = 0.85.sp,
            ),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The card name is not upper-cased, unlike the title above it.
        Text(
            text = cardName,
            style = TextStyle(
                color = if (LocalThemeState.current.isLightTheme) titleTextColorLight else Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Black,
                fontFamily = appFontFamily,
                lineHeight = 26.sp,
            ),
        )
    }
}

/**
 * Displays the selected card screen.
 *
 * @param deck Currently selected [CardDeck]
 * @param card The [TappingCard] object from the selected deck
 */
@Composable
fun CardScreen(
    deck: CardDeck?,
    card: TappingCard?,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    source: ScreenViewSource?,
    navigateBackAction: () -> Unit,
    deckId: Int,
    favoritesOnly: Boolean,
    showWrapperCard: Boolean,
    showBottomBar: Boolean,
    onCardSelected: (TappingCard) -> Unit,
    onResume: () -> Unit = {},
    onDeckLoaded: (CardDeck) -> Unit,
    onUpgradeClick: () -> Unit,
    onCardFlipped: (Boolean) -> Unit,
    onShareClick: () -> Unit,
    onFavoriteToggled: (Boolean) -> Unit,
    logScreenViewAction: (ScreenViewSource?) -> Unit,
) {
    // CardScreen flow: resume logs the view and re-reports the deck; start preloads the images,
    // then lifts the card's alpha, which removes the wrapper; swipe and button flips both write
    // isFrontShown.
    val context = LocalContext.current
    val imageLoader = context.imageLoader
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // True while the front face is up. Both flip paths write it, and CardFlipper receives its
    // inverse as isFlipped.
    val isFrontShown = remember { mutableStateOf(true) }
    // The card stays hidden behind the wrapper until its images are reloaded
    val cardAlpha = remember { mutableFloatStateOf(if (!showWrapperCard) 1f else 0f) }
    // Set once the onStart preload finishes and never reset, so the reveal effect below can fire
    // at most once per composition.
    val imagesReloaded = remember { mutableStateOf(false) }
    // The wrapper is drawn only while this is false. With showWrapperCard off it is always true;
    // otherwise it turns true when alpha reaches exactly 1, either after the preload or on a tap.
    val isWrapperRevealed = remember {
        derivedStateOf { !showWrapperCard || cardAlpha.floatValue == 1f }
    }
    // Flipped on each resume to restart the effect below. hasLoggedView is saveable, so
    // onCardSelected runs once even across configuration changes.
    val resumeTrigger = rememberSaveable { mutableStateOf(false) }
    val hasLoggedView = rememberSaveable { mutableStateOf(false) }
    // Re-seeded from card.isFavorite whenever a different card object arrives. Toggles between
    // arrivals stay local until they are sent through onFavoriteToggled.
    val isFavorite = remember(card) { mutableStateOf(card?.isFavorite ?: false) }

    LifecycleEventListener(
        onResume = {
            onResume()
            resumeTrigger.value = !resumeTrigger.value
        },
    )

    // Runs on each resume and whenever deck or card changes. It logs a view and re-reports the
    // deck every time, but selects the card only the first time; nothing happens while either is
    // null.
    LaunchedEffect(resumeTrigger.value, deck, card) {
        if (deck != null && card != null) {
            logScreenViewAction(source)
            onDeckLoaded(deck)
            if (!hasLoggedView.value) {
                hasLoggedView.value = true
                onCardSelected(card)
            }
        }
    }

    // On each start, the wrapper, front and back load in that order, each awaiting the one before.
    // listOfNotNull drops any null URL.
    LifecycleEventListener(
        onStart = {
            scope.launch {
                listOfNotNull(deck?.wrapperImageUrl, card?.frontImageUrl, card?.backImageUrl).forEach { url ->
                    imageLoader.execute(ImageRequest.Builder(context).data(url).build())
                }
                // Reached after every request returns. Coil's execute gives an error result rather
                // than throwing on a failed load, so one bad URL does not block the reveal.
                imagesReloaded.value = true
            }
        },
    )

    // Lifting the alpha to 1 also makes isWrapperRevealed true, which removes the wrapper.
    LaunchedEffect(imagesReloaded.value) {
        if (showWrapperCard && imagesReloaded.value) {
            cardAlpha.floatValue = 1f
        }
    }

    // These painters use the same URLs preloaded above, so they can be served from the loader's
    // cache.
    val wrapperImage = rememberAsyncImagePainter(
        ImageRequest.Builder(context).data(deck?.wrapperImageUrl).crossfade(true).build()
    )
    val frontCardImage = rememberAsyncImagePainter(
        ImageRequest.Builder(context).data(card?.frontImageUrl).crossfade(true).build()
    )
    val backCardImage = rememberAsyncImagePainter(
        ImageRequest.Builder(context).data(card?.backImageUrl).crossfade(true).build()
    )
    val haptic = LocalHapticFeedback.current
    // The measured size of the scrolling column. CardFlipper gets its width, and its height
    // follows from the aspect ratio.
    val cardAreaSize = remember { mutableStateOf(DpSize.Zero) }
    val density = LocalDensity.current

    CardDeckScaffold(
        content = {
            with(sharedTransitionScope) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .onSizeChanged { size ->
                            cardAreaSize.value = with(density) { DpSize(size.width.toDp(), size.height.toDp()) }
                        },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The front stacks the wrapper above the card image until it is revealed. The
                    // back is passed as is, and CardFlipper turns it so it is not mirrored. The
                    // sharedBounds key matches the grid cell's.
                    CardFlipper(
                        back = {
                            Image(
                                painter = backCardImage,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Fit,
                            )
                        },
                        front = {
                            Box(modifier = Modifier.fillMaxSize()) {
                                Image(
                                    painter = frontCardImage,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .graphicsLayer { alpha = cardAlpha.floatValue },
                                    contentScale = ContentScale.Fit,
                                )
                                if (!isWrapperRevealed.value) {
                                    // Tapping the wrapper reveals the card at once, without
                                    // waiting for the preload.
                                    Image(
                                        painter = wrapperImage,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .clickable {
                                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                                cardAlpha.floatValue = 1f
                                            },
                                        contentScale = ContentScale.Fit,
                                    )
                                }
                            }
                        },
                        isFlipped = !isFrontShown.value,
                        modifier = Modifier
                            .sharedBounds(
                                sharedContentState = rememberSharedContentState(
                                    key = "card-${deck?.id}-deck-${card?.id}",
                                ),
                                animatedVisibilityScope = animatedContentScope,
                            )
                            .width(cardAreaSize.value.width)
                            .aspectRatio(0.71428573f),
                        onCardFlipped = { isBackSide ->
                            isFrontShown.value = !isBackSide
                            onCardFlipped(isBackSide)
                        },
                        logAnalyticsOnSwipeFlip = { logScreenViewAction(source) },
                        logAnalyticsOnZoomed = { logScreenViewAction(source) },
                    )
                    // The flip button and the favorite heart appear only when showBottomBar is
                    // true.
                    if (showBottomBar) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Flips by toggling isFrontShown and reports the new side. If the
                            // front is up, it becomes false and onCardFlipped receives true,
                            // meaning the back side.
                            FlipCardButton(
                                backgroundColor = MaterialTheme.colorScheme.primary,
                                onClick = {
                                    isFrontShown.value = !isFrontShown.value
                                    onCardFlipped(!isFrontShown.value)
                                },
                            )
                            // Flips the local favorite state first, then reports the new value, so
                            // the icon changes before the ViewModel responds.
                            IconButton(
                                onClick = {
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    isFavorite.value = !isFavorite.value
                                    onFavoriteToggled(isFavorite.value)
                                },
                            ) {
                                Icon(
                                    imageVector = if (isFavorite.value) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
                                    contentDescription = null,
                                )
                            }
                        }
                    }
                }
            }
        },
        topBarContent = {
            AsyncImage(
                model = deck?.headerImageUrl,
                contentDescription = null,
            )
        },
        navigateBackAction = navigateBackAction,
        showShareButton = false,
        onShareClick = onShareClick,
    )
}

/**
 * Binds the flip icon and label to CardActionButton.
 */
@Composable
fun FlipCardButton(
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    CardActionButton(
        icon = R.drawable.ic_flip_card,
        backgroundColor = backgroundColor,
        text = stringResource(R.string.card_deck_flip_card),
        onClick = onClick,
    )
}

/**
 * Turns the card around its vertical axis. The target angle changes on a swipe or when isFlipped
 * changes, and the animated angle decides which face is composed. Double taps and swipes also
 * report to the analytics callbacks.
 */
@Composable
fun CardFlipper(
    back: @Composable () -> Unit,
    front: @Composable () -> Unit,
    isFlipped: Boolean,
    modifier: Modifier,
    onCardFlipped: (Boolean) -> Unit,
    logAnalyticsOnSwipeFlip: () -> Unit,
    logAnalyticsOnZoomed: () -> Unit,
) {
    // Holds a copy of the animated angle outside composed, so the content below can pick a face.
    // The setter is remembered so the effect always calls the same lambda.
    val rotation = remember { mutableFloatStateOf(0f) }
    val onRotationChanged: (Float) -> Unit = remember { { value -> rotation.floatValue = value } }
    Box(
        modifier = modifier.composed {
            // The angle being animated toward. Swipes add to it without bound, while isFlipped
            // changes set it to 0 or 180.
            var targetRotation by remember { mutableFloatStateOf(0f) }
            val animatedRotation by animateFloatAsState(targetValue = targetRotation)
            // When the caller feeds a swipe result back as isFlipped, as CardScreen does, the
            // target is reset. A second swipe that reaches 360 reports the front, which resets the
            // target to 0, so the card animates back toward 0.
            LaunchedEffect(isFlipped) {
                targetRotation = if (isFlipped) 180f else 0f
            }
            // Copies each animation frame's angle out; at 95°, for example, the content switches
            // to the back.
            LaunchedEffect(animatedRotation) {
                onRotationChanged(animatedRotation)
            }
            graphicsLayer { rotationY = animatedRotation }
                .pointerInput(Unit) {
                    // A double tap is only reported; no zoom happens here.
                    detectTapGestures(onDoubleTap = { logAnalyticsOnZoomed() })
                }
                .pointerInput(Unit) {
                    // Any horizontal drag, in either direction and of any length, adds 180° when
                    // released. The side reported comes from the new target, so going from 0 to
                    // 180 reports true, the back.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            targetRotation += 180f
                            logAnalyticsOnSwipeFlip()
                            onCardFlipped(!isFrontSideVisible(targetRotation))
                        },
                        onHorizontalDrag = { change, _ -> change.consume() },
                    )
                }
        },
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
        ) {
            // The face is chosen from the animated angle, not the target, so it switches mid-turn
            // at 90°, when the card is edge-on.
            if (isFrontSideVisible(rotation.floatValue)) {
                front()
            } else {
                // Counter-rotates the back so it is not drawn mirrored
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer { rotationY = 180f },
                ) {
                    back()
                }
            }
        }
    }
}

/**
 * Binds the pick-for-me icon and label to CardActionButton.
 */
@Composable
fun PickForMeButton(
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    CardActionButton(
        icon = R.drawable.ic_pick_for_me,
        backgroundColor = backgroundColor,
        text = stringResource(R.string.card_deck_pick_for_me),
        onClick = onClick,
    )
}

@Composable
fun MessageSnackbar(
    modifier: Modifier,
    messageRes: Int,
) {
    // Kept with remember rather than rememberSaveable, so a dismissed message shows again after
    // the screen is recreated.
    val isVisible = remember { mutableStateOf(true) }
    if (isVisible.value) {
        Box(modifier = modifier.padding(horizontal = horizontalScreenPadding)) {
            // The container is transparent and the text white, so the message shows on whatever
            // lies behind it.
            Snackbar(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                shape = MaterialTheme.shapes.small,
                containerColor = Color.Transparent,
                contentColor = Color.White,
                actionContentColor = Color.White,
            ) {
                // Tapping the text hides the snackbar for the rest of this composition.
                Text(
                    text = stringResource(messageRes),
                    modifier = Modifier.clickable { isVisible.value = false },
                )
            }
        }
    }
}

@Composable
fun LinkedContentButton(
    card: TappingCard,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // clickable with Role.Button reports the row as a button to accessibility services. The border
    // is drawn outside the 12dp inner padding.
    Row(
        modifier = modifier
            .clickable(role = Role.Button) { onClick() }
            .border(1.dp, linkedContentBorderColor, RoundedCornerShape(10.dp))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon shows only for a non-blank URL. Color.Unspecified keeps the image's own colors
        // instead of tinting it.
        if (!card.linkedContentButtonIconUrl.isBlank()) {
            Icon(
                painter = rememberAsyncImagePainter(card.linkedContentButtonIconUrl),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .shadow(2.dp, CircleShape),
                tint = Color.Unspecified,
            )
        }
        // The text color switches with the light-theme flag.
        Text(
            text = card.linkedContentButtonText,
            style = TextStyle(
                color = if (LocalThemeState.current.isLightTheme) buttonTextColorLight else buttonTextColorDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.Black,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            ),
        )
    }
}

/**
 * Declares every named argument as a nullable string, so routes can omit any of them;
 * navArguments("deckId", "source") gives two such arguments. Ids are therefore read back as text.
 */
fun navArguments(vararg names: String): ArrayList<NamedNavArgument> {
    val arguments = ArrayList<NamedNavArgument>(names.size)
    for (name in names) {
        arguments.add(
            navArgument(name) {
                type = NavType.StringType
                nullable = true
            }
        )
    }
    return arguments
}

/**
 * Returns the Offset the state holds at the time of the call.
 */
fun currentColor(randomColor: MutableState<Offset>): Offset = randomColor.value

/**
 * Picks the source a screen reports. The ViewModel's confirmed source always wins; next comes this
 * entry's own source argument, but only when the current entry's source differs from the caller's.
 * Otherwise it returns null, and callers fall back to the caller's source.
 */
fun resolveScreenSource(
    navController: NavHostController,
    navBackStackEntry: NavBackStackEntry,
    source: ScreenViewSource?,
    cardDeckViewModel: CardDeckViewModel
): ScreenViewSource? {
    // Check if ViewModel already has a confirmed source
    cardDeckViewModel.screenSource?.let { return it }

    // The raw text of this entry's own source argument, unparsed.
    val sourceFromBackStackEntry = navBackStackEntry.arguments?.getString("source")

    // The current back-stack entry may not be navBackStackEntry. Its source is parsed separately
    // here.
    val currentSourceName = navController.currentBackStackEntry?.arguments?.getString("source")
    val sourceFromCurrentEntry = currentSourceName?.let {
        // An unknown name is logged and treated as null instead of ending the call.
        try {
            ScreenViewSource.valueOf(it)
        } catch (e: IllegalArgumentException) {
            Log.e("ScreenViewSource", "Invalid source: $it")
            null // Handle invalid source gracefully
        }
    }

    // For example, with DASHBOARD passed in, a current entry showing CHOOSE_CARD_SCREEN and an
    // argument of "CHOOSE_CARD_SCREEN", the result is CHOOSE_CARD_SCREEN. If the current entry
    // also showed DASHBOARD, the result would be null.
    return if (sourceFromCurrentEntry != source && sourceFromBackStackEntry != null) {
        ScreenViewSource.valueOf(sourceFromBackStackEntry)
    } else {
        null
    }
}

/**
 * The sign of the angle is ignored and full turns are removed. 0, 90, 271 and 450 count as front;
 * 91, 180 and 270 count as back.
 */
fun isFrontSideVisible(rotation: Float): Boolean {
    val normalizedRotation = abs(rotation) % 360
    return normalizedRotation <= 90f || normalizedRotation > 270f
}

/**
 * Both the choose-card route and the grid route open a card through this function, so canDrawCard
 * gates every card opened from either of them.
 */
fun navigateToCard(
    navController: NavController,
    cardDeckId: Int,
    cardId: Int,
    cardDeckViewModel: CardDeckViewModel,
    isFavorite: Boolean,
    source: ScreenViewSource,
) {
    // Only navigates when the deck request is valid
    if (cardDeckViewModel.canDrawCard(
            id = cardDeckId,
        )
    ) {
        // Dynamic URL to support parameterized route
        val encodedRoute =
            Uri
                .Builder()
                .path("card_screen")
                .appendPath(cardDeckId.toString())
                .appendPath(cardId.toString())
                .appendPath(isFavorite.toString())
                .appendQueryParameter("source", source.name)
                .build()
                .toString()

        // The built route matches the card_screen pattern; deck 12, card 3 and isFavorite true
        // give "card_screen/12/3/true?source=CHOOSE_CARD_SCREEN".
        navController.navigate(route = encodedRoute)
    }
}
