@file:OptIn(ExperimentalSharedTransitionApi::class)

package com.briroria.tappingsolution.screens.carddecks

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.briroria.tappingsolution.analytics.AnalyticsTracker
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.enums.CardDeckAnalyticsAction
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.screens.composables.LibraryTopBar
import com.briroria.tappingsolution.screens.composables.HorizontalCardRow
import com.briroria.tappingsolution.utils.orZero
import components.CardDeckActionDialog
import dimensions.screenHorizontalPadding

/**
 * Screen that displays all cards in a card deck.
 */
@Composable
fun CardDeckAllCardsScreen(
    cardDeckUiState: () -> CardDeckUiState,
    screenViewedSource: ScreenViewSource?,
    navigateBackAction: () -> Unit,
    navigateToCardAction: (String) -> Unit,
    onBackAction: () -> Unit = {},
    logAnalytics: (CardDeckAnalyticsAction) -> Unit = {},
    onShareAction: () -> Unit = {},
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope
) {
    // Track if screen has been resumed for analytics
    var hasResumed by rememberSaveable { mutableStateOf(false) }

    // Read once here and handed down so the dialog gets a Context without reading the composition
    // local itself.
    val context = LocalContext.current
    // This is null until a deck is present. It feeds both the analytics effect key and the list
    // content.
    val deck = cardDeckUiState().deck

    // Configure top bar
    LibraryTopBar(
        onBackClick = {
            onBackAction()
        }
    )

    // Record the screen and mark it resumed when it enters composition
    LaunchedEffect(Unit) {
        AnalyticsTracker.trackScreen(CurrentScreenEnum.SEE_ALL_CARDS_SCREEN)
        hasResumed = true
    }

    // Track analytics when screen is viewed
    LaunchedEffect(hasResumed, deck) {
        // LaunchedEffect reruns on each new (hasResumed, deck) pair and on each re-entry into
        // composition. So while hasResumed is true, a new deck instance logs the view again.
        // hasResumed is set when the screen enters composition, so the view is logged once it is shown.
        if (hasResumed && deck != null) {
            logAnalytics(CardDeckAnalyticsAction.ViewedAllCards(deck, screenViewedSource))
        }
    }

    // Main content layout using BaseScreen
    BaseScreen(
        header = {
            CardDeckAllCardsContent(
                cardDeckUiState = cardDeckUiState,
                deck = deck,
                logAnalytics = logAnalytics,
                context = context,
                onShareAction = onShareAction,
                sharedTransitionScope = sharedTransitionScope,
                animatedContentScope = animatedContentScope,
                navigateToCardAction = navigateToCardAction
            )
        },
        navigateBackAction = navigateBackAction,
        showTopBar = false
    )
}

@Composable
private fun CardDeckAllCardsContent(
    cardDeckUiState: () -> CardDeckUiState,
    deck: CardDeck?,
    logAnalytics: (CardDeckAnalyticsAction) -> Unit,
    context: Context,
    onShareAction: () -> Unit,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    navigateToCardAction: (String) -> Unit,
) {
    // Log the press and show the deck dialog while the state is pressed
    if (cardDeckUiState().isPressed) {
        // This runs in the composition body, not in an effect. It logs on every recomposition
        // while isPressed stays true, not once per press.
        deck?.let { deckToUse ->
            logAnalytics(CardDeckAnalyticsAction.SeeAllCardsPressed(deckToUse))
        }
        CardDeckActionDialog(cardDeckUiState(), context, onShareAction, "from_see_all_cards")
    }

    // Main scrollable content
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = {
            buildCardDeckItems(
                deck = deck,
                sharedTransitionScope = sharedTransitionScope,
                animatedContentScope = animatedContentScope,
                navigateToCardAction = navigateToCardAction
            )
        }
    )

    // Bottom-aligned overlay driven by the UI state
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 16.dp)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // The state lambda is read here, inside this scope. Changes to showShare or shareLabel
        // therefore recompose this overlay.
        if (cardDeckUiState().showShare) {
            SnackBarFreeDraw(Modifier.align(Alignment.BottomCenter), cardDeckUiState().shareLabel)
        }
    }
}

/**
 * Builds the scrollable items for the card deck view
 */
private fun LazyListScope.buildCardDeckItems(
    deck: CardDeck?,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    navigateToCardAction: (String) -> Unit
) {
    // Header section with deck info
    item {
        // With a null deck the header still renders, with a count of 0 and an empty title.
        CardDeckHeaderItem(deck = deck)
    }

    // Cards grid section displaying all cards in the deck
    item {
        // This item draws nothing while the deck is null.
        CardDeckCardsItems(
            deck = deck,
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = animatedContentScope,
            navigateToCardAction = navigateToCardAction
        )
    }

    // Add spacing at bottom
    item {
        Spacer(modifier = Modifier.fillMaxHeight(0.01f))
    }
}

/**
 * Renders the header section of the card deck screen
 */
@Composable
private fun CardDeckHeaderItem(deck: CardDeck?) {
    // Padding is applied outside the status bar inset, so the 16dp sits above the inset. zIndex
    // raises the header over siblings that share its parent.
    val modifier = Modifier
        .padding(top = 16.dp)
        .zIndex(1f)
        .statusBarsPadding()
    // This yields 0 when either the deck or its cardCount is null.
    val totalCards = (deck?.cardCount).orZero()

    // Display deck header with card count and description
    cardDeckTopIcon(
        deck = deck,
        totalCards = totalCards,
        title = deck?.seeAllDescription ?: "",
        modifier = modifier
    )
}

/**
 * Renders the grid of cards in the deck
 */
@Composable
private fun CardDeckCardsItems(
    deck: CardDeck?,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    navigateToCardAction: (String) -> Unit,
) {
    // Sort cards by their sort order
    deck?.let {
        // sortedWith returns a new list and is stable, so cards with equal sortOrder keep their
        // deck order. The grid shows two per row, e.g. 5 cards give rows of 2, 2 and 1.
        it.cards.sortedWith(CardSortOrderComparator()).let { sortedCards ->
            HorizontalCardRow(
                items = sortedCards,
                modifier = Modifier
                    .padding(horizontal = screenHorizontalPadding)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                itemsPerRow = 2,
                itemSpacing = 8.dp,
                itemContent = { modifier, tappingCard ->
                    CardDeckCardTile(
                        sharedTransitionScope = sharedTransitionScope,
                        animatedContentScope = animatedContentScope,
                        navigateToCardAction = navigateToCardAction,
                        modifier = modifier,
                        tappingCard = tappingCard
                    )
                }
            )
        }
    }
}

/**
 * Renders an individual card tile in the deck grid
 */
@Composable
private fun CardDeckCardTile(
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    navigateToCardAction: (String) -> Unit,
    modifier: Modifier,
    tappingCard: TappingCard
) {
    CardDeckCompactTile(
        tappingCard = tappingCard,
        modifier = with(sharedTransitionScope) {
            // Shared elements pair up by key. The card on the destination screen must use the same
            // string, e.g. id 42 gives "card-id-42", or no transition plays.
            modifier.sharedElement(
                rememberSharedContentState("card-id-" + tappingCard.id),
                animatedContentScope
            )
        },
        navigateToCardAction = navigateToCardAction
    )
}
