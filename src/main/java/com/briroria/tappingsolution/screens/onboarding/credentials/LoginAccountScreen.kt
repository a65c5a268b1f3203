/*
 * Renders the sign-in form and turns four request states owned by the caller into UI: email login,
 * Facebook login, Google login and password reset. The caller holds the field text, the validation
 * results and those states. The screen only forwards user actions through callbacks and maps each
 * state to a loading overlay, an error dialog or a one-shot success callback. Remembered local
 * flags open and close the error dialog and the forgot-password dialog. Keyboard visibility from
 * keyboardAsState swaps the title and social buttons for a compact sign-in button while the user
 * types.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import onboardingstate.FieldValidation
import onboardingstate.FacebookLoginState
import onboardingstate.ForgotPasswordState
import onboardingstate.GoogleLoginState
import onboardingstate.LoginState

import com.briroria.tappingsolution.constants.OnboardingActionType
import com.briroria.tappingsolution.screens.composables.LoadingIndicator

import dialogs.ErrorDialog
import dialogs.ForgotPasswordDialog
import dialogs.ForgotPasswordResultDialog

import strings.AppStrings

import theme.TappingSolutionTypography

/**
 * Stateless apart from dialog flags and focus requesters, so every login outcome must come back in
 * through loginState, facebookLoginState, googleLoginState or forgotPasswordState. All three
 * success paths report through the same onLoginSuccess, passing the state's isNewUser flag. Each
 * error path has its own error callback, so the caller can tell the provider that failed.
 */
@Composable
fun SignInScreen(
    onboardingActionType: OnboardingActionType,
    email: String,
    onEmailChange: (CharSequence) -> Unit,
    password: String,
    onPasswordChange: (CharSequence) -> Unit,
    emailTextFieldState: FieldValidation,
    passwordTextFieldState: FieldValidation,
    loginState: LoginState,
    onSignUpClick: () -> Unit = {},
    onFacebookClick: () -> Unit = {},
    onGoogleClick: () -> Unit = {},
    onTermsClick: () -> Unit = {},
    onSignInClick: () -> Unit = {},
    onHeaderBackClick: () -> Unit = {},
    onLoginSuccess: (Boolean) -> Unit = {},
    onLoginError: () -> Unit = {},
    onFacebookLoginError: () -> Unit = {},
    onGoogleLoginError: () -> Unit = {},
    forgotPasswordState: ForgotPasswordState,
    facebookLoginState: FacebookLoginState,
    googleLoginState: GoogleLoginState,
    onForgotPasswordSubmit: (CharSequence) -> Unit = {},
    onForgotPasswordDialogDismiss: () -> Unit = {},
) {
    // Drives three AnimatedVisibility blocks below. Two of them show only while the keyboard is
    // closed and one only while it is open.
    val isKeyboardOpen: Boolean by keyboardAsState()
    // The three login error branches share this flag and errorMessage. If two states are in Error
    // in one composition, the email login branch runs last, so its message is the one shown.
    var isErrorDialogShown by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    // Set by the ForgotPassword link. It is cleared either when a link is sent or when the dialog
    // is dismissed.
    var isForgotPasswordShown by remember { mutableStateOf(false) }
    // Remembered so that EmailField and PasswordField keep the same requester instance across
    // recompositions.
    val emailFocusRequester = remember { FocusRequester() }
    val passwordFocusRequester = remember { FocusRequester() }

    // The dialog stays up until its dismiss resets the local flag; nothing in the login states
    // closes it.
    if (isErrorDialogShown) {
        ErrorDialog(
            error = errorMessage,
            title = stringResource(id = AppStrings.errorDialogTitle),
            dismissText = stringResource(id = AppStrings.errorDialogDismiss),
            onDismiss = { isErrorDialogShown = false },
        )
    }

    if (isForgotPasswordShown) {
        // Forwards the typed address to the caller and closes the input dialog at once. The
        // outcome returns later through forgotPasswordState.
        ForgotPasswordDialog(
            onSendVerificationLink = { forgotPasswordEmail ->
                onForgotPasswordSubmit(forgotPasswordEmail)
                isForgotPasswordShown = false
            },
            onDismiss = { isForgotPasswordShown = false },
        )
    }

    when (facebookLoginState) {
        FacebookLoginState.Idle -> {
            // No action for now
        }

        is FacebookLoginState.Error -> {
            // Records the message for the shared error dialog, then tells the caller that the
            // Facebook attempt failed.
            isErrorDialogShown = true
            errorMessage = facebookLoginState.message
            onFacebookLoginError()
        }

        is FacebookLoginState.Loading -> {
            // An overlay on top of the form. Unlike email login, social loading does not hide the
            // form.
            LoadingIndicator(showOverlay = true)
        }

        is FacebookLoginState.Success -> {
            // The effect runs once when the Success branch enters composition, not again on later
            // recompositions while the state stays Success.
            val isNewUser = facebookLoginState.isNewUser
            // The key is Unit, so the lambda keeps the isNewUser read on the first composition of
            // this branch. A later change to it while the state stays Success does not call
            // onLoginSuccess again.
            LaunchedEffect(Unit) {
                onLoginSuccess(isNewUser)
            }
        }
    }

    when (googleLoginState) {
        GoogleLoginState.Idle -> {
            // No action for now
        }

        is GoogleLoginState.Error -> {
            isErrorDialogShown = true
            errorMessage = googleLoginState.message
            onGoogleLoginError()
        }

        is GoogleLoginState.Loading -> {
            LoadingIndicator(showOverlay = true)
        }

        is GoogleLoginState.Success -> {
            val isNewUser = googleLoginState.isNewUser
            LaunchedEffect(Unit) {
                onLoginSuccess(isNewUser)
            }
        }

        // A cancelled Google sign-in reuses the Google error callback but sets no message and
        // shows no dialog.
        GoogleLoginState.Cancelled -> {
            onGoogleLoginError()
        }
    }

    // Email and password login. Its Loading state both shows the overlay here and removes the form
    // further down.
    when (loginState) {
        LoginState.Idle -> {
            // No action for now
        }

        LoginState.Loading -> {
            LoadingIndicator(showOverlay = true)
        }

        is LoginState.Error -> {
            isErrorDialogShown = true
            errorMessage = loginState.message
            onLoginError()
        }

        is LoginState.Success -> {
            val isNewUser = loginState.isNewUser
            // Same one-shot pattern as the social branches: onLoginSuccess gets the isNewUser
            // value from the first composition of this Success state.
            LaunchedEffect(Unit) {
                onLoginSuccess(isNewUser)
            }
        }
    }

    // No local flag guards these result dialogs. They stay visible for as long as the caller keeps
    // forgotPasswordState at Error or Success.
    when (forgotPasswordState) {
        ForgotPasswordState.Idle -> {}
        ForgotPasswordState.Loading -> {
            LoadingIndicator(showOverlay = true)
        }

        is ForgotPasswordState.Error -> {
            // The error variant passes the state's message. The success variant below relies on
            // the dialog's own default text.
            ForgotPasswordResultDialog(
                message = forgotPasswordState.message,
                onOkClick = { onForgotPasswordDialogDismiss() },
            )
        }

        is ForgotPasswordState.Success -> {
            ForgotPasswordResultDialog(
                onOkClick = {
                    onForgotPasswordDialogDismiss()
                },
            )
        }
    }

    // The header provides the back action; everything below is the scrollable form inside it.
    CredentialsHeader(
        onBackClick = onHeaderBackClick,
        content = {
            Box {
                // The form is hidden while a login request is running
                if (loginState !is LoginState.Loading) {
                    // Status bar, navigation bar and IME padding keep the fields clear of system
                    // bars and the keyboard. The vertical scroll keeps them reachable when that
                    // padding leaves too little height.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .verticalScroll(rememberScrollState())
                            .align(Alignment.TopCenter)
                            .padding(start = 16.dp, end = 16.dp)
                            .statusBarsPadding()
                            .navigationBarsPadding()
                            .imePadding(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Title and subtitle are hidden while typing, leaving more room for the
                        // fields.
                        AnimatedVisibility(!isKeyboardOpen) {
                            Column {
                                Text(
                                    text = stringResource(id = AppStrings.signIn),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 20.dp),
                                    color = Color.White,
                                    fontSize = 21.sp,
                                    textAlign = TextAlign.Center,
                                    style = TappingSolutionTypography.h4(),
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                                CredentialsSubtitleText(onboardingActionType)
                            }
                        }
                        Spacer(modifier = Modifier.height(31.dp))
                        EmailField(
                            value = email,
                            onValueChange = { onEmailChange(it) },
                            onFocusChange = { focus ->
                                if (!focus) {
                                    // On focus loss, the current text is sent again unchanged. The
                                    // caller's change handler then runs once more with the same
                                    // value.
                                    onEmailChange(email)
                                }
                            },
                            validationState = emailTextFieldState,
                            focusRequester = emailFocusRequester,
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // The keyboard action on the password field starts sign-in, just like the
                        // sign-in button.
                        PasswordField(
                            value = password,
                            onValueChange = { onPasswordChange(it) },
                            onFocusChange = { focus ->
                                if (!focus) {
                                    onPasswordChange(password)
                                }
                            },
                            onImeAction = { onSignInClick() },
                            validationState = passwordTextFieldState,
                            focusRequester = passwordFocusRequester,
                        )
                        // Only opens the local dialog; no request is made until the address is
                        // submitted there.
                        ForgotPassword {
                            isForgotPasswordShown = true
                        }
                        // The social buttons and sign-up link are visible only while the keyboard
                        // is closed. The block below is its exact opposite, so exactly one of them
                        // shows.
                        AnimatedVisibility(!isKeyboardOpen) {
                            Column {
                                SectionLabel(stringResource(id = AppStrings.socialLoginLabel))
                                Spacer(modifier = Modifier.height(18.dp))
                                FacebookButton(
                                    text = stringResource(id = AppStrings.facebookButtonText),
                                    onClick = { onFacebookClick() },
                                )
                                Spacer(modifier = Modifier.height(10.dp))
                                GoogleButton(text = stringResource(id = AppStrings.googleButtonText)) {
                                    onGoogleClick()
                                }
                                SignUpText {
                                    onSignUpClick()
                                }
                            }
                        }
                        AnimatedVisibility(isKeyboardOpen) {
                            Column {
                                // True only when both fields are Valid. For example, a Valid email
                                // with any other password state gives false.
                                val startIconEnabled =
                                    emailTextFieldState is FieldValidation.Valid && passwordTextFieldState is FieldValidation.Valid
                                LoginSignUpButton(
                                    startIconEnabled = startIconEnabled,
                                    text = stringResource(id = AppStrings.signIn),
                                    onClick = { onSignInClick() },
                                )
                            }
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        // Last item in the column, after the spacer, so the terms link sits below
                        // every other control.
                        TermsAndConditionsText {
                            onTermsClick()
                        }
                    }
                }
            }
        },
    )
}

// The keyboard counts as open while the IME insets take up space at the bottom
@Composable
private fun keyboardAsState(): State<Boolean> {
    // getBottom returns the IME inset in whole pixels, so comparing against 0.15 makes any inset
    // of 1 pixel or more count as open and 0 as closed.
    val isOpen = WindowInsets.ime.getBottom(LocalDensity.current) > 0.15

    // Reading the insets during composition makes this recompose when the keyboard moves. The
    // State returned then always holds the latest value for the caller's delegated property.
    return rememberUpdatedState(isOpen)
}
