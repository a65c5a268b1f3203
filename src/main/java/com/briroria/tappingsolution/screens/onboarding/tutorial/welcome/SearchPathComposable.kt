/*
 * Renders the search-path destination of the onboarding graph and connects its three callbacks.
 * When it enters composition it tells the view model that search has started. Each button records
 * a SearchPathAction before opening HomeActivity, passing a screen-name source only for the
 * go-ahead choice. Back is handed to the activity's handleNavBack with the shared
 * NavHostController.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.welcome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.welcome.composable.SearchPathScreen

internal class SearchPathComposable(
    private val activity: WelcomeNewActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        SearchPathContent(
            scope,
            entry
        )
    }

    @Suppress("FunctionName")
    @Composable
    private fun SearchPathContent(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Keyed on Unit, so onSearchStarted runs once per entry into composition and is not
        // repeated on recomposition.
        LaunchedEffect(Unit) {
            activity.viewModel.onSearchStarted()
        }
        SearchPathScreen(
            startSearchPath = { startSearchPath(activity = activity) },
            exploreInstead = { exploreInstead(activity = activity) },
            onBackPressed = { handleSearchNavBack(activity, navController) }
        )
    }

    companion object {
        private fun startSearchPath(activity: WelcomeNewActivity) {
            activity.viewModel.onSearchPathAction(SearchPathAction.LETS_GO)
            // Passes the SEARCH screen name as the source; exploreInstead below opens home without
            // one.
            HomeActivity.openHome(activity, ScreenViewSource.SEARCH.screenName())
        }

        private fun exploreInstead(activity: WelcomeNewActivity) {
            activity.viewModel.onSearchPathAction(SearchPathAction.EXPLORE_INSTEAD)
            HomeActivity.openHome(activity)
        }

        private fun handleSearchNavBack(
            activity: WelcomeNewActivity,
            navController: NavHostController
        ) {
            activity.handleNavBack(navController)
        }
    }
}
