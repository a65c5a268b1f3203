package com.briroria.tappingsolution.screens.onboarding.landing

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import base.ComponentActivityBase
/* held out until P04
import com.briroria.tappingsolution.screens.onboarding.landingcomposables.LandingScreen
*/
import dagger.hilt.android.AndroidEntryPoint
import app.onboarding.landing.LandingViewModel
import systembars.SystemBarsHelper

/**
 * Landing screen for pre-registration users.
 * Shows reviews and provides buttons to get started or sign in.
 */
@AndroidEntryPoint
class LandingActivity : ComponentActivityBase() {
    private val viewModel: LandingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarsHelper.configure(activity = this)

        /* held out until P04 (LandingScreen, the landing view model's events)
        setContent {
            // The onPageChanged argument is not passed, so page changes go to its no-op default.
            // Inside setContent the lambda has no receiver, so this is the activity.
            LandingScreen(
                onPreRegistrationScreenViewed = { viewModel.onPreRegistrationScreenViewed() },
                onGetStartedClick = { viewModel.onGetStartedClicked() },
                onLoginClick = { viewModel.onLoginLinkClicked(activity = this) },
            )
        }
        */
    }
}
