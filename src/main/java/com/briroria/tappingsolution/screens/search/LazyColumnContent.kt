/*
 * Builds the content of a lazy list as two items: a feedback item given the back-click callback
 * and the search text state, then the card-deck screen content given the deck click callback and
 * the other states. The class is itself a function of LazyListScope, so it can be passed where
 * list content is expected. Each item invokes a composable lambda object with its item scope and
 * the current composer.
 */
package com.briroria.tappingsolution.screens.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import com.briroria.tappingsolution.screens.carddecks.CardDeckScreenContent
import com.briroria.tappingsolution.screens.feedback.FeedbackComposableLambda

class LazyColumnContent(
    val activity: SearchScreenActivity,
    val onBackClick: () -> Unit,
    searchTextState: MutableState<*>,
    val onCardDeckClick: () -> Unit,
    deckSelectionState: MutableState<*>,
    favoriteDecksState: MutableState<*>,
    recentCardsState: MutableState<*>,
    loadingState: MutableState<*>,
    errorState: MutableState<*>,
    keyboardState: MutableState<*>,
    filterState: MutableState<*>,
    val listState: MutableState<*>
) : (LazyListScope) -> Unit {
    /**
     * The constructor's mutable states are kept here as read-only State views, so these items only
     * read them; listState alone stays a MutableState.
     */
    val searchTextState: State<*> = searchTextState
    val deckSelectionState: State<*> = deckSelectionState
    val favoriteDecksState: State<*> = favoriteDecksState
    val recentCardsState: State<*> = recentCardsState
    val loadingState: State<*> = loadingState
    val errorState: State<*> = errorState
    val keyboardState: State<*> = keyboardState
    val filterState: State<*> = filterState

    override fun invoke(
        lazyListScope: LazyListScope
    ) {

        lazyListScope.item {
            FeedbackComposableLambda(7, activity, onBackClick, searchTextState)(this, currentComposer, 0)
        }

        lazyListScope.item {
            CardDeckScreenContent(activity, onCardDeckClick, deckSelectionState, favoriteDecksState, searchTextState, recentCardsState, loadingState, errorState, keyboardState, filterState, listState)(this, currentComposer, 0)
        }
    }
}
