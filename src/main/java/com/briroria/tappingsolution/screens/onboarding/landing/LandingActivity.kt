package com.briroria.tappingsolution.screens.onboarding.landing

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import base.ComponentActivityBase
import com.briroria.tappingsolution.screens.onboarding.landingcomposables.LandingScreen
import dagger.hilt.android.AndroidEntryPoint
import app.onboarding.landing.LandingClickHandler
import app.onboarding.landing.LandingViewModel
import systembars.SystemBarsHelper
import app.theme.AppTheme

/**
 * Landing screen for pre-registration users.
 * Shows reviews and provides buttons to get started or sign in.
 */
@AndroidEntryPoint
class LandingActivity : ComponentActivityBase() {
    // LandingClickHandler reads the view model through this Lazy (viewModel.value).
    val viewModel = viewModels<LandingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarsHelper.configure(activity = this)

        setContent {
            // The app theme wraps the screen.
            AppTheme.AppThemeFromPrefs(updateSystemDefault = true) {
                // The onPageChanged argument is not passed, so page changes go to its no-op default.
                // Inside setContent the lambda has no receiver, so this is the activity.
                // The events are LandingClickHandler's cases: 0 screen viewed, 1 sign up, 2 log in.
                LandingScreen(
                    onPreRegistrationScreenViewed = { LandingClickHandler(this, 0).invoke() },
                    onGetStartedClick = { LandingClickHandler(this, 1).invoke() },
                    onLoginClick = { LandingClickHandler(this, 2).invoke() },
                )
            }
        }
    }
}
