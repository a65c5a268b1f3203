/*
 * Composes the credentials navigation for navController, starting at startRoute, with a
 * CredentialsNavGraph built from the captured callbacks and states as its graph builder. The graph
 * instance is kept between passes and is rebuilt only when one of the compared inputs differs or
 * M() returns i_2.a. When the check on the changed flags fails, S() runs instead and nothing is
 * built.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials

import androidx.compose.runtime.b1_2

import com.briroria.tappingsolution.constants.OnboardingActionType

import g8.f0_2

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

// Layout with sign-in/signup stages and navigation logic
class CredentialsLayoutContent(
    val navController: f0_2,
    val startRoute: String,
    val viewModel: CredentialsViewModel,
    val emailState: b1_2,
    val passwordState: b1_2,
    val actionType: OnboardingActionType,
    val onSignInClick: Function0<Unit>,
    val onEmailChanged: Function1<String, Unit>,
    val onContinueClick: Function0<Unit>,
    val onBackClick: Function0<Unit>,
    val onForgotPasswordClick: Function0<Unit>,
    val nameState: b1_2,
    val confirmPasswordState: b1_2,
    val phoneState: b1_2,
    val termsState: b1_2,
    val privacyState: b1_2,
    val rememberState: b1_2,
    val onGoogleClick: Function0<Unit>,
    val errorState: b1_2,
    val loadingState: b1_2,
    val successState: b1_2,
    val transitionScope: b1_2
) : gs.l_2 {
    override fun invoke(
        contentTransform: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any {
        val composer = composerArg as androidx.compose.runtime.j_2
        val changed = changedArg as Int
        // For example, changed=16 masks to 0x10, which makes shouldCompose false. Both changed=17
        // and changed=0 make it true.
        val shouldCompose = (changed and 0x11) != 16
        val changedBit = changed and 1
        val composerImpl = composer as androidx.compose.runtime.e0_2
        if (composerImpl.P(changedBit, shouldCompose)) {
            // Rebuild the nav graph when any captured value changed
            val inputsChanged = composerImpl.i(viewModel) or
                composerImpl.g(emailState) or
                composerImpl.g(passwordState) or
                composerImpl.e(actionType.ordinal) or
                composerImpl.i(navController) or
                composerImpl.g(onSignInClick) or
                composerImpl.g(onEmailChanged) or
                composerImpl.g(onContinueClick) or
                composerImpl.g(onBackClick) or
                composerImpl.g(onForgotPasswordClick) or
                composerImpl.g(nameState) or
                composerImpl.g(confirmPasswordState) or
                composerImpl.g(phoneState) or
                composerImpl.g(termsState) or
                composerImpl.g(privacyState) or
                composerImpl.g(rememberState) or
                composerImpl.g(onGoogleClick) or
                composerImpl.g(errorState) or
                composerImpl.g(loadingState) or
                composerImpl.g(successState)
            var builder: Any? = composerImpl.M()
            // If nothing changed and M() returned something other than i_2.a, the stored value is
            // reused as the builder and the earlier CredentialsNavGraph instance stays in use.
            if (inputsChanged || builder === androidx.compose.runtime.i_2.a) {
                // The arguments are positional and follow the graph's own parameter order, not
                // this class's: transitionScope comes right after passwordState, and the b1_2
                // states fill t2_2 parameters.
                val navGraph = CredentialsNavGraph(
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
                    onGoogleClick,
                    phoneState,
                    termsState,
                    nameState,
                    confirmPasswordState,
                    privacyState,
                    rememberState,
                    errorState,
                    loadingState,
                    successState,
                )
                composerImpl.j0(navGraph)
                builder = navGraph
            }
            @Suppress("UNCHECKED_CAST")
            val graphBuilder = builder as Function1<g8.c0_2, Unit>
            // startRoute goes straight to this call rather than into the graph, which is why it is
            // not among the compared inputs.
            androidx.navigation.compose.n.d(
                navController, startRoute, null, null, null, null, null, null, graphBuilder, composer, 0, 0, 1020
            )
        } else {
            composerImpl.S()
        }
        return Unit
    }
}
