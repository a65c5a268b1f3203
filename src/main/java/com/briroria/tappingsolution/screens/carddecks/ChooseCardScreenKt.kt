/*
 * Builds the choose-card screen in Compose. ChooseCardScreen reads the deck and loading flag from
 * the cardDeckUiState lambda, owns the pager, scope and visibility flags, and hands them to
 * ChooseCardContent inside CardDeckScaffold. HandleLaunchedEffects centres the pager once cards
 * load, logs the viewed events and gives haptic feedback on page changes. Tapping a card in the
 * pager and pressing the draw button both pass through isCardUnlocked first, which blocks free
 * users with no cards left and routes them to onCardLocked. Only unlocked taps reach onCardClick
 * with a page index.
 */
package com.briroria.tappingsolution.screens.carddecks

import deck.analytics.ChooseCardLockedTapEvent
import deck.analytics.ChooseCardLockedTapScreenEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.screens.composables.LoadingIndicator
import com.briroria.tappingsolution.screens.composables.RememberLifeCycle as ScreenLifecycleObserver
import com.briroria.tappingsolution.screens.carddecks.CardDeckComposables.DeckHeader as CardDeckHeader
import deck.analytics.ChooseCardScreenViewedEvent
import deck.analytics.ChooseCardScreenViewedNoSourceEvent
import com.briroria.tappingsolution.utils.orZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Lays out the header, card pager and draw button in a vertically scrolling column, with the
 * remaining-cards banner drawn over its bottom edge; the pager and button stay hidden until
 * isLoading is false.
 */
@Composable
fun ChooseCardContent(
    deck: CardDeck?,
    cardCount: Int,
    isLoading: Boolean,
    pagerState: PagerState,
    cardWidth: Float,
    cards: List<TappingCard>,
    cardDeckUiState: () -> CardDeckUiState,
    logAnalytics: (Any) -> Unit,
    logMarketingEvent: (Any) -> Unit,
    onCardLocked: () -> Unit,
    onCardClick: (Int) -> Unit,
    drawJob: Job?,
    scope: CoroutineScope,
    onSeeAllCards: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // Local copy of the passed job, so the draw handler can cancel it and replace it with the
    // newly launched one.
    var currentDrawJob = drawJob
    Box(modifier = d0.c_2.o(d0.c_2.y(Modifier.padding(top = 16.dp)))) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null deck or a null description gives an empty description string.
            CardDeckHeader(deck, cardCount, deck?.description ?: "")
            Box(
                modifier = d0.u1_2.o(Modifier.fillMaxWidth()),
                contentAlignment = Alignment.TopCenter,
            ) {
                // The spinner and the faded-in pager share one box, so once loading ends the pager
                // takes the spinner's place over 1000 ms.
                if (isLoading) {
                    LoadingIndicator()
                }
                this@Column.AnimatedVisibility(
                    visible = !isLoading,
                    enter = fadeIn(animationSpec = tween(1000)),
                ) {
                    CardDeckComposables.DeckCardPage(
                        title = deck?.wrapperImageUrl.orEmpty(),
                        pagerState = pagerState,
                        pageSpacing = cardWidth,
                        navigateToCard = { page ->
                            if (isCardUnlocked(cardDeckUiState(), logAnalytics, deck, logMarketingEvent, onCardLocked)) {
                                // Opens the tapped page only after isCardUnlocked passes; a locked
                                // tap ends in onCardLocked instead.
                                onCardClick(page)
                            }
                        },
                    )
                }
            }
            Box(modifier = Modifier.padding(top = 24.dp, bottom = 12.dp).fillMaxSize()) {
                this@Column.AnimatedVisibility(
                    visible = !isLoading,
                    enter = fadeIn(animationSpec = tween(1000)),
                ) {
                    // The button draws the card on the pager's current page, after the same lock
                    // check the pager taps use.
                    DrawCardButton(
                        deck = deck,
                        cardCount = cardCount,
                        onDrawClick = {
                            if (isCardUnlocked(cardDeckUiState(), logAnalytics, deck, logMarketingEvent, onCardLocked)) {
                                // Only one draw may run at a time
                                currentDrawJob?.cancel()
                                currentDrawJob = scope.launch {
                                    // Animating to the current page settles any half-finished
                                    // swipe at zero offset, so the index handed to onCardClick is
                                    // the card fully in view.
                                    pagerState.animateScrollToPage(pagerState.currentPage)
                                    onCardClick(pagerState.currentPage)
                                }
                            }
                        },
                        onSeeAllCards = onSeeAllCards,
                    )
                }
            }
        }
        // Aligned to the bottom of the outer box, the banner overlays the scrolling column instead
        // of scrolling with it.
        if (cardDeckUiState().showCardsRemaining) {
            CardsRemainingBanner(
                cardDeckUiState().cardsRemaining,
                Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Reads the deck and loading flag from cardDeckUiState on each composition and wires the
 * callbacks; the locked path becomes onCardLocked followed by onShowPaywall.
 */
@Composable
fun ChooseCardScreen(
    cardDeckUiState: () -> CardDeckUiState,
    source: ScreenViewSource?,
    onCardClick: (Int) -> Unit,
    onScreenResumed: () -> Unit,
    onSeeAllCards: () -> Unit,
    onCardLocked: () -> Unit,
    onShowPaywall: () -> Unit,
    onShareClick: () -> Unit,
    onBackClick: () -> Unit,
    logAnalytics: (Any) -> Unit,
    logMarketingEvent: (Any) -> Unit,
) {
    val deck = cardDeckUiState().selectedCardDeck
    val isLoading = cardDeckUiState().cardDeckLoading
    // rememberSaveable keeps the flag across configuration changes; it turns true on resume, is
    // not reset here, and gates the viewed analytics event.
    var isScreenVisible by rememberSaveable { mutableStateOf(false) }
    val cardCount = deck?.cards?.size.orZero()
    val cards = (deck?.cards ?: emptyList()).toList()
    val scope = rememberCoroutineScope()
    // One pager page per card; the count lambda is read again by the pager, so the pager follows
    // the deck size.
    val pagerState = rememberPagerState(pageCount = { cardCount })
    val drawJob = remember { mutableStateOf<Job?>(null) }
    val configuration = LocalConfiguration.current
    val haptic = LocalHapticFeedback.current
    // Kept with plain remember, so the centring in HandleLaunchedEffects runs once each time this
    // composable enters the composition.
    var currentPageInitialized by remember { mutableStateOf(false) }

    // On every resume onScreenResumed runs before the flag flips, so the viewed event can fire
    // only after a resume.
    ScreenLifecycleObserver(
        onStart = {},
        onResume = {
            onScreenResumed()
            isScreenVisible = true
        },
    )

    HandleLaunchedEffects(
        isLoading,
        cardCount,
        isScreenVisible,
        pagerState,
        deck,
        currentPageInitialized,
        { currentPageInitialized = it },
        logAnalytics,
        logMarketingEvent,
        source,
        haptic,
    )

    // The share button shows only for a non-blank share deeplink; a null deeplink counts as blank.
    CardDeckScaffold(
        content = {
            ChooseCardContent(
                deck = deck,
                cardCount = cardCount,
                isLoading = isLoading,
                pagerState = pagerState,
                cardWidth = configuration.screenWidthDp.toFloat(),
                cards = cards,
                cardDeckUiState = cardDeckUiState,
                logAnalytics = logAnalytics,
                logMarketingEvent = logMarketingEvent,
                onCardLocked = {
                    onCardLocked()
                    onShowPaywall()
                },
                onCardClick = onCardClick,
                drawJob = drawJob.value,
                scope = scope,
                onSeeAllCards = onSeeAllCards,
            )
        },
        navigateBackAction = onBackClick,
        showShareButton = !(deck?.shareDeeplinkUrl ?: "").isBlank(),
        onShareClick = { onShareClick() },
    )
    // A locked card asked for the paywall: the upgrade dialog, hidden again as a resume hides it.
    if (cardDeckUiState().showUpgradeDialog) {
        app.composables.lambdas.showCardDeckUpgradeDialog(cardDeckUiState(), androidx.compose.ui.platform.LocalContext.current, onScreenResumed, "from_card_deck", androidx.compose.runtime.currentComposer, 3072)
    }
}

/**
 * Groups the screen's side effects; each LaunchedEffect restarts only when one of its keys
 * changes.
 */
@Composable
fun HandleLaunchedEffects(
    isLoading: Boolean,
    cardCount: Int,
    isScreenVisible: Boolean,
    pagerState: PagerState,
    deck: CardDeck?,
    currentPageInitialized: Boolean,
    updateCurrentPageInitialized: (Boolean) -> Unit,
    logAnalytics: (Any) -> Unit,
    logMarketingEvent: (Any) -> Unit,
    source: ScreenViewSource?,
    haptic: HapticFeedback,
) {
    LaunchedEffect(isLoading, cardCount) {
        // Example: 7 cards gives page 3 and 6 cards also gives page 3, so the user starts
        // mid-deck; the flag stops a later reload from moving the pager again.
        if (!isLoading && cardCount > 0 && !currentPageInitialized) {
            pagerState.scrollToPage(cardCount / 2)
            updateCurrentPageInitialized(true)
            if (deck != null) {
                // The no-source marketing event is logged together with the first centring, not on
                // every load.
                logMarketingEvent(ChooseCardScreenViewedNoSourceEvent(deck))
            }
        }
    }

    LaunchedEffect(isLoading, isScreenVisible, deck) {
        // Logged again each time loading, visibility or the deck changes while all three
        // conditions hold, with the source the screen was opened from.
        if (isScreenVisible && !isLoading && deck != null) {
            logAnalytics(ChooseCardScreenViewedEvent(deck, source))
        }
    }

    LaunchedEffect(pagerState.currentPage) {
        // Page changes before the flag is true, such as page 0 on first composition, give no
        // feedback.
        if (currentPageInitialized) {
            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
    }
}

/**
 * Returns false and reports the locked tap when the user has no cards left to draw.
 */
fun isCardUnlocked(
    uiState: CardDeckUiState,
    logAnalytics: (Any) -> Unit,
    deck: CardDeck?,
    logMarketingEvent: (Any) -> Unit,
    onCardLocked: () -> Unit,
): Boolean {
    // Premium users and users with unlimited cards pass even at zero remaining; any count other
    // than zero passes.
    if (uiState.cardsRemaining == 0 && !uiState.isPremiumUser && !uiState.hasUnlimitedCards) {
        // A null deck returns false before any event is logged or onCardLocked runs, so the tap is
        // blocked silently.
        logAnalytics(ChooseCardLockedTapEvent(deck ?: return false))
        logMarketingEvent(ChooseCardLockedTapScreenEvent(deck))
        onCardLocked()
        return false
    }
    return true
}
