/*
 * Shows a deck of tapping cards in a pager and lets the user pick one by tapping a card or by a
 * random "pick for me" spin, reporting analytics and marketing events along the way.
 * ChooseCardScreen reads state through the cardDeckUiState lambda, sizes the pager to the deck and
 * passes everything to HandleLaunchedEffects and to CardDeckContent inside CardDeckScaffold. Both
 * ways of picking first pass handleLockedLogic, which blocks free users on locked decks, and then
 * log CardSelected and hand a card id to onCardSelected. HandleLaunchedEffects moves the pager to
 * the middle card once loading ends, sets currentPageInitialized through PageInitializedCollector,
 * logs ScreenViewed after resume and loading, and gives haptic feedback on page changes only after
 * that initialization.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.i
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.x
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.analytics.CurrentScreenTracker
import com.briroria.tappingsolution.enums.CardDeckAnalyticsAction
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.screens.composables.LifecycleEventHandler
import com.briroria.tappingsolution.screens.composables.LoadingIndicator
import com.briroria.tappingsolution.screens.composables.animateScrollToPageWithDuration
import com.briroria.tappingsolution.screens.composables.hexToColor
import com.briroria.tappingsolution.utils.orFalse
import com.briroria.tappingsolution.utils.orZero
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import dialogs.CardDeckPromptDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import marketing.MarketingEvent
import res.Strings
import theme.appFontFamily
import theme.linkTextColor
import kotlin.random.Random

/**
 * Log tag for the lifecycle messages below; PageInitializedCollector writes the same literal text
 * as its own tag.
 */
private const val CHOOSE_CARD_SCREEN_TAG = "ChooseCardScreen"

/**
 * Entry composable: owns the pager, resume flag and initialization flag, and forwards all user
 * actions to the caller's callbacks.
 */
@Composable
fun ChooseCardScreen(
    cardDeckUiState: () -> CardDeckScreenData,
    sourceSection: ScreenViewSource?,
    onCardSelected: (Int) -> Unit = {},
    onScreenResumed: () -> Unit = {},
    onTextButtonClicked: () -> Unit = {},
    onDialogDismissed: () -> Unit = {},
    onGoPremiumClicked: () -> Unit = {},
    onShareClicked: () -> Unit = {},
    onBackClicked: () -> Unit = {},
    onCardDeckAnalytic: (CardDeckAnalyticsAction) -> Unit = {},
    logMarketingEvent: (MarketingEvent) -> Unit = {},
) {
    val cardDeck = cardDeckUiState().cardDeck
    val isLoading = cardDeckUiState().isLoading
    // Saveable, so it survives configuration changes; mutableStateOf ignores writes of an equal
    // value, so setting it to true again on later resumes does not restart the ScreenViewed
    // effect.
    var hasResumed by rememberSaveable { mutableStateOf(false) }
    // A null deck or null card list gives 0, which leaves the pager with no pages and makes the
    // first launched effect return early.
    val cardDeckSize = cardDeck?.cards?.size.orZero()
    // Both selection paths look cards up in this list by page index, so page N stands for
    // cardDeckShuffled[N].
    val cardDeckShuffled = (cardDeck?.cards ?: emptyList()).shuffled()
    val scope = rememberCoroutineScope()
    // The page-count lambda reads cardDeckSize; the pager starts at page 0 and
    // HandleLaunchedEffects later moves it to the middle.
    val pagerState = rememberPagerState(initialPage = 0) { cardDeckSize }
    // Passed to CardDeckContent as the first job that a "pick for me" tap may cancel.
    val pickForMeJob by remember { mutableStateOf<Job?>(null) }
    val configuration = LocalConfiguration.current
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current
    // Plain remember, not saveable; PageInitializedCollector sets it to true through the callback
    // below, and it gates both the middle-card scroll and the page-change haptics.
    var currentPageInitialized by remember { mutableStateOf(false) }

    // Each resume records the current screen, notifies the caller and sets hasResumed, which lets
    // the ScreenViewed effect fire once loading is done.
    LifecycleEventHandler(
        onCreate = {
            LogInstrumentation.d(CHOOSE_CARD_SCREEN_TAG, "onCreate")
        },
        onResume = {
            CurrentScreenTracker.setCurrentScreen(CurrentScreenEnum.CHOOSE_CARD_SCREEN)
            LogInstrumentation.d(CHOOSE_CARD_SCREEN_TAG, "onResume")
            onScreenResumed()
            hasResumed = true
        }
    )

    HandleLaunchedEffects(
        isLoading,
        cardDeckSize,
        hasResumed,
        pagerState,
        cardDeck,
        currentPageInitialized,
        { initialized -> currentPageInitialized = initialized },
        onCardDeckAnalytic,
        logMarketingEvent,
        sourceSection,
        haptic
    )

    CardDeckScaffold(
        content = {
            val screenWidth = remember { configuration.screenWidthDp.dp }
            if (cardDeckUiState().showPromptDialog) {
                // The literal "from_card_deck" is passed through to the dialog together with the
                // dismiss callback.
                CardDeckPromptDialog(cardDeckUiState(), context, onDialogDismissed, "from_card_deck")
            }
            CardDeckContent(
                cardDeck,
                cardDeckSize,
                isLoading,
                pagerState,
                screenWidth,
                cardDeckShuffled,
                cardDeckUiState,
                logMarketingEvent,
                onCardDeckAnalytic,
                onGoPremiumClicked,
                onCardSelected,
                pickForMeJob,
                scope,
                onTextButtonClicked
            )
        },
        onBackClicked = onBackClicked,
        shareVisible = cardDeck?.shareDeeplinkUrl.orEmpty().isNotBlank(),
        onShareClicked = { onShareClicked() }
    )
}

/**
 * Lays out the header, the card pager, the "pick for me" button and a text link in a scrolling
 * column, with an optional bottom banner drawn over it; the pager and buttons fade in once loading
 * ends.
 */
@Composable
fun CardDeckContent(
    cardDeck: CardDeck?,
    cardDeckSize: Int,
    isLoading: Boolean,
    pagerState: PagerState,
    cardWidth: Dp,
    cardDeckShuffled: List<TappingCard>,
    cardDeckUiState: () -> CardDeckScreenData,
    logMarketingEvent: (MarketingEvent) -> Unit,
    logAnalytics: (CardDeckAnalyticsAction) -> Unit,
    onGoPremiumClicked: () -> Unit,
    onCardSelected: (Int) -> Unit,
    pickForMeJob: Job?,
    scope: CoroutineScope,
    onTextButtonClicked: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // Holds the running "pick for me" job so a new pick cancels the previous one
    var jobToDismiss = pickForMeJob

    Box(
        modifier = Modifier
            .padding(top = 16.dp)
            .d()
            .c(),
        contentAlignment = Alignment.o()
    ) {
        Column(
            modifier = Modifier
                .f()
                .i(scrollState),
            verticalArrangement = Arrangement.i(),
            horizontalAlignment = Alignment.g()
        ) {
            // A null deck or null description gives an empty string, so the header still composes
            // while loading.
            CardDeckHeader(cardDeck, cardDeckSize, cardDeck?.description.orEmpty())

            Box(
                modifier = Modifier
                    .h()
                    .x(),
                contentAlignment = Alignment.m()
            ) {
                // The indicator and the pager share one Box: the indicator shows while loading,
                // then the pager fades in over 1000 ms.
                if (isLoading) {
                    LoadingIndicator()
                }
                this@Column.AnimatedVisibility(
                    visible = !isLoading,
                    enter = fadeIn(animationSpec = tween(durationMillis = 1000))
                ) {
                    // A tap on a card forwards its page number, with every callback, to
                    // selectCard.
                    CardDeckComposable(
                        cardDeck?.wrapperImageUrl,
                        pagerState,
                        cardWidth,
                        { page ->
                            selectCard(
                                cardDeck,
                                cardDeckShuffled,
                                pagerState,
                                cardDeckUiState,
                                logMarketingEvent,
                                logAnalytics,
                                onGoPremiumClicked,
                                onCardSelected,
                                page
                            )
                        },
                        Modifier
                    )
                }
            }

            Box(
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 12.dp)
                    .f(),
                contentAlignment = Alignment.o()
            ) {
                this@Column.AnimatedVisibility(
                    visible = !isLoading,
                    enter = fadeIn(animationSpec = tween(durationMillis = 1000))
                ) {
                    Column(
                        modifier = Modifier.f(),
                        verticalArrangement = Arrangement.g(),
                        horizontalAlignment = Alignment.g()
                    ) {
                        val deckColor = cardDeck?.deckColor
                        // Falls back to a default color when the deck has no hex color or is still
                        // null.
                        val buttonColor = if (deckColor != null) hexToColor(deckColor) else Color.f()
                        PickCardButton(buttonColor) {
                            // The returned job is stored so the next tap can cancel this spin;
                            // when the deck is null or locked, pickForMeAction hands back the job
                            // it was given.
                            jobToDismiss = pickForMeAction(
                                cardDeck,
                                cardDeckUiState(),
                                logMarketingEvent,
                                logAnalytics,
                                onGoPremiumClicked,
                                jobToDismiss,
                                scope,
                                cardDeckSize,
                                pagerState,
                                cardDeckShuffled,
                                onCardSelected
                            )
                        }

                        // The padding placed after clickable lies inside the clickable area, so
                        // the touch target is the text plus 8 dp on each side.
                        Text(
                            text = stringResource(Strings.chooseCardTextButton),
                            modifier = Modifier
                                .padding(top = 36.dp)
                                .clickable { onTextButtonClicked() }
                                .padding(8.dp),
                            style = TextStyle(
                                color = MaterialTheme.colors.linkTextColor,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(600),
                                fontFamily = appFontFamily(),
                                textAlign = TextAlign.a(),
                                lineHeight = 16.sp
                            )
                        )
                    }
                }
            }
        }

        // Declared after the Column, so the banner is drawn above it and pinned by its own
        // alignment in the outer Box.
        if (cardDeckUiState().showBottomBanner) {
            CardDeckBottomBanner(Modifier.align(Alignment.b()), cardDeckUiState().isUserFree)
        }
    }
}

/**
 * Returns true when the deck can be used. For a free user on a deck that is neither
 * unlocked nor free, logs the locked deck, calls [onGoPremiumClicked] and returns false.
 */
fun handleLockedLogic(
    cardDeckUiState: CardDeckScreenData,
    logMarketingEvent: (MarketingEvent) -> Unit,
    deck: CardDeck,
    logAnalytics: (CardDeckAnalyticsAction) -> Unit,
    onGoPremiumClicked: () -> Unit
): Boolean {
    // A null isUserFree counts as false, so the deck is usable; only a free user on a deck that is
    // neither unlocked nor free is blocked.
    if (cardDeckUiState.isUserFree.orFalse() && !cardDeckUiState.isDeckUnlocked && !cardDeckUiState.isFreeDeck) {
        logMarketingEvent(MarketingEvent.DeckLocked(deck))
        logAnalytics(CardDeckAnalyticsAction.DeckLocked(deck))
        onGoPremiumClicked()
        return false
    }
    return true
}

/**
 * Handles a manual tap: with a deck present, it applies the lock gate and logs the selection; it
 * then reports the tapped page's card id. With a null deck there is no gate and no logging, and
 * the id is still sent.
 */
fun selectCard(
    cardDeck: CardDeck?,
    cardDeckShuffled: List<TappingCard>,
    pagerState: PagerState,
    cardDeckUiState: () -> CardDeckScreenData,
    logMarketingEvent: (MarketingEvent) -> Unit,
    logAnalytics: (CardDeckAnalyticsAction) -> Unit,
    onGoPremiumClicked: () -> Unit,
    onCardSelected: (Int) -> Unit,
    page: Int
) {
    if (cardDeck != null) {
        val currentCard = cardDeckShuffled[pagerState.x()]
        // A locked deck returns here, so nothing is logged and onCardSelected is not called.
        if (!handleLockedLogic(cardDeckUiState(), logMarketingEvent, cardDeck, logAnalytics, onGoPremiumClicked)) {
            return
        }
        logAnalytics(
            CardDeckAnalyticsAction.CardSelected(
                cardDeck,
                currentCard,
                CardDeckAnalyticsAction.CardSelectionType.MANUAL_SELECTION,
                !cardDeckUiState().isFreeDeck
            )
        )
        logMarketingEvent(MarketingEvent.CardSelected(cardDeck, currentCard))
    }
    // Runs even when cardDeck is null; orZero turns a null id into 0.
    onCardSelected(cardDeckShuffled[page].id.orZero())
}

/**
 * Starts a coroutine that spins the pager to a random page and selects that card, returning the
 * new job; a null or locked deck leaves things as they are and returns the job passed in.
 */
fun pickForMeAction(
    cardDeck: CardDeck?,
    cardDeckUiState: CardDeckScreenData,
    logMarketingEvent: (MarketingEvent) -> Unit,
    logAnalytics: (CardDeckAnalyticsAction) -> Unit,
    onGoPremiumClicked: () -> Unit,
    jobToDismiss: Job?,
    scope: CoroutineScope,
    cardDeckSize: Int,
    pagerState: PagerState,
    cardDeckShuffled: List<TappingCard>,
    selectCard: (Int) -> Unit
): Job? {
    if (cardDeck != null && handleLockedLogic(cardDeckUiState, logMarketingEvent, cardDeck, logAnalytics, onGoPremiumClicked)) {
        // Cancels the previous spin so two animations do not drive the pager at the same time.
        jobToDismiss?.cancel()
        return scope.launch {
            // nextInt(n) gives a value in 0 until n; with 10 cards, the page is 0 through 9.
            val randomPage = Random.nextInt(cardDeckSize)
            // The logging and selection below run only after this call returns, so the chosen card
            // is reported once the spin ends.
            pagerState.animateScrollToPageWithDuration(randomPage, durationMillis = 1200)
            val cardToShow = cardDeckShuffled[randomPage]
            logAnalytics(
                CardDeckAnalyticsAction.CardSelected(
                    cardDeck,
                    cardToShow,
                    CardDeckAnalyticsAction.CardSelectionType.PICK_FOR_ME,
                    !cardDeckUiState.isFreeDeck
                )
            )
            logMarketingEvent(MarketingEvent.CardSelected(cardDeck, cardToShow))
            selectCard(cardToShow.id)
        }
    }
    // Reached for a null deck or when handleLockedLogic blocks the user.
    return jobToDismiss
}

/**
 * Holds the screen's three side effects: the first positioning of the pager, ScreenViewed logging,
 * and haptics on page change.
 */
@Composable
fun HandleLaunchedEffects(
    isLoading: Boolean,
    cardDeckSize: Int,
    hasResumed: Boolean,
    pagerState: PagerState,
    selectedCardDeck: CardDeck?,
    currentPageInitialized: Boolean,
    updateCurrentPageInitialized: (Boolean) -> Unit,
    logAnalytics: (CardDeckAnalyticsAction) -> Unit,
    logMarketingEvent: (MarketingEvent) -> Unit,
    screenViewedSource: ScreenViewSource?,
    haptic: HapticFeedback,
) {
    // Keyed on loading and size, so it runs again when loading finishes or the deck size changes.
    LaunchedEffect(isLoading, cardDeckSize) {
        // Skips while loading, after the pager is initialized, or for an empty deck.
        if (isLoading || currentPageInitialized || cardDeckSize <= 0) {
            return@LaunchedEffect
        }
        // DeckViewed is logged once per run that gets past the guard, before the pager moves.
        selectedCardDeck?.let { deck ->
            logMarketingEvent(MarketingEvent.DeckViewed(deck))
        }
        delay(100)
        withContext(Dispatchers.Main) {
            // Start on the middle card, then report once the pager has come to rest
            pagerState.scrollToPage(cardDeckSize / 2)
            delay(100)
            // Emits each change of pagerState.b(); PageInitializedCollector calls the update
            // callback with true at the first false value, which flips currentPageInitialized in
            // ChooseCardScreen.
            snapshotFlow { pagerState.b() }
                .takeWhile { !currentPageInitialized }
                .collect(PageInitializedCollector(currentPageInitialized, updateCurrentPageInitialized))
        }
    }

    // Logs ScreenViewed only once the screen has resumed and loading is done; it runs again if the
    // deck instance changes.
    LaunchedEffect(isLoading, hasResumed, selectedCardDeck) {
        if (hasResumed && !isLoading) {
            selectedCardDeck?.let { deck ->
                logAnalytics(CardDeckAnalyticsAction.ScreenViewed(deck, screenViewedSource))
            }
        }
    }

    // Re-runs whenever pagerState.x() changes; haptics fire only after initialization, so the
    // scroll to the middle card does not trigger them.
    LaunchedEffect(pagerState.x()) {
        if (currentPageInitialized) {
            haptic.performHapticFeedback(HapticFeedbackType.f())
        }
    }
}
