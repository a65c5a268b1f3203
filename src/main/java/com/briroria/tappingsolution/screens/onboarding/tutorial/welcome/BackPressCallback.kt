/*
 * Forwards each system back press to the activity's handleBackPress, starting out enabled when
 * constructed.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.welcome

import androidx.activity.OnBackPressedCallback

internal class BackPressCallback(
    private val activity: WelcomeNewActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.handleBackPress()
    }
}
