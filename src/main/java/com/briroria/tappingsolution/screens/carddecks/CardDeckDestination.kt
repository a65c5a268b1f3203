/*
 * Renders the card screen for a navigation back stack entry. It reads deckId, cardId and
 * cardWrapped from the entry's arguments and looks up the card by id in the deck that getDeck
 * supplies. When deckId is present, it hands the deck, the card, state flags and callbacks bound
 * to the view model, controller and context to CardDeckScreens.cardScreen. getDeck is invoked
 * again for each value it supplies, so each value comes from the CardDeckUiState current at that
 * read. Without deckId, only an empty Y/q(false) pair is emitted.
 */
package com.briroria.tappingsolution.screens.carddecks

import android.content.Context
import android.os.BaseBundle

import androidx.compose.runtime.x1_2

import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.utils.NumberUtils

import lambdas.Lambda4
import navhost.BackStackEntry
import navhost.HostController

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * getDeck must return a CardDeckUiState, or the casts in invoke throw.
 */
class CardDeckDestination(
    @JvmField val getDeck: Function0<*>,
    @JvmField val navigator: CardDeckViewModel,
    @JvmField val navController: HostController,
    @JvmField val transitions: androidx.compose.animation.c1_2,
    @JvmField val onBack: Function0<*>,
    @JvmField val onClose: Function0<*>,
    @JvmField val context: Context,
    @JvmField val wrappedState: androidx.compose.runtime.b1_2<*>
) : Lambda4 {

    /**
     * first is the animation scope, second the back stack entry, third the composer, and fourth
     * the changed flags that are shifted into cardScreen's flags.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        val scope = first as androidx.compose.animation.h_2
        val backStackEntry = second as BackStackEntry
        val composer = third as androidx.compose.runtime.j_2
        val changed = fourth as Int
        val holder = backStackEntry.argumentsHolder
        val bundle: BaseBundle? = holder.arguments()
        var card: TappingCard? = null
        var found: Any? = null
        // deckId is null only when the arguments bundle is null. BaseBundle.getInt returns 0 for a
        // missing key, so a bundle without deckId still takes the render branch.
        val deckId: Int? = if (bundle != null) bundle.getInt("deckId") else null
        val cardBundle: BaseBundle? = holder.arguments()
        val cardId = NumberUtils.orZero(if (cardBundle != null) cardBundle.getInt("cardId") else null)
        val wrappedBundle: BaseBundle? = holder.arguments()
        // The fallback to true applies only when there is no bundle; a bundle without cardWrapped
        // yields false from getBoolean.
        val wrapped: Boolean? = if (wrappedBundle != null) wrappedBundle.getBoolean("cardWrapped") else null
        val cardWrapped = if (wrapped != null) wrapped else true
        val deckSupplier = getDeck
        // card stays null when the deck, its card list or a card whose id equals cardId is
        // missing. The first match wins, and the screen still renders with a null card.
        val currentDeck: CardDeck? = (deckSupplier.invoke() as CardDeckUiState).deck
        if (currentDeck != null) {
            val cards: List<TappingCard>? = currentDeck.cards
            if (cards != null) {
                for (candidate in cards) {
                    if (candidate.id == cardId) {
                        found = candidate
                        break
                    }
                }
                card = found as TappingCard?
            }
        }
        if (deckId != null) {
            val composerImpl = composer as androidx.compose.runtime.e0_2
            composerImpl.Y(-1103997277)
            val deck = (deckSupplier.invoke() as CardDeckUiState).deck
            val viewModel = navigator
            // The addCardView and logAnalyticsEvent references are rebuilt when i flags viewModel
            // or M returns i_2.a.
            val addChanged = composerImpl.i(viewModel)
            var addCardViewRef = composerImpl.M()
            val empty = androidx.compose.runtime.i_2.a
            if (addChanged || addCardViewRef === empty) {
                addCardViewRef = viewModel::addCardView
                composerImpl.j0(addCardViewRef)
            }
            val logChanged = composerImpl.i(viewModel)
            var logEventRef = composerImpl.M()
            if (logChanged || logEventRef === empty) {
                logEventRef = viewModel::logAnalyticsEvent
                composerImpl.j0(logEventRef)
            }
            val isLocked = (deckSupplier.invoke() as CardDeckUiState).isLocked
            val isFavorite = (deckSupplier.invoke() as CardDeckUiState).isFavorite
            val currentIndex = (deckSupplier.invoke() as CardDeckUiState).currentIndex
            val deeplinkChanged = composerImpl.i(viewModel)
            var deeplinkRef = composerImpl.M()
            if (deeplinkChanged || deeplinkRef === empty) {
                deeplinkRef = viewModel::canHandleDeeplink
                composerImpl.j0(deeplinkRef)
            }
            val source = ScreenViewSource.CARD_SCREEN
            val controller = navController
            // The screen source is resolved from the controller and the entry, with CARD_SCREEN
            // passed as the source value.
            val screenSource = CardDeckScreens.resolveScreenViewSource(controller, backStackEntry, source, viewModel)
            val controllerChanged = composerImpl.i(controller)
            val back = onBack
            // Unlike ||, or evaluates all three comparisons every time, so g and i are called for
            // every input.
            val backChanged = controllerChanged or composerImpl.g(back) or composerImpl.i(viewModel)
            var onNavigateBack = composerImpl.M()
            if (backChanged || onNavigateBack === empty) {
                onNavigateBack = NavigationLambdas(controller, back, viewModel, 1)
                composerImpl.j0(onNavigateBack)
            }
            val navigateBack = onNavigateBack as Function0<*>
            val addCardView = addCardViewRef as Function1<*, *>
            val vmChanged = composerImpl.i(viewModel)
            var onViewModelEvent = composerImpl.M()
            if (vmChanged || onViewModelEvent === empty) {
                onViewModelEvent = ViewModelLambdas(viewModel, 0)
                composerImpl.j0(onViewModelEvent)
            }
            val viewModelEvent = onViewModelEvent as Function1<*, *>
            val canHandleDeeplink = deeplinkRef as Function1<*, *>
            // The card action depends on getDeck, card, viewModel and context; wrappedState is
            // passed in but not compared.
            val cardChanged = composerImpl.g(deckSupplier) or composerImpl.g(card) or composerImpl.i(viewModel)
            val appContext = context
            val actionChanged = cardChanged or composerImpl.i(appContext)
            var onCardAction = composerImpl.M()
            if (actionChanged || onCardAction === empty) {
                onCardAction = CardActionLambdas(deckSupplier, card, viewModel, appContext, wrappedState, 0)
                composerImpl.j0(onCardAction)
            }
            val cardAction = onCardAction as Function0<*>
            val cardOrViewModelChanged = composerImpl.g(card) or composerImpl.i(viewModel)
            var onCardEvent = composerImpl.M()
            if (cardOrViewModelChanged || onCardEvent === empty) {
                onCardEvent = x1_2(27, card, viewModel)
                composerImpl.j0(onCardEvent)
            }
            val cardEvent = onCardEvent as Function1<*, *>
            val logAnalyticsEvent = logEventRef as Function1<*, *>
            // The flags are ((changed shl 9) and 0x1c00) or 0x6000000. For example, changed 6
            // gives 0xC00, so 0x6000C00 is passed.
            CardDeckScreens.cardScreen(
                deck, card, transitions, scope, screenSource, navigateBack, currentIndex, isFavorite, cardWrapped,
                isLocked, addCardView, null, viewModelEvent, onClose, canHandleDeeplink, cardAction, cardEvent,
                logAnalyticsEvent, composer, ((changed shl 9) and 0x1c00) or 0x6000000
            )
            // Pairs with Y(-1103997277) at the start of this branch.
            composerImpl.q(false)
        } else {
            val composerImpl = composer as androidx.compose.runtime.e0_2
            composerImpl.Y(-1100457232)
            composerImpl.q(false)
        }
        return Unit
    }
}
