/*
 * Renders the explore-path destination of the onboarding graph and connects its four callbacks.
 * When it enters composition it tells the view model that exploring has started. Each button
 * records an ExplorePathAction on the view model, then launches HomeActivity, either the plain
 * home screen or a named video. Back is handed to the activity's handleNavBack with the shared
 * NavHostController.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.welcome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.welcome.composable.ExplorePathScreen

internal class ExplorePathComposable(
    private val activity: WelcomeNewActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        ExplorePathContent(
            scope,
            entry
        )
    }

    @Suppress("FunctionName")
    @Composable
    private fun ExplorePathContent(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Keyed on Unit, so onExploreStarted runs once each time this destination enters
        // composition and is not repeated on recomposition.
        LaunchedEffect(Unit) {
            activity.viewModel.onExploreStarted()
        }
        ExplorePathScreen(
            explorePathMyself = { explorePathMyself(activity = activity) },
            jumpIntoVideo = { jumpIntoVideo(activity = activity) },
            learnMore = { learnMore(activity = activity) },
            onBackPressed = { handleExploreNavBack(activity, navController) }
        )
    }

    companion object {
        /**
         * All three button handlers follow the same order: the action is recorded on the view
         * model before HomeActivity is launched.
         */
        private fun explorePathMyself(activity: WelcomeNewActivity) {
            activity.viewModel.onExplorePathAction(ExplorePathAction.EXPLORE_MYSELF)
            HomeActivity.openHome(activity)
        }

        private fun jumpIntoVideo(activity: WelcomeNewActivity) {
            activity.viewModel.onExplorePathAction(ExplorePathAction.JUMP_INTO_VIDEO)
            // The video id is read through .value when the button is clicked, not captured when
            // the screen was composed.
            HomeActivity.openVideo(
                activity,
                "QuickTapVideo",
                activity.viewModel.quickTapVideoId().value
            )
        }

        private fun learnMore(activity: WelcomeNewActivity) {
            activity.viewModel.onExplorePathAction(ExplorePathAction.LEARN_MORE)
            HomeActivity.openVideo(
                activity,
                "IntroTappingCourse",
                activity.viewModel.learnMoreVideoId().value
            )
        }

        private fun handleExploreNavBack(
            activity: WelcomeNewActivity,
            navController: NavHostController
        ) {
            activity.handleNavBack(navController)
        }
    }
}
