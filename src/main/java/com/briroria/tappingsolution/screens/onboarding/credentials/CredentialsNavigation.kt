/*
 * Builds the credentials part of onboarding as one composable that hosts a three-route NavHost:
 * create account, sign in, and sign up with email. It collects every state flow of
 * CredentialsViewModel once and passes the plain values and callbacks into the screens, so any
 * change recomposes the host. A local terms flag, which all three screens can set, loads general
 * info on demand and opens the terms URL in WebViewActivity. Moving between screens clears the
 * shared input fields and reuses back-stack entries. Backing out of the first screen falls through
 * to navigateBackAction, and finished auth leaves through navigateToNextScreen or showHomeScreen.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials

import android.util.Log
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalAutofillManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.briroria.tappingsolution.constants.OnboardingActionType
import com.briroria.tappingsolution.constants.VideoOnboardingEnumType
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import com.briroria.tappingsolution.usecases.UseCaseResult
import dialogs.ErrorDialog
import resources.AppStrings

/**
 * The composable keeps no auth logic of its own. Every action either calls credentialsViewModel,
 * moves within navController, or hands off to one of the passed exit callbacks.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Suppress("ktlint:standard:function-naming")
@Composable
fun CredentialsNavigation(
    showSignIn: Boolean,
    videoOnboardingEnumType: VideoOnboardingEnumType,
    onboardingActionType: OnboardingActionType,
    credentialsViewModel: CredentialsViewModel,
    navigateBackAction: () -> Unit,
    navigateToNextScreen: (VideoOnboardingEnumType) -> Unit,
    showHomeScreen: () -> Unit,
    signUpWithGoogle: (Boolean) -> Unit,
    loginWithFacebook: () -> Unit,
    signUpWithFacebook: () -> Unit,
) {
    val context = LocalContext.current
    val isLoading by credentialsViewModel.isLoading.collectAsState()

    // The spinner is emitted alongside the NavHost, not in place of it, so the screens stay
    // composed while loading.
    if (isLoading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }

    // When showSignIn is true the graph starts at SignInScreen; otherwise it starts at
    // CreateAccountScreen.
    val startDestination =
        if (showSignIn) Screen.SignInScreen.destination else Screen.CreateAccountScreen.destination
    // The controller is remembered, so the back stack survives recomposition.
    val navController = rememberNavController()

    val nameValidation by credentialsViewModel.nameValidation.collectAsState()
    val emailValidation by credentialsViewModel.emailValidation.collectAsState()
    val passwordValidation by credentialsViewModel.passwordValidation.collectAsState()
    val loginState by credentialsViewModel.loginState.collectAsState()
    val forgotPasswordState by credentialsViewModel.forgotPasswordState.collectAsState()
    val createAccountState by credentialsViewModel.createAccountState.collectAsState()
    val authCallbackState by credentialsViewModel.authCallbackState.collectAsState()
    val socialAuthState by credentialsViewModel.socialAuthState.collectAsState()
    val generalInfoState by credentialsViewModel.generalInfoState.collectAsState()
    // The name, email and password values are shared by the sign-in and sign-up forms, which is
    // why every switch between screens calls clearInputFields first.
    val name by credentialsViewModel.name.collectAsState()
    val email by credentialsViewModel.email.collectAsState()
    val password by credentialsViewModel.password.collectAsState()
    // This uses plain remember and not rememberSaveable, so the flag resets when the activity is
    // recreated.
    var showTermsDialog by remember { mutableStateOf(false) }

    // Opens the terms page once the general info holding its URL is available.
    if (showTermsDialog) {
        // The result is bound to a value so that the Success branch can read result.data through a
        // smart cast.
        when (val result = generalInfoState) {
            is UseCaseResult.Idle -> {
                // The effect is keyed on Unit, so it runs once each time the Idle branch enters
                // composition. Only this branch starts a fetch.
                LaunchedEffect(Unit) {
                    credentialsViewModel.loadGeneralInfo()
                }
            }
            is UseCaseResult.Error -> {
                // After an Error, dismissing the dialog clears the flag, but the state stays
                // Error. A later terms tap therefore shows the same dialog again instead of
                // fetching again.
                val errorMessage = stringResource(AppStrings.errorMessage)
                val errorTitle = stringResource(AppStrings.errorTitle)
                ErrorDialog(
                    title = errorTitle,
                    message = errorMessage,
                    onDismiss = { showTermsDialog = false },
                )
            }
            is UseCaseResult.Loading -> {
                // Idle triggers the fetch, and the result arrives back through
                // generalInfoState. Loading renders nothing and leaves the flag set, so the page
                // opens once the state later turns to Success.
            }
            is UseCaseResult.Success -> {
                val termsUrl = result.data.termsUrl
                if (termsUrl != null) {
                    // The flag is cleared right after the launch, which stops the next
                    // recomposition from starting the page a second time.
                    WebViewActivity.start(context, termsUrl, true)
                    showTermsDialog = false
                } else {
                    // A Success result with a null termsUrl is treated the same way as a failed
                    // fetch.
                    val errorMessage = stringResource(AppStrings.errorMessage)
                    val errorTitle = stringResource(AppStrings.errorTitle)
                    ErrorDialog(
                        title = errorTitle,
                        message = errorMessage,
                        onDismiss = { showTermsDialog = false },
                    )
                }
            }
        }
    }

    SharedTransitionLayout {
        NavHost(
            navController = navController,
            startDestination = startDestination,
            builder = {
                composable(Screen.CreateAccountScreen.route, arguments = stringArguments()) {
                    CreateAccountScreen(
                        onboardingActionType,
                        {
                            val route = Screen.SignUpWithEmailScreen.destination
                            credentialsViewModel.clearInputFields()
                            // Go back to the screen if it is already on the back stack, otherwise open it.
                            if (!navController.popBackStack(route, false)) {
                                navController.navigate(route)
                            }
                        },
                        { signUpWithFacebook() },
                        { signUpWithGoogle(true) },
                        {
                            val route = Screen.SignInScreen.destination
                            credentialsViewModel.clearInputFields()
                            if (!navController.popBackStack(route, false)) {
                                navController.navigate(route)
                            }
                        },
                        { showTermsDialog = true },
                        {
                            // popBackStack() returns false when there is nothing to pop, meaning
                            // this is the start destination. In that case leaving the flow is
                            // handed to the caller.
                            if (!navController.popBackStack()) {
                                navigateBackAction()
                            }
                        },
                        credentialsViewModel::logAnalyticsEvent,
                        authCallbackState,
                        socialAuthState,
                        { credentialsViewModel.clearAuthCallbackState() },
                        { credentialsViewModel.clearSocialAuthState() },
                        { success ->
                            if (success) {
                                // After social sign-up, the next screen is picked from
                                // credentialsViewModel.onboardingType. The email sign-up path uses
                                // the videoOnboardingEnumType parameter instead.
                                navigateToNextScreen(credentialsViewModel.onboardingType)
                            } else {
                                showHomeScreen()
                            }
                        },
                    )
                }

                composable(Screen.SignInScreen.route, arguments = stringArguments()) {
                    // The autofill manager may be null. Every action that leaves the form cancels
                    // the autofill session, and only a finished auth commits it.
                    val autofillManager = LocalAutofillManager.current
                    LoginAccountScreen(
                        onboardingActionType,
                        email,
                        { credentialsViewModel.onEmailChanged(it.toString()) },
                        password,
                        { credentialsViewModel.onPasswordChanged(it.toString()) },
                        emailValidation,
                        passwordValidation,
                        loginState,
                        {
                            // The "create account" action depends on the flow type. SSO only logs
                            // a warning and stays put. VIDEO_DEFAULT starts LandingActivity in
                            // sign-up mode. SIGN_UP and DEFAULT switch to the in-graph
                            // create-account screen.
                            when (videoOnboardingEnumType) {
                                VideoOnboardingEnumType.USER_FLOW_LOGIN_SSO -> {
                                    Log.w("CredentialsNavigation", "USER_FLOW_LOGIN_SSO in SignInScreen - invalid state")
                                }
                                VideoOnboardingEnumType.USER_FLOW_VIDEO_DEFAULT -> {
                                    LandingActivity.start(context, 1, VideoOnboardingEnumType.USER_FLOW_SIGN_UP)
                                }
                                VideoOnboardingEnumType.USER_FLOW_SIGN_UP,
                                VideoOnboardingEnumType.USER_FLOW_DEFAULT,
                                -> {
                                    autofillManager?.cancel()
                                    val route = Screen.CreateAccountScreen.destination
                                    credentialsViewModel.clearInputFields()
                                    if (!navController.popBackStack(route, false)) {
                                        navController.navigate(route)
                                    }
                                }
                            }
                        },
                        {
                            autofillManager?.cancel()
                            loginWithFacebook()
                        },
                        {
                            autofillManager?.cancel()
                            signUpWithGoogle(false)
                        },
                        {
                            autofillManager?.cancel()
                            showTermsDialog = true
                        },
                        { credentialsViewModel.login(email, password) },
                        {
                            autofillManager?.cancel()
                            if (!navController.popBackStack()) {
                                navigateBackAction()
                            }
                        },
                        { success ->
                            autofillManager?.commit()
                            if (success) {
                                navigateToNextScreen(credentialsViewModel.onboardingType)
                            } else {
                                showHomeScreen()
                            }
                        },
                        {
                            autofillManager?.cancel()
                            // Each clear call resets a state value held by the view model, so that
                            // a dismissed result is not shown again on the next recomposition.
                            credentialsViewModel.clearLoginState()
                        },
                        {
                            autofillManager?.cancel()
                            credentialsViewModel.clearAuthCallbackState()
                        },
                        {
                            autofillManager?.cancel()
                            credentialsViewModel.clearSocialAuthState()
                        },
                        forgotPasswordState,
                        authCallbackState,
                        socialAuthState,
                        { credentialsViewModel.onForgotPasswordEmailChanged(it.toString()) },
                        {
                            autofillManager?.cancel()
                            credentialsViewModel.clearForgotPasswordState()
                        },
                    )
                }

                composable(Screen.SignUpWithEmailScreen.route, arguments = stringArguments()) {
                    val autofillManager = LocalAutofillManager.current
                    SignUpWithEmailScreen(
                        name,
                        { credentialsViewModel.onNameChanged(it) },
                        email,
                        { credentialsViewModel.onEmailChanged(it) },
                        password,
                        { credentialsViewModel.onPasswordChanged(it) },
                        nameValidation,
                        emailValidation,
                        passwordValidation,
                        createAccountState,
                        onboardingActionType,
                        { enteredEmail, enteredName, enteredPassword ->
                            credentialsViewModel.createAccount(enteredEmail, enteredName, enteredPassword)
                        },
                        {
                            autofillManager?.cancel()
                            if (!navController.popBackStack()) {
                                navigateBackAction()
                            }
                        },
                        { showTermsDialog = true },
                        {
                            autofillManager?.cancel()
                            credentialsViewModel.clearCreateAccountState()
                        },
                        {
                            // On success, the create-account state is cleared before navigating.
                            // Otherwise returning to this screen would meet the old Success state
                            // again.
                            autofillManager?.commit()
                            credentialsViewModel.clearCreateAccountState()
                            navigateToNextScreen(videoOnboardingEnumType)
                        },
                    )
                }
            },
        )
    }
}

/**
 * Each given name becomes a String-typed navigation argument, in the order it was given. Calling
 * it with no names returns an empty list.
 */
fun stringArguments(vararg names: String): List<NamedNavArgument> =
    names.map { argumentName ->
        navArgument(argumentName) {
            type = NavType.StringType
        }
    }
