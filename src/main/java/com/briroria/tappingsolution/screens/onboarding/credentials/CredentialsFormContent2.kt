/*
 * Renders the tail of the credentials form during composition: invoke takes the Composer as its
 * third argument, reads the eight State fields, builds or reuses one callback per form action, and
 * hands values and callbacks to CredentialsFormContentTail. Each callback lives in a remembered
 * slot of the composer and is recreated only when an object it captures has changed, so the form
 * keeps the same lambda instances across recompositions. Slots are matched by position, so the
 * changed checks and remember blocks must all run, in the same order, on every call.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.g1_2

import app.auth.AuthResult
import app.auth.CredentialsState
import app.auth.EmailSetupMessage
import app.auth.SessionStatus
import app.auth.SyncStatusState
import app.callbacks.WishlistHandler
import com.briroria.tappingsolution.constants.OnboardingActionType
import handlers.BoundAction
import navigation.AppNavigator

/**
 * Handler for CredentialsFormContentTail composable.
 */
class CredentialsFormContent2(
    @JvmField val actionType: OnboardingActionType,
    @JvmField val viewModel: CredentialsViewModel,
    @JvmField val navigator: AppNavigator,
    @JvmField val onContinue: () -> Unit,
    @JvmField val onInputChanged: (String) -> Unit,
    @JvmField val emailState: State<String>,
    @JvmField val passwordState: State<String>,
    @JvmField val onForgotPassword: () -> Unit,
    @JvmField val onSkip: () -> Unit,
    @JvmField val onLogin: () -> Unit,
    @JvmField val firstNameState: State<EmailSetupMessage>,
    @JvmField val lastNameState: State<EmailSetupMessage>,
    @JvmField val phoneState: State<SessionStatus>,
    @JvmField val birthdayState: State<SyncStatusState>,
    @JvmField val genderState: State<AuthResult>,
    @JvmField val countryState: State<CredentialsState>,
    @JvmField val scrollState: MutableState<Boolean>,
) : WishlistHandler {
    /**
     * Opting in is needed because Composer.consume is marked as an internal Compose API.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {
        // Only the third argument is used; anything other than a Composer there throws
        // ClassCastException.
        val composer = p3 as Composer

        // consume reads the value provided for that composition local at this point of the tree;
        // the result is a key for most callbacks below, compared by identity, and a value of
        // another type fails the cast.
        val autofill = composer.consume(g1_2.d) as androidx.compose.ui.autofill.i_2
        // Reading each State's value during composition subscribes this scope, so a change to any
        // of these eight states runs invoke again.
        val firstNameInfo = firstNameState.value
        val currentLastNameInfo = lastNameState.value
        val emailValue = emailState.value
        val passwordValue = passwordState.value
        val phoneNumberInfo = phoneState.value
        val birthMonthInfo = birthdayState.value
        val genderInfo = genderState.value
        val selectedNationality = countryState.value

        // Each cached callback is rebuilt only when one of its keys changed or nothing is cached yet.
        val emailChangeKeysChanged = composer.changedInstance(viewModel)
        // rememberedValue returns Composer.Empty on first composition, which forces creation;
        // after that it returns what updateRememberedValue stored in this same slot.
        var onEmailChange = composer.rememberedValue()
        if (emailChangeKeysChanged || onEmailChange === Composer.Empty) {
            onEmailChange = InputChangeHandler(viewModel, 1)
            composer.updateRememberedValue(onEmailChange)
        }

        // Both input handlers key on the same viewModel, yet each needs its own changedInstance
        // call because every check consumes its own slot.
        val passwordChangeKeysChanged = composer.changedInstance(viewModel)
        var onPasswordChange = composer.rememberedValue()
        if (passwordChangeKeysChanged || onPasswordChange === Composer.Empty) {
            onPasswordChange = InputChangeHandler(viewModel, 3)
            composer.updateRememberedValue(onPasswordChange)
        }

        // The keys are joined with or rather than || so every check runs; short-circuiting would
        // skip a check's slot and shift the slots of all later blocks.
        val autofillClearKeysChanged = composer.changedInstance(autofill) or composer.changedInstance(viewModel) or
            composer.changedInstance(navigator)
        var onAutofillClear = composer.rememberedValue()
        if (autofillClearKeysChanged || onAutofillClear === Composer.Empty) {
            onAutofillClear = androidx.compose.foundation.gestures.i_2(17, autofill, viewModel, navigator)
            composer.updateRememberedValue(onAutofillClear)
        }

        // changed compares with equals, while changedInstance compares identity; for example, if
        // only onContinue is replaced by an unequal lambda, continueKeysChanged is true and just
        // this BoundAction is rebuilt while the others stay cached.
        val continueKeysChanged = composer.changedInstance(autofill) or composer.changed(onContinue)
        var onContinueAction = composer.rememberedValue()
        if (continueKeysChanged || onContinueAction === Composer.Empty) {
            onContinueAction = BoundAction(20, autofill, onContinue)
            composer.updateRememberedValue(onContinueAction)
        }

        val inputKeysChanged = composer.changedInstance(autofill) or composer.changed(onInputChanged)
        var onInputChangedAction = composer.rememberedValue()
        if (inputKeysChanged || onInputChangedAction === Composer.Empty) {
            onInputChangedAction = BoundAction(21, autofill, onInputChanged)
            composer.updateRememberedValue(onInputChangedAction)
        }

        val resetScrollKeysChanged = composer.changedInstance(autofill)
        var onResetScroll = composer.rememberedValue()
        if (resetScrollKeysChanged || onResetScroll === Composer.Empty) {
            onResetScroll = BoundAction(22, autofill, scrollState)
            composer.updateRememberedValue(onResetScroll)
        }

        // The State holders themselves are the keys, compared with equals, so new email or
        // password text leaves this cached callback in place and only a different holder rebuilds
        // it.
        val invalidCredentialsKeysChanged = composer.changedInstance(viewModel) or composer.changed(emailState) or
            composer.changed(passwordState)
        var onShowInvalidCredentials = composer.rememberedValue()
        if (invalidCredentialsKeysChanged || onShowInvalidCredentials === Composer.Empty) {
            onShowInvalidCredentials = androidx.compose.foundation.gestures.i_2(18, viewModel, emailState, passwordState)
            composer.updateRememberedValue(onShowInvalidCredentials)
        }

        val dismissDialogKeysChanged = composer.changedInstance(autofill) or composer.changedInstance(navigator) or
            composer.changed(onForgotPassword)
        var onDismissDialog = composer.rememberedValue()
        if (dismissDialogKeysChanged || onDismissDialog === Composer.Empty) {
            // AutofillNavigationAction captures autofill, navigator and onForgotPassword, matching
            // the three keys checked above.
            onDismissDialog = AutofillNavigationAction(autofill, navigator, onForgotPassword, 1)
            composer.updateRememberedValue(onDismissDialog)
        }

        val switchKeysChanged = composer.changedInstance(autofill) or composer.changed(onSkip) or
            composer.changed(onLogin)
        var onSwitchAction = composer.rememberedValue()
        if (switchKeysChanged || onSwitchAction === Composer.Empty) {
            // This callback is handed to the tail as a one-argument function, unlike the
            // no-argument ones around it.
            onSwitchAction = androidx.compose.foundation.gestures.h_2(23, autofill, onSkip, onLogin)
            composer.updateRememberedValue(onSwitchAction)
        }

        // The three AutofillViewModelAction callbacks share the keys autofill and viewModel but
        // differ in their last argument, so each keeps a separate slot and instance.
        val nameLengthKeysChanged = composer.changedInstance(autofill) or composer.changedInstance(viewModel)
        var onNameLengthReset = composer.rememberedValue()
        if (nameLengthKeysChanged || onNameLengthReset === Composer.Empty) {
            onNameLengthReset = AutofillViewModelAction(autofill, viewModel, 4)
            composer.updateRememberedValue(onNameLengthReset)
        }

        val emailValidationKeysChanged = composer.changedInstance(autofill) or composer.changedInstance(viewModel)
        var onEmailValidationReset = composer.rememberedValue()
        if (emailValidationKeysChanged || onEmailValidationReset === Composer.Empty) {
            onEmailValidationReset = AutofillViewModelAction(autofill, viewModel, 1)
            composer.updateRememberedValue(onEmailValidationReset)
        }

        val passwordMetricsKeysChanged = composer.changedInstance(autofill) or composer.changedInstance(viewModel)
        var onPasswordMetricsReset = composer.rememberedValue()
        if (passwordMetricsKeysChanged || onPasswordMetricsReset === Composer.Empty) {
            onPasswordMetricsReset = AutofillViewModelAction(autofill, viewModel, 2)
            composer.updateRememberedValue(onPasswordMetricsReset)
        }

        val dobDateKeysChanged = composer.changedInstance(viewModel)
        var onDobDateSelected = composer.rememberedValue()
        if (dobDateKeysChanged || onDobDateSelected === Composer.Empty) {
            // Like the two input handlers above, this one captures only viewModel, so viewModel
            // identity is its only key.
            onDobDateSelected = InputChangeHandler(viewModel, 2)
            composer.updateRememberedValue(onDobDateSelected)
        }

        val dobPickerKeysChanged = composer.changedInstance(autofill) or composer.changedInstance(viewModel)
        var onDobPickerVisibility = composer.rememberedValue()
        if (dobPickerKeysChanged || onDobPickerVisibility === Composer.Empty) {
            onDobPickerVisibility = AutofillViewModelAction(autofill, viewModel, 3)
            composer.updateRememberedValue(onDobPickerVisibility)
        }

        // Remembered values are typed Any?, so each is cast back to a function type; the runtime
        // check covers only the number of parameters, not their types.
        @Suppress("UNCHECKED_CAST")
        CredentialsFormContentTail(
            actionType,
            emailValue,
            onEmailChange as (Any?) -> Unit,
            passwordValue,
            onPasswordChange as (Any?) -> Unit,
            firstNameInfo,
            currentLastNameInfo,
            phoneNumberInfo,
            onAutofillClear as () -> Unit,
            onContinueAction as () -> Unit,
            onInputChangedAction as () -> Unit,
            onResetScroll as () -> Unit,
            onShowInvalidCredentials as () -> Unit,
            onDismissDialog as () -> Unit,
            onSwitchAction as (Any?) -> Unit,
            onNameLengthReset as () -> Unit,
            onEmailValidationReset as () -> Unit,
            onPasswordMetricsReset as () -> Unit,
            birthMonthInfo,
            genderInfo,
            selectedNationality,
            onDobDateSelected as (Any?) -> Unit,
            onDobPickerVisibility as () -> Unit,
            composer,
            0
        )
        // invoke must return Any, so Unit is returned once the tail has been emitted.
        return Unit
    }
}
