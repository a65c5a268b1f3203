/*
 * Immutable snapshot of the email setup form, held in the view model's state flow and replaced by
 * copy on every change.
 */
package com.briroria.tappingsolution.screens.settings.editprofile.emailsetup

import androidx.compose.ui.focus.FocusRequester
import app.auth.EmailSetupMessage

data class EmailSetupState(
    val email: String,
    val password: String,
    val isInputValid: Boolean,
    val emailTextFieldState: EmailSetupMessage,
    val passwordTextFieldState: EmailSetupMessage,
    val emailFocusRequester: FocusRequester,
    val passwordFocusRequester: FocusRequester,
)
