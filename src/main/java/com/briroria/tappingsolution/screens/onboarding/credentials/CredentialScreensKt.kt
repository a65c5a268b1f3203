/*
 * Compose UI for the onboarding credential flow. A navigation host picks its start route from the
 * login flag and collects the view model's flows as state. It passes their current values and
 * callbacks to three screens: sign-up options, email sign-in and the email sign-up form. Each
 * screen reacts to those values while composing: loading values show a full-screen indicator,
 * error values raise a dialog and usually call a reset callback, and success values go to
 * navigation callbacks. Each text field keeps its own TextFieldState, seeded once from its initial
 * value, and reports edits upward from an effect. The validation values passed in only drive error
 * styling.
 */
@file:JvmName("CredentialScreensKt")

package com.briroria.tappingsolution.screens.onboarding.credentials

import android.content.Context
import android.net.Uri
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.material.OutlinedSecureTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth.AuthResult as FacebookLoginState
import app.auth.CredentialsState as GoogleLoginState
import app.auth.EmailSetupMessage as CustomTextFieldState
import app.auth.LoadingAuthResult
import app.auth.LoadingCredentialsState
import app.auth.NoCredentialsState
import app.auth.SessionStatus as LoginState
import app.auth.SignUpResult
import app.auth.SuccessAuthResult
import app.auth.SuccessCredentialsState
import app.auth.SyncStatus as CreateAccountState
import app.auth.SyncStatusState as ForgotPasswordState
import auth.ErrorMessage
import validation.InvalidInput
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.constants.OnboardingActionType
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.screens.composables.GradientBackground
import com.briroria.tappingsolution.screens.composables.GradientButton
import com.briroria.tappingsolution.screens.composables.LifecycleObserverEffect
import com.briroria.tappingsolution.screens.composables.LoadingIndicator
import com.briroria.tappingsolution.screens.webview.openWebView
import com.briroria.tappingsolution.usecases.FetchLoading
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseIdle
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import androidx.compose.runtime.currentComposer
import com.briroria.tappingsolution.utils.SpannedTextBuilder
import dialogs.CreateAccountErrorDialog
import dialogs.ForgotPasswordDialog
import dialogs.ForgotPasswordResultDialog
import dialogs.MessageDialog
import theme.BodyTextStyle
import theme.PrimaryButtonGradient
import theme.PromptTextStyle
import theme.TextFieldBorderColor

/**
 * White, full-width, 60dp-high button. The default label is read with stringResource while the
 * parameter is evaluated, which works only because the function itself is composable.
 */
@Composable
fun SignUpWithEmailButton(
    text: String = stringResource(R.string.sign_up_with_email),
    onClick: () -> Unit = {}
) {
    Button(
        onClick = { onClick() },
        modifier = Modifier.fillMaxWidth().height(60.dp),
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Black),
        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp)
    ) {
        Text(text = text)
    }
}

/**
 * First screen of the flow, listing Google, Facebook and email sign-up plus a link to sign-in. It
 * turns the Facebook and Google state values it receives into an overlay, a dialog or a success
 * callback during composition. It also reports to onScreenResumed whether the screen has been
 * resumed yet.
 */
@Composable
fun CreateAccountScreen(
    onboardingActionType: OnboardingActionType,
    onSignUpWithGoogle: () -> Unit = {},
    onSignUpWithFacebook: () -> Unit = {},
    onSignUpWithEmail: () -> Unit = {},
    onLoginClick: () -> Unit = {},
    onTermsAndConditionsClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onScreenResumed: (Boolean) -> Unit = {},
    facebookLoginState: FacebookLoginState,
    googleLoginState: GoogleLoginState,
    onFacebookErrorShown: () -> Unit = {},
    onGoogleErrorShown: () -> Unit = {},
    onLoginSuccess: (Boolean) -> Unit = {}
) {
    // rememberSaveable keeps the flag across activity recreation. After a configuration change the
    // effect below therefore starts with true rather than false.
    val isResumed = rememberSaveable { mutableStateOf(false) }
    // Plain remember, so an open error dialog is lost if the activity is recreated. The message
    // below is only meaningful while this flag is true.
    val showErrorDialog = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }

    // Keyed on the flag, so the callback runs once with false on first composition and once more
    // with true after the first resume. Later resumes set the flag to true again, which is no
    // change, so they do not restart the effect.
    LaunchedEffect(isResumed.value) {
        onScreenResumed(isResumed.value)
    }
    // The onResume lambda given here is the only writer of the flag, and nothing sets it back to
    // false.
    LifecycleObserverEffect(onResume = { isResumed.value = true })

    // This check sits above the state handling below, so a flag written there shows the dialog on
    // the following recomposition.
    if (showErrorDialog.value) {
        MessageDialog(
            message = errorMessage.value,
            title = stringResource(R.string.error),
            confirmText = stringResource(R.string.ok),
            onDismiss = { showErrorDialog.value = false }
        )
    }

    // None does nothing and LoadingAuthResult shows a full-screen overlay. SuccessAuthResult hands
    // its isNewUser value to onLoginSuccess. Every other AuthResult counts as a failure and shows
    // a generic message.
    when (facebookLoginState) {
        FacebookLoginState.None -> Unit
        is LoadingAuthResult -> LoadingIndicator(isFullScreen = true)
        is SuccessAuthResult -> onLoginSuccess(facebookLoginState.isNewUser)
        else -> {
            // The dialog flag and message live in local state, so the dialog stays up after the
            // reset callback below clears the view model value.
            showErrorDialog.value = true
            errorMessage.value = stringResource(R.string.something_went_wrong)
            // In the navigation host this resets the view model's Facebook state, so later
            // compositions see None and this branch does not run again for the same failure.
            onFacebookErrorShown()
        }
    }

    // ErrorMessage shows its own message text, while NoCredentialsState only resets the state
    // without any dialog. Success forwards isNewUser just as the Facebook branch does.
    when (googleLoginState) {
        GoogleLoginState.None -> Unit
        is ErrorMessage -> {
            showErrorDialog.value = true
            errorMessage.value = googleLoginState.message
            onGoogleErrorShown()
        }
        is LoadingCredentialsState -> LoadingIndicator(isFullScreen = true)
        is SuccessCredentialsState -> onLoginSuccess(googleLoginState.isNewUser)
        is NoCredentialsState -> onGoogleErrorShown()
    }

    // Children are stacked with 16dp gaps in this order: Google, Facebook, an "or" divider, email
    // sign-up, the sign-in link, terms text and the subtitle.
    ThemedContainer(
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Google and email sign-up share the white style, while Facebook uses ActionButton
                // with its fixed fill colour.
                ContinueWithGoogleButton(onSignUpWithGoogle = onSignUpWithGoogle)
                ActionButton(stringResource(R.string.continue_with_facebook), onSignUpWithFacebook)
                OrDivider(stringResource(R.string.or))
                SignUpWithEmailButton(onClick = onSignUpWithEmail)
                TextButton(onClick = onLoginClick) {
                    Text(text = stringResource(R.string.already_have_account), color = Color.White)
                }
                TermsAndConditionsText(onTermsAndConditionsClick = onTermsAndConditionsClick)
                // The subtitle wording depends on the onboarding action type.
                AccountBenefitsText(onboardingActionType)
            }
        },
        onBackClick = onBackClick
    )
}

/**
 * Shared frame for the credential screens. A transparent Scaffold sits on GradientBackground, so
 * the gradient shows behind both the top bar and the content. The top bar has only a back arrow
 * wired to onBackClick. Callers must apply the PaddingValues handed to content, as every screen
 * here does, or their content slides under the bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThemedContainer(
    content: @Composable (PaddingValues) -> Unit,
    bottomBar: @Composable () -> Unit = {},
    onBackClick: () -> Unit
) {
    // The pinned behaviour, tied to the Scaffold through nestedScroll below, keeps the app bar
    // fixed while the content scrolls. Its state is remembered so it survives recomposition.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    GradientBackground {
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = onBackClick) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                                tint = Color.White
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                    scrollBehavior = scrollBehavior
                )
            },
            bottomBar = bottomBar,
            content = content
        )
    }
}

/**
 * Wires the credential screens to CredentialsViewModel and to the outside navigation callbacks.
 * Every flow is collected here, and each screen receives only the current values plus lambdas that
 * call back into the view model or the NavController. It also owns the terms-and-conditions
 * request, which fetches general info on demand and opens its terms URL in a web view.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun CredentialsNavHost(
    isLoggedIn: Boolean,
    onboardingActionType: OnboardingActionType,
    credentialsViewModel: CredentialsViewModel,
    navigateBackAction: () -> Unit,
    navigateToNextScreen: () -> Unit,
    showHomeScreen: () -> Unit,
    signUpWithGoogle: (String?) -> Unit,
    loginWithFacebook: () -> Unit,
    signUpWithFacebook: () -> Unit
) {
    val context: Context = LocalContext.current
    // While loadingFlow holds true, a centred spinner is composed ahead of the navigation host.
    // Both are emitted into the caller's layout.
    if (credentialsViewModel.loadingFlow.collectAsState().value) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    // A Uri.Builder with only a relative path and no scheme or authority builds a string equal to
    // that path, for example "sign_in_screen". The start destination must match one of the
    // composable routes declared below.
    val startDestination = if (isLoggedIn) {
        Uri.Builder().path("sign_in_screen").build().toString()
    } else {
        Uri.Builder().path("create_account_screen").build().toString()
    }
    val navController = rememberNavController()
    // Each collectAsState recomposes this function when its flow emits. The local names follow the
    // screen parameters they feed, not the names of the flows.
    val name = credentialsViewModel.nameInput.collectAsState()
    val email = credentialsViewModel.emailInput.collectAsState()
    val password = credentialsViewModel.passwordInput.collectAsState()
    val createAccountState = credentialsViewModel.signUpFlow.collectAsState()
    val loginState = credentialsViewModel.loginStateFlow.collectAsState()
    val forgotPasswordState = credentialsViewModel.forgotPasswordFlow.collectAsState()
    val facebookLoginState = credentialsViewModel.signInFlow.collectAsState()
    val googleLoginState = credentialsViewModel.errorFlow.collectAsState()
    val generalInfoState = credentialsViewModel.freeTrialFlow.collectAsState()
    val nameTextFieldState = credentialsViewModel.nameValidation.collectAsState()
    val emailTextFieldState = credentialsViewModel.emailValidation.collectAsState()
    val passwordTextFieldState = credentialsViewModel.passwordValidation.collectAsState()
    // Set by either screen's terms link. Cleared once the web view opens or an error dialog is
    // dismissed.
    val showTermsAndConditions = remember { mutableStateOf(false) }

    // Example: the first tap with generalInfoState Idle asks the view model to fetch general info.
    // Loading then draws nothing until Success arrives, after which the web view opens and the
    // flag clears. A later tap that finds Success already held opens the page at once without
    // fetching again.
    if (showTermsAndConditions.value) {
        when (val state = generalInfoState.value) {
            is FetchLoading -> Unit
            is UseCaseError -> MessageDialog(
                message = stringResource(R.string.something_went_wrong),
                title = stringResource(R.string.error),
                onDismiss = { showTermsAndConditions.value = false }
            )
            is UseCaseIdle -> credentialsViewModel.getGeneralInfoState()
            is UseCaseSuccess<*> -> {
                (state.data as GeneralInfo).termsUrl?.let { termsUrl ->
                    openWebView(context, termsUrl)
                    // Clearing the flag right after opening means the next composition skips this
                    // block, so one tap opens the page once.
                    showTermsAndConditions.value = false
                } ?: MessageDialog(
                    message = stringResource(R.string.something_went_wrong),
                    title = stringResource(R.string.error),
                    onDismiss = { showTermsAndConditions.value = false }
                )
            }
        }
    }

    // Shared by both social branches. A new user continues onboarding; a returning user goes
    // straight to home.
    val onLoginSuccess: (Boolean) -> Unit = { isNewUser ->
        if (isNewUser) navigateToNextScreen() else showHomeScreen()
    }

    SharedTransitionLayout {
        NavHost(navController = navController, startDestination = startDestination) {
            // Back on this screen calls navigateBackAction and leaves the host, whereas email
            // sign-up and sign-in each push a new route.
            composable(route = "create_account_screen") {
                CreateAccountScreen(
                    onboardingActionType = onboardingActionType,
                    onSignUpWithGoogle = { signUpWithGoogle(null) },
                    onSignUpWithFacebook = signUpWithFacebook,
                    onSignUpWithEmail = { navController.navigate("create_account_form_screen") },
                    onLoginClick = { navController.navigate("sign_in_screen") },
                    onTermsAndConditionsClick = { showTermsAndConditions.value = true },
                    onBackClick = navigateBackAction,
                    facebookLoginState = facebookLoginState.value,
                    googleLoginState = googleLoginState.value,
                    onFacebookErrorShown = { credentialsViewModel.resetFacebookLoginState() },
                    onGoogleErrorShown = { credentialsViewModel.resetGoogleLoginState() },
                    onLoginSuccess = onLoginSuccess
                )
            }
            // Sign-in and sign-up routes navigate to each other, and each navigate call pushes a
            // new back-stack entry. Submit and the password IME action both read email.value and
            // password.value when invoked, so they send the latest collected input.
            composable(route = "sign_in_screen") {
                SignInScreen(
                    onboardingActionType = onboardingActionType,
                    email = email.value,
                    onEmailChange = InputChangeHandler(credentialsViewModel, 5),
                    password = password.value,
                    onPasswordChange = InputChangeHandler(credentialsViewModel, 0),
                    emailTextFieldState = emailTextFieldState.value,
                    passwordTextFieldState = passwordTextFieldState.value,
                    loginState = loginState.value,
                    onSignUpClick = { navController.navigate("create_account_screen") },
                    onLoginWithGoogle = { signUpWithGoogle(null) },
                    onLoginWithFacebook = loginWithFacebook,
                    onSignInClick = { credentialsViewModel.loginWithEmail(email.value, password.value) },
                    onPasswordImeAction = { credentialsViewModel.loginWithEmail(email.value, password.value) },
                    onBackClick = navigateBackAction,
                    onLoginSuccess = onLoginSuccess,
                    onLoginErrorShown = { credentialsViewModel.resetLoginState() },
                    onFacebookErrorShown = { credentialsViewModel.resetFacebookLoginState() },
                    onGoogleErrorShown = { credentialsViewModel.resetGoogleLoginState() },
                    forgotPasswordState = forgotPasswordState.value,
                    facebookLoginState = facebookLoginState.value,
                    googleLoginState = googleLoginState.value,
                    onForgotPasswordSubmit = { credentialsViewModel.sendForgotPasswordEmail(it) },
                    onForgotPasswordDismiss = { credentialsViewModel.resetForgotPasswordState() }
                )
            }
            // Back here pops the back stack instead of calling navigateBackAction. createAccount
            // is referenced with no arguments, so it receives no field values from this call.
            composable(route = "create_account_form_screen") {
                CreateAccountForm(
                    name = name.value,
                    onNameChange = InputChangeHandler(credentialsViewModel, 4),
                    email = email.value,
                    onEmailChange = InputChangeHandler(credentialsViewModel, 5),
                    password = password.value,
                    onPasswordChange = InputChangeHandler(credentialsViewModel, 0),
                    nameTextFieldState = nameTextFieldState.value,
                    emailTextFieldState = emailTextFieldState.value,
                    passwordTextFieldState = passwordTextFieldState.value,
                    createAccountState = createAccountState.value,
                    onboardingActionType = onboardingActionType,
                    onCreateAccountClick = credentialsViewModel::createAccount,
                    onBackClick = { navController.popBackStack() },
                    onTermsAndConditionsClick = { showTermsAndConditions.value = true },
                    onErrorDismiss = { credentialsViewModel.resetCreateAccountState() },
                    onAccountCreated = navigateToNextScreen
                )
            }
        }
    }
}

/**
 * Only CREATE_ACCOUNT picks the sign-up subtitle. Any other type, including null, shows the
 * general benefits text.
 */
@Composable
fun AccountBenefitsText(onboardingActionType: OnboardingActionType?) {
    val text = when (onboardingActionType) {
        OnboardingActionType.CREATE_ACCOUNT -> stringResource(R.string.create_free_account_subtitle)
        else -> stringResource(R.string.account_benefits)
    }
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        style = BodyTextStyle
    )
}

/**
 * Password variant of the credential field, built on the Material OutlinedSecureTextField. The
 * parameters map as they are used: focusColor is the text colour, unfocusedColor is the
 * background, and disabledColor is the cursor and both border colours. An error message is drawn
 * over the field's top-end corner inside the Box rather than below it.
 */
@Composable
fun CredentialTextField(
    textFieldState: TextFieldState,
    label: String,
    focusColor: Color,
    unfocusedColor: Color,
    disabledColor: Color,
    modifier: Modifier,
    isError: Boolean,
    supportingText: String,
    imeAction: ImeAction,
    onImeAction: (() -> Unit) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Local and not saveable, so the visibility choice resets whenever the field leaves
    // composition.
    val passwordVisible = remember { mutableStateOf(false) }
    Box {
        OutlinedSecureTextField(
            state = textFieldState,
            modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = 60.dp),
            label = { Text(text = label) },
            leadingIcon = {
                Icon(painter = painterResource(R.drawable.ic_password_lock), contentDescription = null)
            },
            trailingIcon = {
                if (textFieldState.text.isNotEmpty()) {
                    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        Icon(
                            imageVector = if (passwordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                            contentDescription = null,
                            tint = if (isError) MaterialTheme.colorScheme.error else Color.Gray
                        )
                    }
                }
            },
            isError = isError,
            // A visible password still reveals only the last typed character
            textObfuscationMode = if (!passwordVisible.value) TextObfuscationMode.Hidden else TextObfuscationMode.RevealLastTyped,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = imeAction),
            onKeyboardAction = remember(onImeAction, keyboardController) {
                // Hides the keyboard before forwarding. The field's own default IME action runs
                // only if onImeAction invokes the function it receives. The handler is remembered
                // against onImeAction and the controller, so a new onImeAction lambda builds a new
                // handler.
                KeyboardActionHandler { performDefaultAction ->
                    keyboardController?.hide()
                    onImeAction(performDefaultAction)
                }
            },
            shape = RoundedCornerShape(5),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = focusColor,
                backgroundColor = unfocusedColor,
                cursorColor = disabledColor,
                focusedBorderColor = disabledColor,
                unfocusedBorderColor = disabledColor,
                placeholderColor = Color.Gray
            )
        )
        // Only the text is drawn here. The error border and icon tint come from isError on the
        // field itself.
        if (isError) {
            Text(
                text = supportingText,
                modifier = Modifier.align(Alignment.TopEnd).padding(top = 4.dp, end = 4.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Single-line credential field for plain text and email input, with a caller-chosen leading icon.
 * The container and border colours are the same in every focus state, and only the error border
 * switches to the theme's error colour. A warning icon appears only when the field is in error and
 * has text.
 */
@Composable
fun CredentialOutlinedTextField(
    textFieldState: TextFieldState,
    label: String,
    leadingIcon: Int,
    focusColor: Color = Color.Black,
    unfocusedColor: Color = Color.White,
    disabledColor: Color = TextFieldBorderColor,
    modifier: Modifier,
    keyboardType: KeyboardType,
    isError: Boolean,
    supportingText: String,
    imeAction: ImeAction,
    onImeAction: (() -> Unit) -> Unit = {}
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Box {
        OutlinedTextField(
            state = textFieldState,
            modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = 60.dp),
            label = { Text(text = label) },
            leadingIcon = { Icon(painter = painterResource(leadingIcon), contentDescription = null) },
            trailingIcon = {
                if (isError && textFieldState.text.isNotEmpty()) {
                    Icon(
                        imageVector = Icons.Filled.Warning,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.error
                    )
                }
            },
            isError = isError,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
            onKeyboardAction = remember(keyboardController) {
                KeyboardActionHandler { performDefaultAction ->
                    keyboardController?.hide()
                    onImeAction(performDefaultAction)
                }
            },
            lineLimits = TextFieldLineLimits.SingleLine,
            shape = RoundedCornerShape(5),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = focusColor,
                unfocusedTextColor = focusColor,
                disabledTextColor = focusColor,
                focusedContainerColor = unfocusedColor,
                unfocusedContainerColor = unfocusedColor,
                disabledContainerColor = unfocusedColor,
                cursorColor = disabledColor,
                focusedBorderColor = disabledColor,
                unfocusedBorderColor = disabledColor,
                disabledBorderColor = disabledColor,
                errorBorderColor = MaterialTheme.colorScheme.error,
                focusedLeadingIconColor = Color.Gray,
                unfocusedLeadingIconColor = Color.Gray,
                disabledLeadingIconColor = Color.Gray
            )
        )
        if (isError) {
            Text(
                text = supportingText,
                modifier = Modifier.align(Alignment.TopEnd).padding(top = 4.dp, end = 4.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * The two dividers share weight 1f and so split the width left over after the text equally,
 * keeping the text centred.
 */
@Composable
fun OrDivider(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HorizontalDivider(modifier = Modifier.weight(1f).height(1.dp), color = Color.White)
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp).background(Color.Transparent, RectangleShape),
            color = Color.White
        )
        HorizontalDivider(modifier = Modifier.weight(1f).height(1.dp), color = Color.White)
    }
}

/**
 * Centred annotated text with 20dp vertical padding. SpannedTextBuilder is handed the current
 * composer directly instead of being called as a composable.
 */
@Composable
fun EmailConditionsText(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth().padding(vertical = 20.dp)) {
        Text(
            text = SpannedTextBuilder.annotatedStringResource(currentComposer, R.string.email_conditions),
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            style = BodyTextStyle
        )
    }
}

/**
 * Email input that owns a TextFieldState seeded once from email. Because the state is remembered
 * without a key, later changes to the email argument do not rewrite the field. Edits flow out
 * through onValueChange, and focus changes are reported only on real transitions.
 */
@Composable
fun EmailField(
    email: String,
    focusColor: Color = Color.Black,
    unfocusedColor: Color = Color.White,
    disabledColor: Color = TextFieldBorderColor,
    onValueChange: (String) -> Unit,
    customTextFieldState: CustomTextFieldState,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = FocusRequester(),
    onFocusChanged: (Boolean) -> Unit = {}
) {
    val isFocused = remember { mutableStateOf(false) }
    val isInitialized = remember { mutableStateOf(false) }
    val textFieldState = remember { TextFieldState(email) }
    // The effect restarts for each new text value. Example: seeded with "a@b", the first run only
    // marks initialisation. Typing "c" then restarts it with "a@bc", and onValueChange receives
    // "a@bc".
    LaunchedEffect(textFieldState.text) {
        // The first run only reflects the initial value
        if (isInitialized.value) {
            onValueChange(textFieldState.text.toString())
        } else {
            isInitialized.value = true
        }
    }
    val label = stringResource(R.string.email)
    // Only InvalidInput counts as an error. The message is a fixed email error string, not one
    // carried by the state.
    val isError = customTextFieldState is InvalidInput
    val errorText = stringResource(R.string.error_email)
    CredentialOutlinedTextField(
        textFieldState = textFieldState,
        label = label,
        leadingIcon = R.drawable.ic_email,
        focusColor = focusColor,
        unfocusedColor = unfocusedColor,
        disabledColor = disabledColor,
        modifier = modifier
            .semantics { contentType = ContentType.EmailAddress }
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                if (isFocused.value != focusState.isFocused) {
                    // The callback fires on the first attach with the field unfocused, which
                    // matches the initial false, so nothing is reported until focus actually
                    // arrives.
                    isFocused.value = focusState.isFocused
                    onFocusChanged(focusState.isFocused)
                }
            },
        keyboardType = KeyboardType.Email,
        isError = isError,
        supportingText = errorText,
        imeAction = ImeAction.Next
    )
}

/**
 * Full-width 60dp button with a fixed container colour and the default content colour. Used for
 * the Facebook option on both screens.
 */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit
) {
    Button(
        onClick = { onClick() },
        modifier = Modifier.fillMaxWidth().height(60.dp),
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF3B5998)),
        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp)
    ) {
        Text(text = text)
    }
}

@Composable
fun ForgotPasswordButton(onClick: () -> Unit) {
    // The whole row is clickable, and the text's 16dp vertical padding lies inside it, so that
    // padding is part of the tap area.
    Row(modifier = Modifier.clickable { onClick() }.fillMaxWidth()) {
        Text(
            text = SpannedTextBuilder.annotatedStringResource(currentComposer, R.string.forgot_password),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .align(Alignment.CenterVertically),
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Same white style and size as SignUpWithEmailButton. Only the default label and callback differ.
 */
@Composable
fun ContinueWithGoogleButton(
    text: String = stringResource(R.string.continue_with_google),
    onSignUpWithGoogle: () -> Unit
) {
    Button(
        onClick = { onSignUpWithGoogle() },
        modifier = Modifier.fillMaxWidth().height(60.dp),
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Black),
        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp)
    ) {
        Text(text = text)
    }
}

/**
 * Full-width GradientButton using PrimaryButtonGradient. enabled is passed straight through.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    text: String,
    onClick: () -> Unit
) {
    GradientButton(
        modifier = modifier.fillMaxWidth(),
        brush = PrimaryButtonGradient,
        text = text,
        enabled = enabled,
        onClick = { onClick() }
    )
}

/**
 * Name input that follows the same seed-once, report-on-change and focus-transition pattern as
 * EmailField. It sets no colours of its own, so it gets CredentialOutlinedTextField's defaults. It
 * uses the person-name content type for autofill and a fixed name error string.
 */
@Composable
fun NameField(
    name: String,
    onValueChange: (String) -> Unit,
    customTextFieldState: CustomTextFieldState,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    onFocusChanged: (Boolean) -> Unit
) {
    // Remembers the last focus state reported, so onFocusChanged fires only on transitions.
    val isFocused = remember { mutableStateOf(false) }
    val isInitialized = remember { mutableStateOf(false) }
    val textFieldState = remember { TextFieldState(name) }
    // As in EmailField, the first run only marks the field as initialised, and each later text
    // change is reported.
    LaunchedEffect(textFieldState.text) {
        // The first run only reflects the initial value
        if (isInitialized.value) {
            onValueChange(textFieldState.text.toString())
        } else {
            isInitialized.value = true
        }
    }
    val label = stringResource(R.string.name)
    val isError = customTextFieldState is InvalidInput
    val errorText = stringResource(R.string.error_name)
    CredentialOutlinedTextField(
        textFieldState = textFieldState,
        label = label,
        leadingIcon = R.drawable.ic_profile_icon,
        modifier = modifier
            .semantics { contentType = ContentType.PersonFullName }
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                if (isFocused.value != focusState.isFocused) {
                    isFocused.value = focusState.isFocused
                    onFocusChanged(focusState.isFocused)
                }
            },
        keyboardType = KeyboardType.Text,
        isError = isError,
        supportingText = errorText,
        imeAction = ImeAction.Next
    )
}

/**
 * Password input following the same seed-once and change-reporting pattern, built on
 * CredentialTextField. Its error text comes from the InvalidInput message's resId. When the
 * message is null, isError still holds but the overlay text is empty. onKeyEvent receives the
 * field's default IME action and may invoke it.
 */
@Composable
fun PasswordField(
    password: String,
    onValueChange: (String) -> Unit,
    customTextFieldState: CustomTextFieldState,
    modifier: Modifier = Modifier,
    focusColor: Color = Color.Black,
    unfocusedColor: Color = Color.White,
    disabledColor: Color = TextFieldBorderColor,
    contentType: ContentType = ContentType.Password,
    focusRequester: FocusRequester,
    onFocusChanged: (Boolean) -> Unit,
    onKeyEvent: (() -> Unit) -> Unit = {}
) {
    // Same focus-transition and first-run bookkeeping as the other fields.
    val isFocused = remember { mutableStateOf(false) }
    val isInitialized = remember { mutableStateOf(false) }
    val textFieldState = remember { TextFieldState(password) }
    LaunchedEffect(textFieldState.text) {
        // The first run only reflects the initial value
        if (isInitialized.value) {
            onValueChange(textFieldState.text.toString())
        } else {
            isInitialized.value = true
        }
    }
    val label = stringResource(R.string.password_hint)
    val isError = customTextFieldState is InvalidInput
    // Resolved during composition, so a new message resource shows on the next recomposition after
    // the validation value changes.
    val errorMessage = (customTextFieldState as? InvalidInput)?.message?.let {
        stringResource(it.resId)
    }
    CredentialTextField(
        textFieldState = textFieldState,
        label = label,
        focusColor = focusColor,
        unfocusedColor = unfocusedColor,
        disabledColor = disabledColor,
        modifier = modifier
            .semantics { this.contentType = contentType }
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                if (isFocused.value != focusState.isFocused) {
                    isFocused.value = focusState.isFocused
                    onFocusChanged(focusState.isFocused)
                }
            },
        isError = isError,
        supportingText = errorMessage ?: "",
        imeAction = ImeAction.Next,
        onImeAction = { onKeyEvent(it) }
    )
}

/**
 * Email sign-in screen. It draws dialogs and overlays for four state values it receives: Facebook,
 * Google, email login and forgot-password. Then it lays out the email and password fields, the
 * sign-in button, the forgot-password link, the social buttons and a sign-up prompt.
 */
@Composable
fun SignInScreen(
    onboardingActionType: OnboardingActionType,
    email: String,
    onEmailChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    emailTextFieldState: CustomTextFieldState,
    passwordTextFieldState: CustomTextFieldState,
    loginState: LoginState,
    onSignUpClick: () -> Unit,
    onLoginWithGoogle: () -> Unit,
    onLoginWithFacebook: () -> Unit,
    onSignInClick: () -> Unit,
    onPasswordImeAction: () -> Unit,
    onBackClick: () -> Unit,
    onLoginSuccess: (Boolean) -> Unit,
    onLoginErrorShown: () -> Unit,
    onFacebookErrorShown: () -> Unit,
    onGoogleErrorShown: () -> Unit,
    forgotPasswordState: ForgotPasswordState,
    facebookLoginState: FacebookLoginState,
    googleLoginState: GoogleLoginState,
    onForgotPasswordSubmit: (String) -> Unit,
    onForgotPasswordDismiss: () -> Unit
) {
    // Used below to drop the benefits text while the keyboard is showing.
    val isImeVisible = rememberImeVisible()
    val showErrorDialog = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val showForgotPasswordDialog = remember { mutableStateOf(false) }
    val emailFocusRequester = remember { FocusRequester() }
    val passwordFocusRequester = remember { FocusRequester() }

    if (showErrorDialog.value) {
        MessageDialog(
            message = errorMessage.value,
            title = stringResource(R.string.error),
            confirmText = stringResource(R.string.ok),
            onDismiss = { showErrorDialog.value = false }
        )
    }

    // On submit the dialog closes before the email is forwarded. The outcome then arrives through
    // forgotPasswordState, not through this dialog.
    if (showForgotPasswordDialog.value) {
        ForgotPasswordDialog(
            onSubmit = { forgotPasswordEmail ->
                showForgotPasswordDialog.value = false
                onForgotPasswordSubmit(forgotPasswordEmail)
            },
            onDismiss = { showForgotPasswordDialog.value = false }
        )
    }

    // Handled the same way as on CreateAccountScreen: success forwards isNewUser, and any
    // unmatched AuthResult shows a generic error and resets.
    when (facebookLoginState) {
        FacebookLoginState.None -> Unit
        is LoadingAuthResult -> LoadingIndicator(isFullScreen = true)
        is SuccessAuthResult -> onLoginSuccess(facebookLoginState.isNewUser)
        else -> {
            showErrorDialog.value = true
            errorMessage.value = stringResource(R.string.something_went_wrong)
            onFacebookErrorShown()
        }
    }

    // Same Google handling as on CreateAccountScreen: a missing credential only resets, with no
    // dialog.
    when (googleLoginState) {
        GoogleLoginState.None -> Unit
        is ErrorMessage -> {
            showErrorDialog.value = true
            errorMessage.value = googleLoginState.message
            onGoogleErrorShown()
        }
        is LoadingCredentialsState -> LoadingIndicator(isFullScreen = true)
        is SuccessCredentialsState -> onLoginSuccess(googleLoginState.isNewUser)
        is NoCredentialsState -> onGoogleErrorShown()
    }

    // HaveProcessed shows the error's own message, or a generic one when that is null, then resets
    // the login state.
    when (loginState) {
        LoginState.None -> Unit
        LoginState.Loading -> LoadingIndicator(isFullScreen = true)
        is LoginState.HaveProcessed -> {
            showErrorDialog.value = true
            errorMessage.value = loginState.error.message ?: stringResource(R.string.something_went_wrong)
            onLoginErrorShown()
        }
        // Email login is always treated as a returning user, so the navigation host sends it to
        // home. LaunchedEffect(Unit) fires the callback once when this branch enters composition,
        // not on each recomposition.
        LoginState.HaveLogin -> {
            val isNewUser = false
            LaunchedEffect(Unit) {
                onLoginSuccess(isNewUser)
            }
        }
    }

    // Both Success, with its message, and Error show the result dialog. Dismissing either resets
    // the state to Idle.
    when (forgotPasswordState) {
        ForgotPasswordState.Idle -> Unit
        ForgotPasswordState.Loading -> LoadingIndicator(isFullScreen = true)
        is ForgotPasswordState.Success -> ForgotPasswordResultDialog(
            message = forgotPasswordState.message,
            onDismiss = { onForgotPasswordDismiss() }
        )
        ForgotPasswordState.Error -> ForgotPasswordResultDialog(onDismiss = { onForgotPasswordDismiss() })
    }

    ThemedContainer(
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                EmailField(
                    email = email,
                    onValueChange = onEmailChange,
                    customTextFieldState = emailTextFieldState,
                    focusRequester = emailFocusRequester
                )
                PasswordField(
                    password = password,
                    onValueChange = onPasswordChange,
                    customTextFieldState = passwordTextFieldState,
                    focusRequester = passwordFocusRequester,
                    onFocusChanged = {},
                    onKeyEvent = { onPasswordImeAction() }
                )
                // Disabled only while login is loading, so the user can submit again straight
                // after an error.
                PrimaryButton(
                    enabled = loginState != LoginState.Loading,
                    text = stringResource(R.string.sign_in),
                    onClick = onSignInClick
                )
                // Hiding this text while the keyboard is up frees vertical space for the fields
                // and button.
                if (!isImeVisible.value) {
                    AccountBenefitsText(onboardingActionType)
                }
                ForgotPasswordButton(onClick = { showForgotPasswordDialog.value = true })
                OrDivider(stringResource(R.string.or))
                ContinueWithGoogleButton(onSignUpWithGoogle = onLoginWithGoogle)
                ActionButton(stringResource(R.string.continue_with_facebook), onLoginWithFacebook)
                SignUpPrompt(onSignUpClick = onSignUpClick)
            }
        },
        onBackClick = onBackClick
    )
}

/**
 * Email sign-up form. It shows name, email and password fields, followed by the email conditions,
 * a create-account button, the terms link and the subtitle. createAccountState decides whether to
 * show an overlay or an error dialog, or to report that the account was created.
 */
@Composable
fun CreateAccountForm(
    name: String,
    onNameChange: (String) -> Unit,
    email: String,
    onEmailChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    nameTextFieldState: CustomTextFieldState,
    emailTextFieldState: CustomTextFieldState,
    passwordTextFieldState: CustomTextFieldState,
    createAccountState: CreateAccountState,
    onboardingActionType: OnboardingActionType,
    onCreateAccountClick: () -> Unit,
    onBackClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onErrorDismiss: () -> Unit,
    onAccountCreated: () -> Unit
) {
    val nameFocusRequester = remember { FocusRequester() }
    val emailFocusRequester = remember { FocusRequester() }
    val passwordFocusRequester = remember { FocusRequester() }
    val isImeVisible = rememberImeVisible()

    // A SignUpResult calls onAccountCreated straight from composition. An error dialog stays until
    // dismissed, and dismissing it resets the state.
    when (createAccountState) {
        CreateAccountState.None -> Unit
        CreateAccountState.Loading -> LoadingIndicator(isFullScreen = true)
        is CreateAccountState.HaveProcessed -> CreateAccountErrorDialog(
            message = createAccountState.error.message ?: stringResource(R.string.something_went_wrong),
            onDismiss = { onErrorDismiss() }
        )
        is SignUpResult -> onAccountCreated()
    }

    ThemedContainer(
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each field gets its own FocusRequester, and focus changes are ignored here.
                NameField(
                    name = name,
                    onValueChange = onNameChange,
                    customTextFieldState = nameTextFieldState,
                    focusRequester = nameFocusRequester,
                    onFocusChanged = {}
                )
                EmailField(
                    email = email,
                    onValueChange = onEmailChange,
                    customTextFieldState = emailTextFieldState,
                    focusRequester = emailFocusRequester
                )
                PasswordField(
                    password = password,
                    onValueChange = onPasswordChange,
                    customTextFieldState = passwordTextFieldState,
                    focusRequester = passwordFocusRequester,
                    onFocusChanged = {}
                )
                EmailConditionsText()
                // Always enabled, even while the sign-up state is Loading, unlike the sign-in
                // button.
                PrimaryButton(
                    enabled = true,
                    text = stringResource(R.string.create_account),
                    onClick = { onCreateAccountClick() }
                )
                TermsAndConditionsText(onTermsAndConditionsClick = onTermsAndConditionsClick)
                // Hidden while the keyboard is showing, as on the sign-in screen.
                if (!isImeVisible.value) {
                    AccountBenefitsText(onboardingActionType)
                }
            }
        },
        onBackClick = onBackClick
    )
}

@Composable
fun SignUpPrompt(
    onSignUpClick: () -> Unit
) {
    // padding comes before clickable, so the outer 24dp vertical padding is outside the tap area.
    // The text's own 16dp padding is inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp)
            .clickable { onSignUpClick() }
    ) {
        Text(
            text = SpannedTextBuilder.annotatedStringResource(currentComposer, R.string.dont_have_account),
            modifier = Modifier.padding(16.dp, 16.dp).align(Alignment.Center),
            style = PromptTextStyle
        )
    }
}

@Composable
fun TermsAndConditionsText(
    modifier: Modifier = Modifier,
    onTermsAndConditionsClick: () -> Unit
) {
    // clickable comes before padding here, so the 20dp vertical padding is part of the tap area,
    // unlike SignUpPrompt.
    Box(
        modifier = modifier
            .clickable { onTermsAndConditionsClick() }
            .fillMaxWidth()
            .padding(vertical = 20.dp)
    ) {
        Text(
            text = SpannedTextBuilder.annotatedStringResource(currentComposer, R.string.accept_terms_and_conditions_you_agree),
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            style = BodyTextStyle
        )
    }
}

/**
 * Maps each argument through one call, in order, into an ArrayList presized to the argument count.
 * No arguments gives an empty list.
 */
fun localizedStrings(vararg texts: String) =
    texts.mapTo(ArrayList(texts.size)) { org.slf4j.helpers.i_2.c0(it) { } }

/**
 * getBottom returns whole pixels, so the 0.15 threshold is crossed by an inset of 1 pixel and
 * missed only at 0.
 */
@Composable
fun rememberImeVisible(): State<Boolean> {
    // The keyboard counts as shown as soon as it takes any space at the bottom
    val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0.15
    // Returns the same State object across recompositions, with its value refreshed to the latest
    // check each time this runs.
    return rememberUpdatedState(isImeVisible)
}
