/*
 * Hosts a card deck flow of three destinations (choose card, card detail and see all cards) in one
 * NavHost inside a SharedTransitionLayout, starting on card detail when a card id is given and on
 * choose card otherwise. Screens move forward through helpers that first ask CardDeckViewModel
 * whether the deck can be accessed, then encode deck id, card id, a wrapped flag and a
 * ScreenViewSource into route arguments typed by navArguments. Going back stores the left screen's
 * source in the view model before popping, and hands control to the caller's back action once
 * nothing is left to pop. A single remembered boolean, shared by every destination, stops a second
 * share from starting until the share callback sets it back to true.
 */
package com.briroria.tappingsolution.screens.carddecks

import android.content.Context
import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.briroria.tappingsolution.analytics.BrazeManager
import com.briroria.tappingsolution.enums.CardDeckAnalyticsAction
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.utils.ShareUtils
import com.briroria.tappingsolution.utils.orFalse
import com.briroria.tappingsolution.utils.orZero
import resources.AppStrings

/**
 * Argument keys used both when declaring each destination's arguments in navArguments and when
 * reading them back from a back stack entry's Bundle, so a renamed key must stay in step with both
 * places.
 */
private const val ARG_DECK_ID = "deckId"
private const val ARG_CARD_ID = "cardId"
private const val ARG_CARD_WRAPPED = "cardWrapped"
private const val ARG_SOURCE = "source"

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun CardDeckNavigation(
    deckId: Int,
    cardId: Int?,
    source: ScreenViewSource?,
    cardDeckViewModel: CardDeckViewModel,
    cardDeckUiState: () -> CardDeckUiState,
    hideUpgradeDialog: () -> Unit,
    showUpgradeDialog: () -> Unit,
    navigateBackAction: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered once for the whole flow and passed to all three destinations; true means a share
    // may start, and shareDeck and shareCard set it to false while a share is in progress.
    val showShareDialog = remember { mutableStateOf(true) }

    // Start on the card detail when a card is given, otherwise on the choose card screen
    val route = if (cardId == null) {
        CardDeckRoutes.ChooseCard.route(deckId, source)
    } else {
        // A card opened directly from the caller always starts unwrapped (false), unlike a card
        // picked on the choose card screen.
        CardDeckRoutes.CardDetail.route(deckId, cardId, false, source)
    }

    val navController = rememberNavController()
    // The SharedTransitionLayout's scope is passed on as `this` so that the card detail and
    // see-all screens can run shared element transitions between each other.
    SharedTransitionLayout {
        CardDeckSharedTransitionLayout(
            navController,
            route,
            cardDeckViewModel,
            cardDeckUiState,
            deckId,
            hideUpgradeDialog,
            showUpgradeDialog,
            context,
            navigateBackAction,
            showShareDialog,
            this
        )
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun CardDeckSharedTransitionLayout(
    navController: NavHostController,
    route: String,
    model: CardDeckViewModel,
    getUiState: () -> CardDeckUiState,
    deckId: Int,
    onHideUpgrade: () -> Unit,
    onShowUpgrade: () -> Unit,
    context: Context,
    onBack: () -> Unit,
    showShareDialog: MutableState<Boolean>,
    sharedTransitionScope: SharedTransitionScope,
) {
    // startDestination is the concrete route string computed by the caller, so its argument
    // values, including source, become the start entry's arguments.
    NavHost(
        navController = navController,
        startDestination = route,
        builder = { buildCardDeckNavGraph(this, navController, model, getUiState, deckId, onHideUpgrade, onShowUpgrade, context, onBack, showShareDialog, sharedTransitionScope) }
    )
}

@OptIn(ExperimentalSharedTransitionApi::class)
private fun buildCardDeckNavGraph(
    builder: NavGraphBuilder,
    navController: NavHostController,
    model: CardDeckViewModel,
    getUiState: () -> CardDeckUiState,
    deckId: Int,
    onHideUpgrade: () -> Unit,
    onShowUpgrade: () -> Unit,
    context: Context,
    onBack: () -> Unit,
    showShareDialog: MutableState<Boolean>,
    sharedTransitionScope: SharedTransitionScope,
) {
    // Inside each composable block, `this` is the destination's AnimatedContentScope, which is
    // passed on to the content functions as their scope parameter.
    with(builder) {
        composable(
            route = CardDeckRoutes.ChooseCard.pattern,
            arguments = navArguments(ARG_DECK_ID, ARG_SOURCE)
        ) { backStackEntry ->
            ChooseCardScreenContent(
                navController, model, getUiState, deckId, onHideUpgrade,
                onShowUpgrade, context, onBack, showShareDialog, this, backStackEntry
            )
        }
        composable(
            route = CardDeckRoutes.CardDetail.pattern,
            arguments = navArguments(ARG_DECK_ID, ARG_CARD_ID, ARG_CARD_WRAPPED, ARG_SOURCE)
        ) { backStackEntry ->
            CardDetailContent(
                getUiState, model, navController, sharedTransitionScope, onBack, onHideUpgrade,
                context, showShareDialog, this, backStackEntry
            )
        }
        composable(
            route = CardDeckRoutes.SeeAll.pattern,
            arguments = navArguments(ARG_DECK_ID, ARG_SOURCE)
        ) { backStackEntry ->
            SeeAllCardsContent(
                navController, model, getUiState, onBack, deckId,
                onHideUpgrade, sharedTransitionScope, this, backStackEntry
            )
        }
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun ChooseCardScreenContent(
    navController: NavHostController,
    model: CardDeckViewModel,
    getUiState: () -> CardDeckUiState,
    deckId: Int,
    onHideUpgrade: () -> Unit,
    onShowUpgrade: () -> Unit,
    context: Context,
    onBack: () -> Unit,
    showShareDialog: MutableState<Boolean>,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // May be null, for example when this entry's own source already names the choose card screen;
    // see resolveScreenViewSource.
    val source = resolveScreenViewSource(
        navController,
        backStackEntry,
        ScreenViewSource.CHOOSE_CARD_SCREEN,
        model,
    )
    ChooseCardScreen(
        getUiState = getUiState,
        source = source,
        onCardSelected = { cardIndex ->
            navigateToChooseCardWithIndex(
                navController = navController,
                deckId = deckId,
                model = model,
                cardId = cardIndex,
            )
        },
        onHideUpgradeFromUpgrade = model::hideUpgradeDialogFromUpgrade,
        onSeeAllSelected = {
            navigateToSeeAllCards(
                navController = navController,
                deckId = deckId,
                model = model,
            )
        },
        onHideUpgrade = onHideUpgrade,
        onShowUpgrade = { onShowUpgrade() },
        onShare = {
            shareDeck(
                getUiState = { getUiState() },
                showShareDialog = showShareDialog,
                model = model,
                context = context,
            )
        },
        onBack = onBack,
        onCardDeckAction = model::logAnalyticsEvent,
        onDeckAction = { action ->
            model.trackMarketingAction(action)
        }
    )
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun CardDetailContent(
    getUiState: () -> CardDeckUiState,
    model: CardDeckViewModel,
    navController: NavHostController,
    screenOwner: SharedTransitionScope,
    onBack: () -> Unit,
    onHideUpgrade: () -> Unit,
    context: Context,
    showShareDialog: MutableState<Boolean>,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Bundle.getInt and getBoolean return 0 and false for absent keys, so deckId is null only when
    // the entry has no arguments at all, and in that case nothing is drawn.
    val deckId = backStackEntry.arguments?.getInt(ARG_DECK_ID)
    val cardId = backStackEntry.arguments?.getInt(ARG_CARD_ID).orZero()
    val cardWrapped = backStackEntry.arguments?.getBoolean(ARG_CARD_WRAPPED).orFalse()
    // The card is found by id in the current deck; if either the deck or a matching card is
    // missing, card is null, and sharing and the favorite toggle do nothing.
    val deck = getUiState().deck
    val card = deck?.cards?.firstOrNull { it.id == cardId }

    if (deckId != null) {
        // The deck and the plan values (cardsLimit, isFree, isPremium) are read through getUiState
        // when this content composes, not held from an earlier state.
        CardScreen(
            deck = getUiState().deck,
            card = card,
            screenOwner = screenOwner,
            scope = scope,
            source = resolveScreenViewSource(navController, backStackEntry, ScreenViewSource.CARD_SCREEN, model),
            onBack = { onCardDetailBack(navController, onBack, model) },
            cardsLimit = getUiState().cardsLimit,
            isFree = getUiState().isFree,
            isPreview = false,
            cardWrapped = cardWrapped,
            isPremium = getUiState().isPremium,
            onCardViewed = model::addCardView,
            isCardAvailable = { _ -> model.canAccessCards() },
            onHideUpgrade = onHideUpgrade,
            canHandleDeeplink = model::canHandleDeeplink,
            onShare = {
                shareCard(
                    getUiState = { getUiState() },
                    card = card,
                    model = model,
                    context = context,
                    showShareDialog = showShareDialog,
                )
            },
            onCardWrapChanged = { isChecked ->
                onCardWrapChanged(
                    isChecked = isChecked,
                    card = card,
                    model = model,
                )
            },
            onAnalytics = model::logAnalyticsEvent
        )
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun SeeAllCardsContent(
    navController: NavHostController,
    model: CardDeckViewModel,
    getUiState: () -> CardDeckUiState,
    onBack: () -> Unit,
    deckId: Int,
    onHideUpgrade: () -> Unit,
    sharedTransitionScope: SharedTransitionScope,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val source = resolveScreenViewSource(
        navController,
        backStackEntry,
        ScreenViewSource.SEE_ALL_CARDS,
        model,
    )
    CardDeckAllCardsScreen(
        getUiState = getUiState,
        source = source,
        onBack = { onSeeAllBack(navController, onBack, model) },
        onCardSelected = { cardId ->
            navigateToSeeAllCard(navController, deckId, cardId, model)
        },
        onHideUpgrade = model::hideUpgradeDialogFromUpgrade,
        onCardDeckAction = model::logAnalyticsEvent,
        onShowUpgrade = onHideUpgrade,
        scope = sharedTransitionScope,
        animatedContentScope = scope
    )
}

/**
 * Does nothing when the view model denies access to the deck; otherwise the see-all entry records
 * the choose card screen as its source.
 */
private fun navigateToSeeAllCards(
    navController: NavController,
    deckId: Int,
    model: CardDeckViewModel,
) {
    if (!model.canAccessDeckById(deckId = deckId)) return
    navController.navigate(CardDeckRoutes.SeeAll.route(deckId, ScreenViewSource.CHOOSE_CARD_SCREEN))
}

private fun navigateToCardDetail(
    navController: NavController,
    deckId: Int,
    cardId: Int,
    model: CardDeckViewModel,
    cardWrapped: Boolean,
    source: ScreenViewSource,
) {
    // Same access check as navigateToSeeAllCards; a denied deck leaves the back stack unchanged.
    if (!model.canAccessDeckById(deckId = deckId)) return
    navController.navigate(CardDeckRoutes.CardDetail.route(deckId, cardId, cardWrapped, source))
}

/**
 * The source is stored before popping so that the screen revealed underneath picks it up through
 * the first check in resolveScreenViewSource; popBackStack returns false when nothing was popped,
 * and onBack then leaves the whole flow.
 */
private fun navigateBackOrElse(
    navController: NavHostController,
    onBack: () -> Unit,
    model: CardDeckViewModel,
    source: ScreenViewSource
) {
    model.setScreenViewSource(source)
    if (!navController.popBackStack()) {
        onBack()
    }
}

/**
 * A checked state adds the card to favorites and an unchecked state removes it; a null card or id
 * is ignored.
 */
private fun onCardWrapChanged(
    isChecked: Boolean,
    card: TappingCard?,
    model: CardDeckViewModel,
) {
    updateCardSelection(
        isChecked = isChecked,
        card = card,
        model = model,
    )
}

private fun updateCardSelection(
    isChecked: Boolean,
    card: TappingCard?,
    model: CardDeckViewModel,
) {
    if (isChecked) {
        card?.id?.let { model.addCardFavorite(it) }
    } else {
        card?.id?.let { model.removeCardFavorite(it) }
    }
}

private fun isShareDialogVisible(showShareDialog: MutableState<Boolean>): Boolean = showShareDialog.value

private fun setShareDialogVisible(
    showShareDialog: MutableState<Boolean>,
    value: Boolean,
) {
    showShareDialog.value = value
}

/**
 * The flag works as a one-shot latch: a tap while it is false is ignored, so repeated taps cannot
 * open several shares before the share callback sets it back to true.
 */
private fun shareDeck(
    getUiState: () -> CardDeckUiState,
    showShareDialog: MutableState<Boolean>,
    model: CardDeckViewModel,
    context: Context,
) {
    if (isShareDialogVisible(showShareDialog)) {
        setShareDialogVisible(showShareDialog, false)
        getUiState().deck?.let { currentDeck ->
            model.logAnalyticsEvent(CardDeckAnalyticsAction.DeckShared(currentDeck))

            // The share is logged in the view model's analytics and on BrazeManager, and flushed,
            // before ShareUtils.share is called.
            BrazeManager.instance.logShare(true)
            BrazeManager.instance.flush()

            ShareUtils.share(
                context = context,
                title = context.getString(AppStrings.shareDeckTitle, currentDeck.name),
                message = currentDeck.shareDeeplinkUrl,
                imageUrl = currentDeck.shareImageUrl
            ) {
                showShareDialog(showShareDialog)
            }
        }
    }
}

private fun shareCard(
    getUiState: () -> CardDeckUiState,
    card: TappingCard?,
    model: CardDeckViewModel,
    context: Context,
    showShareDialog: MutableState<Boolean>,
) {
    val deck = getUiState().deck
    // Both a deck and a card are required before the flag is touched, so a missing card leaves the
    // flag unchanged.
    if (deck != null && card != null) {
        if (isShareDialogVisible(showShareDialog)) {
            setShareDialogVisible(showShareDialog, false)
            model.logAnalyticsEvent(CardDeckAnalyticsAction.CardShared(deck, card))

            BrazeManager.instance.logShare(true)
            BrazeManager.instance.flush()

            ShareUtils.share(
                context = context,
                title = card.title,
                message = card.shareDeeplinkUrl,
                imageUrl = card.shareImageUrl
            ) {
                showCardShareDialog(showShareDialog)
            }
        }
    }
}

/**
 * This and showCardShareDialog are the callbacks given to ShareUtils.share; they re-arm the latch
 * used by shareDeck and shareCard.
 */
private fun showShareDialog(showShareDialog: MutableState<Boolean>) {
    showShareDialog.value = true
}

private fun showCardShareDialog(showShareDialog: MutableState<Boolean>) {
    showShareDialog.value = true
}

/**
 * Records SEE_ALL_CARDS as the source for whichever screen appears after going back.
 */
private fun onSeeAllBack(
    navController: NavHostController,
    onBack: () -> Unit,
    model: CardDeckViewModel,
) {
    navigateBackOrElse(navController, onBack, model, ScreenViewSource.SEE_ALL_CARDS)
}

private fun navigateToSeeAllCard(
    navController: NavController,
    deckId: Int,
    cardId: Int,
    model: CardDeckViewModel,
) {
    // Cards opened from the full list always open unwrapped (false) and carry SEE_ALL_CARDS as
    // their source.
    navigateToCardDetail(navController, deckId, cardId, model, false, ScreenViewSource.SEE_ALL_CARDS)
}

/**
 * Records CARD_SCREEN as the source for the screen shown after leaving card detail.
 */
private fun onCardDetailBack(
    navController: NavHostController,
    onBack: () -> Unit,
    model: CardDeckViewModel,
) {
    navigateBackOrElse(navController, onBack, model, ScreenViewSource.CARD_SCREEN)
}

/**
 * Returns null when there is no current entry, no source argument, or a string that is not a
 * ScreenViewSource name; Enum.valueOf throws IllegalArgumentException in that last case, which is
 * logged here.
 */
private fun getCurrentBackStackSource(navController: NavHostController): ScreenViewSource? {
    val sourceValue = navController.currentBackStackEntry?.arguments?.getString(ARG_SOURCE) ?: return null
    return try {
        ScreenViewSource.valueOf(sourceValue)
    } catch (e: IllegalArgumentException) {
        Log.e("ScreenViewSource", "Invalid source: $sourceValue")
        null
    }
}

/**
 * Works out which screen led to this one, in order: the view model's stored source, then null if
 * the current entry's source equals this screen's own source, then the source argument of this
 * entry.
 */
private fun resolveScreenViewSource(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    screenSource: ScreenViewSource,
    model: CardDeckViewModel,
): ScreenViewSource? {
    // A source kept by the view model wins over the route argument
    model.getScreenViewSource()?.let { return it }
    val sourceValue = backStackEntry.arguments?.getString(ARG_SOURCE)
    // This compares the navController's current entry, not backStackEntry, with screenSource.
    // Example: a see-all entry opened from choose card carries CHOOSE_CARD_SCREEN, which differs
    // from SEE_ALL_CARDS, so CHOOSE_CARD_SCREEN is returned.
    if (getCurrentBackStackSource(navController) == screenSource) {
        return null
    }
    return sourceValue?.let { ScreenViewSource.valueOf(it) }
}

private fun navigateToChooseCardWithIndex(
    navController: NavController,
    deckId: Int,
    model: CardDeckViewModel,
    cardId: Int,
) {
    // A card picked on the choose card screen opens with cardWrapped true and CHOOSE_CARD_SCREEN
    // as its source.
    navigateToCardDetail(navController, deckId, cardId, model, true, ScreenViewSource.CHOOSE_CARD_SCREEN)
}

/**
 * Types each named argument by its key: deck and card ids as Int, the wrapped flag as Boolean and
 * any other name as String. For example, navArguments(ARG_DECK_ID, ARG_SOURCE) gives deckId as
 * IntType and source as StringType.
 */
private fun navArguments(vararg names: String): List<NamedNavArgument> {
    return names.map { name ->
        navArgument(name) {
            when (name) {
                ARG_DECK_ID, ARG_CARD_ID -> type = NavType.IntType
                ARG_CARD_WRAPPED -> type = NavType.BoolType
                else -> type = NavType.StringType
            }
        }
    }
}
