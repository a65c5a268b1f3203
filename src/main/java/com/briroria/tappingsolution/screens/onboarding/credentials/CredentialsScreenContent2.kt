/*
 * Renders the create-account screen during composition: invoke takes the Composer as its third
 * argument, caches one callback per screen action, reads infoState and formState, and passes
 * everything to CreateAccountScreen. Each callback sits in a positional remembered slot of the
 * composer and is rebuilt only when a captured viewModel, navigator or callback field changes, so
 * the blocks must keep their order and all run every time. The value of formState is what
 * CreateAccountScreen receives as onSubmit.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials

import androidx.compose.material3.x1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.auth.AuthResult
import app.auth.CredentialsState
import app.callbacks.WishlistHandler
import com.briroria.tappingsolution.constants.OnboardingActionType
import com.briroria.tappingsolution.enums.CredentialsAnalyticsAction
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail.DispatchLambda
import com.briroria.tappingsolution.screens.media.components.IndexedCallback
import handlers.BoundAction
import navigation.AppNavigator

/**
 * Content handler for CreateAccountScreen composable.
 */
class CredentialsScreenContent2(
    @JvmField val viewModel: CredentialsViewModel,
    @JvmField val actionType: OnboardingActionType,
    @JvmField val navigator: AppNavigator,
    @JvmField val onContinue: () -> Unit,
    @JvmField val onInputChanged: (String) -> Unit,
    @JvmField val onForgotPassword: () -> Unit,
    @JvmField val onSkip: () -> Unit,
    @JvmField val onLogin: () -> Unit,
    @JvmField val infoState: State<AuthResult>,
    @JvmField val formState: State<CredentialsState>,
    @JvmField val scrollState: MutableState<Boolean>,
) : WishlistHandler {

    /**
     * No opt-in is needed here because, unlike the form handlers, nothing is read with
     * Composer.consume.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {
        // Only p3 is used; a non-Composer there throws ClassCastException.
        val composer = p3 as Composer

        // Each cached callback is rebuilt only when one of its keys changed or nothing is cached yet.
        val analyticsKeysChanged = composer.changedInstance(viewModel)
        var onAnalyticsEvent = composer.rememberedValue()
        if (analyticsKeysChanged || onAnalyticsEvent === Composer.Empty) {
            // The bound reference captures this viewModel, so a different viewModel instance needs
            // a new reference, which the identity check forces.
            onAnalyticsEvent = viewModel::logAnalyticsEvent
            composer.updateRememberedValue(onAnalyticsEvent)
        }
        // Reading these values in composition makes a change to either state run invoke again; the
        // reads use no slots, so they may sit between cache blocks.
        val screenMetadata = infoState.value
        val formValue = formState.value

        val createAccountKeysChanged = composer.changedInstance(viewModel) or composer.changedInstance(navigator)
        var onCreateAccount = composer.rememberedValue()
        if (createAccountKeysChanged || onCreateAccount === Composer.Empty) {
            // NavigationAction with 0 and with 1 share the keys viewModel and navigator, yet each
            // needs its own checks because every check uses its own slot.
            onCreateAccount = NavigationAction(viewModel, navigator, 0)
            composer.updateRememberedValue(onCreateAccount)
        }

        val continueKeysChanged = composer.changed(onContinue)
        var onLoginWithApple = composer.rememberedValue()
        if (continueKeysChanged || onLoginWithApple === Composer.Empty) {
            // The callback passed as onLoginWithApple captures onContinue, so equality of
            // onContinue decides when it is rebuilt.
            onLoginWithApple = IndexedCallback(17, onContinue)
            composer.updateRememberedValue(onLoginWithApple)
        }

        val inputKeysChanged = composer.changed(onInputChanged)
        var onLoginWithGoogle = composer.rememberedValue()
        if (inputKeysChanged || onLoginWithGoogle === Composer.Empty) {
            // Likewise, the callback passed as onLoginWithGoogle wraps onInputChanged and is keyed
            // on it alone.
            onLoginWithGoogle = x1_2(3, onInputChanged)
            composer.updateRememberedValue(onLoginWithGoogle)
        }

        val forgotPasswordKeysChanged = composer.changedInstance(viewModel) or composer.changedInstance(navigator)
        var onForgotPasswordAction = composer.rememberedValue()
        if (forgotPasswordKeysChanged || onForgotPasswordAction === Composer.Empty) {
            onForgotPasswordAction = NavigationAction(viewModel, navigator, 1)
            composer.updateRememberedValue(onForgotPasswordAction)
        }

        // No keys: built once from scrollState on first composition and reused afterwards.
        var onResetScroll = composer.rememberedValue()
        if (onResetScroll === Composer.Empty) {
            onResetScroll = androidx.compose.foundation.lazy.l_2(29, scrollState)
            composer.updateRememberedValue(onResetScroll)
        }

        val emailLoginKeysChanged = composer.changedInstance(navigator) or composer.changed(onForgotPassword)
        var onLoginWithEmail = composer.rememberedValue()
        if (emailLoginKeysChanged || onLoginWithEmail === Composer.Empty) {
            // Passed as onLoginWithEmail, this captures navigator and onForgotPassword, the same
            // two objects checked as keys.
            onLoginWithEmail = BoundAction(23, navigator, onForgotPassword)
            composer.updateRememberedValue(onLoginWithEmail)
        }

        val skipKeysChanged = composer.changedInstance(viewModel)
        var onSkipAction = composer.rememberedValue()
        if (skipKeysChanged || onSkipAction === Composer.Empty) {
            // ViewModelAction 0 becomes onSkip and ViewModelAction 1 becomes onLogin, both keyed
            // on viewModel identity.
            onSkipAction = ViewModelAction(viewModel, 0)
            composer.updateRememberedValue(onSkipAction)
        }

        val loginKeysChanged = composer.changedInstance(viewModel)
        var onLoginAction = composer.rememberedValue()
        if (loginKeysChanged || onLoginAction === Composer.Empty) {
            onLoginAction = ViewModelAction(viewModel, 1)
            composer.updateRememberedValue(onLoginAction)
        }

        // or keeps both checks running so each slot stays in step; if onSkip alone changes, only
        // DispatchLambda is rebuilt.
        val switchKeysChanged = composer.changed(onSkip) or composer.changed(onLogin)
        var onSwitchAction = composer.rememberedValue()
        if (switchKeysChanged || onSwitchAction === Composer.Empty) {
            onSwitchAction = DispatchLambda(4, onSkip, onLogin)
            composer.updateRememberedValue(onSwitchAction)
        }

        // Unchecked casts restore function types erased by the Any? slots; the runtime check
        // covers only arity.
        @Suppress("UNCHECKED_CAST")
        CreateAccountScreen(
            actionType = actionType,
            onCreateAccount = onCreateAccount as () -> Unit,
            onLoginWithApple = onLoginWithApple as () -> Unit,
            onLoginWithGoogle = onLoginWithGoogle as () -> Unit,
            onForgotPassword = onForgotPasswordAction as () -> Unit,
            onResetScroll = onResetScroll as () -> Unit,
            onLoginWithEmail = onLoginWithEmail as () -> Unit,
            onLogEventAnalytics = onAnalyticsEvent as (CredentialsAnalyticsAction) -> Unit,
            screenMetadata = screenMetadata,
            onSubmit = formValue,
            onSkip = onSkipAction as () -> Unit,
            onLogin = onLoginAction as () -> Unit,
            onSwitchAction = onSwitchAction as (Any?) -> Unit,
            composer,
            196608,
            0
        )
        // Returned because invoke is declared to return Any.
        return Unit
    }
}
