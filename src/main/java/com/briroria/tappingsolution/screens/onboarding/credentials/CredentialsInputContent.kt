/*
 * Renders the create-account form during composition: invoke takes the Composer as its third
 * argument, reads seven State fields, and passes their values to CreateAccountForm together with
 * cached callbacks. Each callback is kept in a positional remembered slot of the composer and
 * rebuilt only when an object it captures changes, so the blocks must keep their order and all run
 * on every call. Most callbacks key on viewModel; the back, continue and submit ones also key on
 * the value consumed from the composition local.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials

import androidx.compose.foundation.r0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.g1_2

import app.auth.EmailSetupMessage
import app.auth.SyncStatus
import app.callbacks.UserActionHandler
import app.callbacks.WishlistHandler
import com.briroria.tappingsolution.constants.OnboardingActionType
import navigation.AppNavigator

/*
 * Content handler for CreateAccountForm composable.
 */
class CredentialsInputContent
(
    @JvmField val viewModel: CredentialsViewModel,
    @JvmField val actionType: OnboardingActionType,
    @JvmField val navigator: AppNavigator,
    @JvmField val onBack: () -> Unit,
    @JvmField val onSubmit: () -> Unit,
    @JvmField val firstState: State<EmailSetupMessage>,
    @JvmField val secondState: State<EmailSetupMessage>,
    @JvmField val thirdState: State<EmailSetupMessage>,
    @JvmField val nameState: State<String>,
    @JvmField val emailState: State<String>,
    @JvmField val passwordState: State<String>,
    @JvmField val choiceState: State<SyncStatus>,
    @JvmField val scrollState: MutableState<Boolean>,
) : WishlistHandler {
    // Required because Composer.consume is an internal Compose API.
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {
        // Only p3 is read, and it must be a Composer or the cast throws.
        val composer = p3 as Composer

        // The consumed value is compared by identity as a key for the back, continue and submit
        // callbacks.
        val autofill = composer.consume(g1_2.d) as androidx.compose.ui.autofill.i_2
        // firstState, secondState and thirdState supply nameError, emailError and passwordError in
        // that order; reading all seven values here makes a change to any of them recompose this
        // scope.
        val invalidFirstNameValue = firstState.value
        val invalidLastNameValue = secondState.value
        val greetingValue = thirdState.value
        val nameInput = nameState.value
        val emailInput = emailState.value
        val passwordInput = passwordState.value
        val syncStatusValue = choiceState.value

        // Each cached callback is rebuilt only when one of its keys changed or nothing is cached yet.
        val nameChangeKeysChanged = composer.changedInstance(viewModel)
        // Composer.Empty marks a slot with nothing cached yet, as on first composition.
        var onNameChange = composer.rememberedValue()
        if (nameChangeKeysChanged || onNameChange === Composer.Empty) {
            onNameChange = InputChangeHandler(viewModel, 4)
            composer.updateRememberedValue(onNameChange)
        }

        val emailChangeKeysChanged = composer.changedInstance(viewModel)
        var onEmailChange = composer.rememberedValue()
        if (emailChangeKeysChanged || onEmailChange === Composer.Empty) {
            // The name, email and password handlers differ only in the number given to
            // InputChangeHandler, and each must still check viewModel in its own slot.
            onEmailChange = InputChangeHandler(viewModel, 5)
            composer.updateRememberedValue(onEmailChange)
        }

        val passwordChangeKeysChanged = composer.changedInstance(viewModel)
        var onPasswordChange = composer.rememberedValue()
        if (passwordChangeKeysChanged || onPasswordChange === Composer.Empty) {
            onPasswordChange = InputChangeHandler(viewModel, 0)
            composer.updateRememberedValue(onPasswordChange)
        }

        val configuratorKeysChanged = composer.changedInstance(viewModel)
        var signUpFormConfigurator = composer.rememberedValue()
        if (configuratorKeysChanged || signUpFormConfigurator === Composer.Empty) {
            // The result is cast to UserActionHandler and passed as screenMetadata.
            signUpFormConfigurator = r0_2(viewModel, 10)
            composer.updateRememberedValue(signUpFormConfigurator)
        }

        // Keys are joined with or so all three checks run and each keeps its slot in step.
        val backKeysChanged = composer.changedInstance(autofill) or composer.changedInstance(navigator) or
            composer.changed(onBack)
        var onBackAction = composer.rememberedValue()
        if (backKeysChanged || onBackAction === Composer.Empty) {
            onBackAction = AutofillNavigationAction(autofill, navigator, onBack, 0)
            composer.updateRememberedValue(onBackAction)
        }

        // No key is checked, so this callback is created on first composition and reused for as
        // long as the slot exists.
        var onClearErrors = composer.rememberedValue()
        if (onClearErrors === Composer.Empty) {
            onClearErrors = androidx.compose.foundation.lazy.l_2(27, scrollState)
            composer.updateRememberedValue(onClearErrors)
        }

        val continueKeysChanged = composer.changedInstance(autofill) or composer.changedInstance(viewModel)
        var onContinue = composer.rememberedValue()
        if (continueKeysChanged || onContinue === Composer.Empty) {
            onContinue = AutofillViewModelAction(autofill, viewModel, 0)
            composer.updateRememberedValue(onContinue)
        }

        // changed(onSubmit) uses equals, while the other two keys use identity.
        val submitKeysChanged = composer.changedInstance(autofill) or composer.changedInstance(viewModel) or
            composer.changed(onSubmit)
        var onSubmitAction = composer.rememberedValue()
        if (submitKeysChanged || onSubmitAction === Composer.Empty) {
            onSubmitAction = androidx.compose.foundation.gestures.i_2(16, autofill, viewModel, onSubmit)
            composer.updateRememberedValue(onSubmitAction)
        }

        // Casts restore function types erased by the Any? slots; only the function arity is
        // checked at runtime.
        @Suppress("UNCHECKED_CAST")
        CreateAccountForm(
            nameValue = nameInput,
            onNameChange = onNameChange as (Any?) -> Unit,
            emailValue = emailInput,
            onEmailChange = onEmailChange as (Any?) -> Unit,
            passwordValue = passwordInput,
            onPasswordChange = onPasswordChange as (Any?) -> Unit,
            nameError = invalidFirstNameValue,
            emailError = invalidLastNameValue,
            passwordError = greetingValue,
            syncStatus = syncStatusValue,
            actionType = actionType,
            screenMetadata = signUpFormConfigurator as UserActionHandler,
            onBack = onBackAction as () -> Unit,
            onClearErrors = onClearErrors as () -> Unit,
            onContinue = onContinue as () -> Unit,
            onSubmit = onSubmitAction as () -> Unit,
            composer, 0,
        )
        // Unit satisfies the Any return type of invoke.
        return Unit
    }
}
