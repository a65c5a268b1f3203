/*
 * Clears the view model's local state, then navigates to the sign-up route for variant 0 or to the
 * sign-in route for any other variant.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials

import android.net.Uri

import g8.f0_2

import kotlin.Unit
import kotlin.jvm.functions.Function0

/**
 * Navigation to the sign-up screen (variant 0) or the sign-in screen (any other variant)
 */
class NavigateToScreen(
    val viewModel: CredentialsViewModel,
    val navController: f0_2,
    val variant: Int
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> {
                // A Uri.Builder given only a path renders just that path, so route is
                // "sign_up_screen", the same string registered in CredentialsNavGraph.
                val route = Uri.Builder().path(SignUpScreen).build().toString()
                viewModel.clearLocalState()
                if (!g8.p_2.e(navController, route, true)) {
                    g8.p_2.c(navController, route)
                }
            }
            else -> {
                val route = Uri.Builder().path(SignInScreen).build()
                    .toString()
                viewModel.clearLocalState()
                if (!g8.p_2.e(navController, route, true)) {
                    g8.p_2.c(navController, route)
                }
            }
        }
    }
}
