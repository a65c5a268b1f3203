/*
 * Renders the welcome pager destination and turns WelcomeScreen's callbacks into view-model calls
 * and navigation. A page change maps steps 0 to 2 to per-step view-model calls. onAction carries a
 * step plus a string that records how the notification page or the explore/search choice was
 * dismissed. Skip navigates to explore_path, Next to search_path, and Finish hands back handling
 * to the activity. The PagerState is the same one that WelcomeNavHostContent scrolls from the view
 * model's page flow.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.welcome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.briroria.tappingsolution.screens.onboarding.tutorial.welcome.composable.WelcomeScreen
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

internal class WelcomePathComposable(
    private val activity: WelcomeNewActivity,
    private val navController: NavHostController,
    private val pagerState: PagerState
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        WelcomePathContent(
            scope = scope,
            entry = entry
        )
    }

    @Suppress("FunctionName")
    @Composable
    private fun WelcomePathContent(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The key is a constant, so onWelcomeStarted runs once per entry into composition, the
        // same as a Unit key would.
        LaunchedEffect(true) {
            activity.viewModel.onWelcomeStarted()
        }
        WelcomeScreen(
            onPageChange = { step: Int ->
                onPageStepAction(activity, step)
            },
            onAction = { step: Int, extraString: String ->
                onChoiceDismissed(activity, step, extraString)
            },
            onSkipClick = { navigateToExplore(navController = navController) },
            onNextClick = { navigateToSearch(navController = navController) },
            pagerState = pagerState,
            onFinishClick = { handleNavControllerBack(activity, navController) }
        )
    }

    companion object {
        private fun onPageStepAction(
            activity: WelcomeNewActivity,
            step: Int
        ) {
            // Steps outside 0 to 2 match no branch and make no call.
            when (step) {
                0 -> activity.viewModel.onFirstStep()
                1 -> activity.viewModel.onSecondStep()
                2 -> activity.viewModel.onThirdStep()
            }
        }

        // Step 1 is the notification page, step 2 the explore/search choice
        private fun onChoiceDismissed(
            activity: WelcomeNewActivity,
            step: Int,
            extraString: String
        ) {
            when (step) {
                1 -> {
                    // Only the exact string turnOnNotifications requests the permission, but below
                    // every value other than ask_later is recorded as TURN_ON. For example,
                    // turnOnNotifications gives a request plus TURN_ON, and ask_later gives
                    // ASK_LATER with no request.
                    if (extraString == "turnOnNotifications") {
                        activity.requestNotificationPermission()
                    }
                    activity.viewModel.dismissNotification(
                        if (extraString == "ask_later") {
                            OnboardingNotificationDismissAction.ASK_LATER
                        } else {
                            OnboardingNotificationDismissAction.TURN_ON
                        }
                    )
                }

                // justExploring maps to JUST_EXPLORING and any other string maps to SEARCH. Steps
                // other than 1 and 2 are ignored.
                2 -> activity.viewModel.dismissChoice(
                    if (extraString == "justExploring") {
                        OnboardingChoiceScreenDismissAction.JUST_EXPLORING
                    } else {
                        OnboardingChoiceScreenDismissAction.SEARCH
                    }
                )
            }
        }

        /**
         * navigate pushes the route onto the back stack and leaves welcome_path beneath it.
         */
        private fun navigateToExplore(navController: NavHostController) {
            navController.navigate("explore_path")
        }

        private fun navigateToSearch(navController: NavHostController) {
            navController.navigate("search_path")
        }

        private fun handleNavControllerBack(
            activity: WelcomeNewActivity,
            navController: NavHostController
        ) {
            activity.handleNavBack(navController)
        }
    }
}
