/*
 * Provides two composable content lambdas: one for the card deck screen's animated area and one
 * for a search screen list item. The deck lambda draws the deck controls only when a deck is
 * present. It draws a linked-content button only when the card has a non-blank link. Each callback
 * is wrapped in remember, so it is rebuilt only when its keys change. The search lambda reads
 * every passed State inside the item, so a change to any of them recomposes it, and hands the
 * current values to SearchScreenContent.
 */
package com.briroria.tappingsolution.screens.carddecks

import android.content.Context
import androidx.activity.compose.b_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import callbacks.CallbackAction
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.models.meditations.search.domain.SearchResultModel
import com.briroria.tappingsolution.screens.onboarding.credentials.MutableStateAction
import com.briroria.tappingsolution.screens.search.SearchBaseMarker
import com.briroria.tappingsolution.screens.search.SearchScreenActivity
import com.briroria.tappingsolution.screens.search.SearchScreenContent
import com.briroria.tappingsolution.usecases.UseCase
import d0.u1_2

fun CardDeckScreenContent(
    deck: CardDeck?,
    card: TappingCard?,
    onCardSelected: (Any?) -> Unit,
    onToggleCard: (Any?) -> Unit,
    isExpanded: MutableState<Boolean>,
    onClose: () -> Unit,
    cardsState: MutableState<List<TappingCard>>,
    favoriteIdsState: MutableState<List<String>>,
    recentsState: MutableState<List<Triple<String, String, Long>>>,
    onCardClick: (TappingCard) -> Unit,
    context: Context
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column {
        if (deck != null) {
            // Deck colour is stored as a hex string, optionally prefixed with '#'
            val deckColor = Color(deck.deckColor.removePrefix("#").toLong(16) or 0xFF000000)
            val expanded = isExpanded.value
            // Keyed on card, onCardSelected and deck. When any of these changes, a new
            // CardSelectionAction is built. Otherwise the same instance is reused across
            // recompositions.
            val onDrawClick = remember(card, onCardSelected, deck) {
                CardSelectionAction(1, cardsState, card, onCardSelected, deck)
            }
            val onCardAction = remember(onToggleCard, isExpanded, card, onCardSelected, deck) {
                b_2(onToggleCard, card, isExpanded, onCardSelected, deck)
            }
            // Keyed only on onClose, so the close callback survives changes to the deck or card.
            val onCloseClick = remember(onClose) {
                CallbackAction(5, onClose)
            }
            CardDeckControls(
                deckColor,
                expanded,
                onDrawClick,
                onCardAction = onCardAction,
                onCloseClick = onCloseClick
            )
        }

        // A null card, a null link and a blank link all fail this comparison against true, so the
        // button area is skipped in each of these cases.
        if (card?.linkedContentUrl?.isNotBlank() == true) {
            Box(
                modifier = u1_2.d(Modifier, 1.0f),
                contentAlignment = Alignment.Center
            ) {
                if (card != null) {
                    // Rebuilt whenever any of the seven keys changes, including the favourites and
                    // recents state holders that LinkedContentAction receives.
                    val onLinkedContentClick = remember(
                        deck,
                        onCardSelected,
                        card,
                        favoriteIdsState,
                        recentsState,
                        onCardClick,
                        context
                    ) {
                        LinkedContentAction(
                            deck,
                            onCardClick,
                            card,
                            context,
                            onCardSelected,
                            favoriteIdsState,
                            recentsState
                        )
                    }
                    LinkedContentButton(
                        card,
                        Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 16.dp),
                        onLinkedContentClick
                    )
                }
            }
        }
    }
}

fun SearchScreenItemContent(
    activity: SearchScreenActivity,
    onBackClick: () -> Unit,
    searchState: State<SearchBaseMarker?>,
    searchResultState: State<SearchResultModel?>,
    queryState: State<String?>,
    isSearchingState: State<Boolean>,
    recentItemsState: State<List<Any?>>,
    favoriteItemsState: State<List<Any?>>,
    suggestedItemsState: State<List<Any?>>,
    useCaseState: State<UseCase?>,
    dialogState: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
    Column(modifier = u1_2.c(Modifier, 1.0f)) {
        // Reading each value here subscribes this item to that State, so the values passed below
        // are the ones current at this recomposition.
        val viewModel = activity.viewModel
        val search = searchState.value
        val searchResult = searchResultState.value
        val query = queryState.value
        val isSearching = isSearchingState.value
        val recentItems = recentItemsState.value
        val favoriteItems = favoriteItemsState.value
        val suggestedItems = suggestedItemsState.value
        val useCase = useCaseState.value
        // Remembered with no keys, so this action is created once for the item and stays bound to
        // the first dialogState passed in.
        val onDialogAction = remember { MutableStateAction(4, dialogState) }
        SearchScreenContent(
            viewModel,
            search,
            searchResult,
            onBackClick,
            query,
            isSearching,
            recentItems,
            favoriteItems,
            suggestedItems,
            useCase,
            onDialogAction
        )
    }
}
