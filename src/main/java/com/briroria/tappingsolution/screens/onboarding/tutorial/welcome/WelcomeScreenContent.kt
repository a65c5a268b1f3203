/*
 * Entry composable for the onboarding welcome flow. It wraps the welcome navigation host in
 * AppTheme so every route renders inside that theme.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.welcome

import androidx.compose.runtime.Composable
import theme.AppTheme

internal class WelcomeScreenContent(
    private val activity: WelcomeNewActivity
) {
    @Composable
    operator fun invoke() {
        WelcomeScreen()
    }

    @Suppress("FunctionName")
    @Composable
    private fun WelcomeScreen() {
        AppTheme {
            WelcomeNavHostContent(activity)()
        }
    }
}
