/*
 * Builds the onboarding navigation host. It creates the NavController and a three-page PagerState,
 * publishes both to the activity, and collects the view model's page flow to move the pager. The
 * graph has three routes and starts at welcome_path. Each route is rendered by a wrapper class
 * that receives the activity and the controller, and only the welcome route also gets the pager
 * state.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.welcome

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

@Suppress("FunctionName")
internal class WelcomeNavHostContent(
    private val activity: WelcomeNewActivity
) {
    @Composable
    operator fun invoke() {
        WelcomeNavHost()
    }

    @Suppress("FunctionName")
    @Composable
    private fun WelcomeNavHost() {
        // Remember a persistent NavController
        val navController = rememberNavController()

        // Hand the NavController and pager state to the activity
        val pagerState = rememberPagerState(
            pageCount = { pageCount() }
        )
        // Runs on every recomposition, but the remembered instances stay the same, so the activity
        // keeps pointing at the live controller and pager.
        activity.navController = navController
        activity.pagerState = pagerState

        // Scroll the pager to each page the ViewModel emits
        LaunchedEffect(Unit) {
            // Collection suspends inside this effect, so it ends only when WelcomeNavHost leaves
            // composition, and recomposition does not restart it.
            activity.viewModel.pageFlow().collect(PagerPageCollector(pagerState))
        }

        // Onboarding routes, starting at the welcome pages
        NavHost(
            navController = navController,
            startDestination = "welcome_path",
            builder = {
                buildNavGraph(
                    activity = activity,
                    navController = navController,
                    pagerState = pagerState,
                    builder = this
                )
            }
        )
    }

    companion object {
        private fun buildNavGraph(
            activity: WelcomeNewActivity,
            navController: NavHostController,
            pagerState: PagerState,
            builder: NavGraphBuilder
        ) {
            // A new wrapper is built on each composition of a route; this is the
            // AnimatedContentScope and it is the NavBackStackEntry.
            builder.composable(
                route = "welcome_path",
                content = { WelcomePathComposable(activity, navController, pagerState)(this, it) }
            )
            builder.composable(
                route = "search_path",
                content = { SearchPathComposable(activity, navController)(this, it) }
            )
            builder.composable(
                route = "explore_path",
                content = { ExplorePathComposable(activity, navController)(this, it) }
            )
        }

        /**
         * Three pages, matching steps 0 to 2 in WelcomePathComposable.onPageStepAction.
         */
        private fun pageCount() = 3
    }
}
