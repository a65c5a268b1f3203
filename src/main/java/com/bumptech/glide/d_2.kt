package com.bumptech.glide

import androidx.compose.runtime.Composer
import androidx.compose.runtime.g_2.composed
import app.auth.EmailSetupMessage
import com.briroria.tappingsolution.screens.settings.editprofile.emailsetup.EmailSetupScreen
import com.briroria.tappingsolution.screens.settings.editprofile.emailsetup.EmailSetupState

/**
 * A class the shrinker merged under this name (written from its callers): [a] is the email setup
 * screen as the compiled screen's content lambdas call it (LibraryContentComposable's kind 1), with
 * the email and password fields' messages passed beside the state.
 */
object d_2 {
    @JvmStatic
    fun a(
        state: EmailSetupState, onEmailChange: (Any?) -> Unit, emailMessage: EmailSetupMessage, onPasswordChange: (Any?) -> Unit,
        passwordMessage: EmailSetupMessage, onSubmit: () -> Unit, onBack: () -> Any?, composer: Composer, changed: Int,
    ) = composed(composer) {
        EmailSetupScreen(state.copy(emailTextFieldState = emailMessage, passwordTextFieldState = passwordMessage), "", onEmailChange, onPasswordChange, onSubmit, onBack)
    }
}
