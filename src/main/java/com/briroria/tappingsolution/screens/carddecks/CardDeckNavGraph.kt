/*
 * Registers three routes on the navigation graph builder passed to invoke. Each route gets its
 * pattern, the list of its argument names and a content object built from this class's fields. All
 * three destinations receive the same navController, viewModel, onBack, onRefresh and onAction, so
 * whatever viewModel holds is shared between them.
 */
package com.briroria.tappingsolution.screens.carddecks

import android.content.Context

/**
 * onShare reaches only CardDeckComposable, while animationScope reaches only the single-card and
 * see-all destinations. sourceIndex goes to the deck and see-all destinations, and context and
 * upgradeDialogState go to the deck and single-card ones.
 */
class CardDeckNavGraph(
    val navController: g8.f0_2,
    val viewModel: CardDeckViewModel,
    val onBack: Function0<*>,
    val sourceIndex: Int,
    val onAction: Function0<*>,
    val onShare: Function0<*>,
    val context: Context,
    val onRefresh: Function0<*>,
    val upgradeDialogState: androidx.compose.runtime.b1_2,
    val animationScope: androidx.compose.animation.c1_2
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // p1 must be the builder type; any other argument throws on this cast before any route is
        // added.
        val navGraphBuilder5 = p1 as g8.c0_2
        // Each name given to stringsToList matches a placeholder in the pattern: deckId is a path
        // segment and source is a query parameter. A rename must therefore be made in both places
        // for that argument to be matched.
        androidx.navigation.compose.n.g(
            navGraphBuilder5,
            "card_deck_screen/{deckId}?source={source}",
            CardDeckScreenKt.stringsToList(
                "deckId",
                "source"
            ),
            null,
            null,
            null,
            null,
            androidx.compose.runtime.internal.a_2(
                CardDeckComposable(
                    navController,
                    viewModel,
                    onBack,
                    sourceIndex,
                    onAction,
                    onShare,
                    context,
                    onRefresh,
                    upgradeDialogState
                ), 1292317449, true
            ),
            252
        )

        /*
         * Navigation route for a single card of a deck.
         */
        androidx.navigation.compose.n.g(
            navGraphBuilder5,
            "card_screen/{deckId}/{cardId}/{cardWrapped}?source={source}",
            CardDeckScreenKt.stringsToList(
                "deckId",
                "cardId",
                "cardWrapped",
                "source"
            ), null, null, null, null,
            androidx.compose.runtime.internal.a_2(
                CardDeckDestination(
                    onBack,
                    viewModel,
                    navController,
                    animationScope,
                    onRefresh,
                    onAction,
                    context,
                    upgradeDialogState
                ),
                -1767118, true
            ), 252
        )

        /**
         * Navigation route for the screen that shows all cards of a deck.
         */
        androidx.navigation.compose.n.g(
            navGraphBuilder5,
            "see_all_cards_screen/{deckId}?source={source}",
            CardDeckScreenKt.stringsToList(
                "deckId",
                "source"
            ), null, null, null, null,
            androidx.compose.runtime.internal.a_2(
                CardDeckNavigationContent(
                    navController,
                    viewModel,
                    onBack,
                    onRefresh,
                    sourceIndex,
                    onAction,
                    animationScope
                ), -921545071, true
            ), 252
        )
        return Unit
    }
}
