/*
 * Builds the shared-transition content for the card deck flow: a NavHost whose graph builder comes
 * from CardDeckNavGraph and is kept across recompositions by remember. The receiving
 * SharedTransitionScope is both a remember key and an argument to the graph, so a new scope yields
 * a new builder.
 */
package com.briroria.tappingsolution.screens.carddecks

import android.content.Context
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

fun CardDeckTransitionContent(
    navController: NavHostController,
    startDestination: String,
    viewModel: CardDeckViewModel,
    onNavigateBack: () -> Unit,
    deckId: Int,
    onSeeAllCardsClick: () -> Unit,
    onChooseNewCardClick: () -> Unit,
    context: Context,
    onBackToTappingClick: () -> Unit,
    showAllCards: MutableState<Boolean>
): @Composable SharedTransitionScope.() -> Unit = {
    // The graph builder is rebuilt only when one of its inputs changes
    val builder = remember(
        navController,
        viewModel,
        onNavigateBack,
        deckId,
        onSeeAllCardsClick,
        onChooseNewCardClick,
        context,
        onBackToTappingClick,
        this
    ) {
        CardDeckNavGraph(
            navController,
            viewModel,
            onNavigateBack,
            deckId,
            onSeeAllCardsClick,
            onChooseNewCardClick,
            context,
            onBackToTappingClick,
            showAllCards,
            this
        )
    }
    NavHost(navController, startDestination, builder = builder)
}
