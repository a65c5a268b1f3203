package com.briroria.tappingsolution.screens.settings.editprofile.emailsetup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.auth.EmailSetupMessage
import app.theme.AppTheme
import com.briroria.tappingsolution.R
import validation.InvalidInput

/**
 * The email setup screen (written from its caller, EmailSetupActivity): the email and password
 * fields, each with its check's message under it, and the done button (ActionButtonContent), which a valid email
 * and a password of six characters enable ([EmailSetupState.isInputValid]). Back closes the screen.
 */
@Composable
fun EmailSetupScreen(
    state: EmailSetupState,
    type: String,
    updateEmailTextField: (Any?) -> Unit,
    updatePasswordTextField: (Any?) -> Unit,
    onSubmitCredentials: () -> Unit,
    onBackPressed: () -> Any?,
) {
    BackHandler { onBackPressed() }
    // In the app's theme (as the first commit's EmailSetupScreenContent draws it), so the fields and the title take its colours.
    AppTheme.AppThemeFromPrefs {
        Column(Modifier.fillMaxSize().systemBarsPadding().padding(24.dp)) {
            Text(stringResource(R.string.email_setup_title), style = MaterialTheme.typography.headlineSmall, color = MaterialTheme.colorScheme.onBackground)
            OutlinedTextField(
                value = state.email, onValueChange = updateEmailTextField,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp).focusRequester(state.emailFocusRequester),
                label = { Text(stringResource(R.string.email)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                isError = state.emailTextFieldState is InvalidInput,
            )
            FieldMessage(state.emailTextFieldState)
            OutlinedTextField(
                value = state.password, onValueChange = updatePasswordTextField,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp).focusRequester(state.passwordFocusRequester),
                label = { Text(stringResource(R.string.password)) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                isError = state.passwordTextFieldState is InvalidInput,
            )
            FieldMessage(state.passwordTextFieldState)
            ActionButtonContent(state, onSubmitCredentials).invoke(null, currentComposer, 0)
        }
    }
}

/** A field check's message: an error's text, nothing otherwise. */
@Composable
private fun FieldMessage(message: EmailSetupMessage) {
    if (message is InvalidInput) Text(stringResource(message.message.resId), color = MaterialTheme.colorScheme.error)
}
