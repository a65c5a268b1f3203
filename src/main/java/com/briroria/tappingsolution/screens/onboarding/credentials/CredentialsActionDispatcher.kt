/*
 * Acts as a no-argument callback that writes one outcome for user into a CredentialsViewModel
 * state, carrying whether isUserNew is true.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials

import com.briroria.tappingsolution.models.user.User

import app.auth.SessionStatusState
import app.auth.SignUpResult
import app.auth.SuccessAuthResult

/**
 * Dispatcher for CredentialsViewModel updates.
 */
class CredentialsActionDispatcher(
    @JvmField val viewModel: CredentialsViewModel,
    @JvmField val user: User,
    @JvmField val kind: Int,
) : () -> Unit {
    /**
     * `== true` keeps the flag a plain Boolean.
     */
    override fun invoke() {
        // kind 0 sets signUpState, 1 sets signInState, and any other value, such as 2 or -1, sets
        // loginState.
        when (kind) {
            0 -> viewModel.signUpState.value =
                SignUpResult(user, user.isUserNew == true)
            1 -> viewModel.signInState.value =
                SuccessAuthResult(user.isUserNew == true)
            else -> viewModel.loginState.value =
                SessionStatusState(user, user.isUserNew == true)
        }
    }
}
