/*
 * Registers three destinations on the navigation builder, each under a route constant and with
 * content built from part of the captured callbacks and states. Every destination gets its own
 * credentialsRouteArguments() call, and its content is wrapped with a distinct integer. Only the
 * create-account content gets onSignInClick, only the sign-in content gets onGoogleClick, and only
 * the sign-up content gets the error, loading and success states.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials

import androidx.compose.runtime.b1_2
import androidx.compose.runtime.t2_2

import com.briroria.tappingsolution.constants.OnboardingActionType

import g8.f0_2

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

// Navigation route constants
const val CreateAccountScreen = "create_account_screen"
/**
 * NavigateToScreen builds its routes from SignInScreen and SignUpScreen, so renaming one of these
 * values changes both the registered destination and where those callbacks navigate.
 */
const val SignInScreen = "sign_in_screen"
const val SignUpScreen = "sign_up_screen"

// Navigation graph with the create account, sign-in and sign-up destinations
class CredentialsNavGraph(
    val viewModel: CredentialsViewModel,
    val actionType: OnboardingActionType,
    val navController: f0_2,
    val onSignInClick: Function0<Unit>,
    val onEmailChanged: Function1<String, Unit>,
    val onContinueClick: Function0<Unit>,
    val onBackClick: Function0<Unit>,
    val onForgotPasswordClick: Function0<Unit>,
    val emailState: t2_2,
    val passwordState: t2_2,
    val transitionScope: b1_2,
    val onGoogleClick: Function0<Unit>,
    val phoneState: t2_2,
    val termsState: t2_2,
    val nameState: t2_2,
    val confirmPasswordState: t2_2,
    val privacyState: t2_2,
    val rememberState: t2_2,
    val errorState: t2_2,
    val loadingState: t2_2,
    val successState: t2_2,
) : Function1<g8.c0_2, Unit> {
    /**
     * This call only registers destinations on the builder. CredentialsLayoutContent passes this
     * object to navigation as the graph builder.
     */
    override fun invoke(
        builder: g8.c0_2
    ) {
        // Create Account Screen
        val createAccountArguments = credentialsRouteArguments()
        val createAccountContent = CredentialsScreenContent2(
            viewModel,
            actionType,
            navController,
            onSignInClick,
            onEmailChanged,
            onContinueClick,
            onBackClick,
            onForgotPasswordClick,
            emailState,
            passwordState,
            transitionScope,
        )
        androidx.navigation.compose.n.g(
            builder, CreateAccountScreen, createAccountArguments, null, null, null, null,
            androidx.compose.runtime.internal.a_2(createAccountContent, 380576135, true), 252
        )

        // Sign In Screen
        val signInArguments = credentialsRouteArguments()
        // The argument order follows CredentialsFormContent2's own parameters, which put
        // actionType before viewModel, unlike the other two contents.
        val signInContent = CredentialsFormContent2(
            actionType,
            viewModel,
            navController,
            onGoogleClick,
            onEmailChanged,
            phoneState,
            termsState,
            onContinueClick,
            onBackClick,
            onForgotPasswordClick,
            nameState,
            confirmPasswordState,
            privacyState,
            rememberState,
            emailState,
            passwordState,
            transitionScope,
        )
        androidx.navigation.compose.n.g(
            builder, SignInScreen, signInArguments, null, null, null, null,
            androidx.compose.runtime.internal.a_2(signInContent, 995530736, true), 252
        )

        // Sign Up Screen
        val signUpArguments = credentialsRouteArguments()
        // The sign-up content gets the name, confirm-password, phone and terms states but not the
        // email or password states, which reach only the first two destinations.
        val signUpContent = CredentialsInputContent(
            viewModel,
            actionType,
            navController,
            onContinueClick,
            onBackClick,
            errorState,
            nameState,
            confirmPasswordState,
            loadingState,
            phoneState,
            termsState,
            successState,
            transitionScope,
        )
        androidx.navigation.compose.n.g(
            builder, SignUpScreen, signUpArguments, null, null, null, null,
            androidx.compose.runtime.internal.a_2(signUpContent, 1402558223, true), 252
        )
    }
}
