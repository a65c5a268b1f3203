/*
 * Holds the email setup form in a MutableStateFlow and exposes it read-only. Each text update
 * first stores the raw value, then derives that field's message and recomputes isInputValid from
 * both fields, with each step going through a compare-and-set retry loop. submitCredentials checks
 * that flag and maps the type string to Facebook or Google before launching the link call.
 * Failures found before the launch call onError right away.
 */
package com.briroria.tappingsolution.screens.settings.editprofile.emailsetup

import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.onboarding.SocialAccountTypeEnum
import com.briroria.tappingsolution.managers.UserManager2 as UserManager
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.StringResource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.auth.EmailSetupMessage.None as EmptyMessage
import validation.InvalidInput as ErrorMessage
import validation.ValidInput as ValidMessage

@HiltViewModel
class EmailSetupViewModel @Inject constructor(
    private val userManager: UserManager,
) : ViewModel() {
    /**
     * Starts with empty fields, no messages and isInputValid false, so submitting before any
     * typing reports invalid input.
     */
    private val _state =
        MutableStateFlow(
            EmailSetupState(
                email = "",
                password = "",
                isInputValid = false,
                emailTextFieldState = EmptyMessage,
                passwordTextFieldState = EmptyMessage,
                emailFocusRequester = FocusRequester(),
                passwordFocusRequester = FocusRequester(),
            ),
        )
    val state: StateFlow<EmailSetupState> = _state.asStateFlow()

    /**
     * Keeps retrying the update until success
     * where success means "our update was applied without interference"
     * This ensures thread-safe MutableStateFlow updating.
     */
    private inline fun MutableStateFlow<EmailSetupState>.updateState(fn: (EmailSetupState) -> EmailSetupState) {
        while (true) {
            val oldState: EmailSetupState = this.value
            // fn can run more than once if another update lands between the read and
            // compareAndSet, so it must not have side effects.
            val newState: EmailSetupState = fn(oldState)
            val successfulUpdate = this.compareAndSet(oldState, newState)
            if (successfulUpdate) {
                break
            }
        }
    }

    /**
     * Handles the email text field state.
     */
    fun updateEmailTextFieldState(email: String) {
        _state.updateState { oldState -> oldState.copy(email = email) }
        // Reads the stored email back, which is the value just written unless another update ran
        // in between.
        val newEmail = _state.value.email
        val newEmailTextFieldState =
            when {
                // An empty email gets the empty-email message, and a non-empty malformed one gets
                // the general email error.
                newEmail.isEmpty() -> ErrorMessage(StringResource(R.string.error_email_empty))
                !AppUtils.isValidEmail(newEmail) -> ErrorMessage(StringResource(R.string.error_email))
                else -> ValidMessage(newEmail)
            }
        // The flag needs a valid email and a stored password of at least 6 characters. For
        // example, a valid email with "abcde" (5) gives false, while "abcdef" gives true.
        _state.updateState { oldState ->
            oldState.copy(
                isInputValid =
                    AppUtils.isValidEmail(newEmail) &&
                        oldState.password.length >= 6,
                emailTextFieldState = newEmailTextFieldState,
            )
        }
    }

    /**
     * Handles the password text field state.
     */
    fun updatePasswordTextFieldState(password: String) {
        _state.updateState { oldState -> oldState.copy(password = password) }
        val newPassword = _state.value.password
        val newPasswordTextFieldState =
            when {
                // Empty and short passwords share one error string. For example, "12345" fails and
                // "123456" is valid.
                newPassword.isEmpty() -> ErrorMessage(StringResource(R.string.password_error_input))
                newPassword.length >= 6 -> ValidMessage(newPassword)
                else -> ErrorMessage(StringResource(R.string.password_error_input))
            }
        // Email validity is rechecked against the stored email, so the flag reflects both fields
        // even though only the password changed.
        _state.updateState { oldState ->
            oldState.copy(
                isInputValid =
                    AppUtils.isValidEmail(oldState.email) &&
                        newPassword.length >= 6,
                passwordTextFieldState = newPasswordTextFieldState,
            )
        }
    }

    fun submitCredentials(
        type: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        // One snapshot is taken, so the credentials sent are the ones whose validity was checked
        // here.
        val state = _state.value
        if (!state.isInputValid) {
            onError("Invalid email or password")
            return
        }

        // type is compared with the enum values, and anything else, including an empty TYPE extra,
        // yields null.
        val socialAccountType =
            when (type) {
                SocialAccountTypeEnum.FACEBOOK.value -> SocialAccountTypeEnum.FACEBOOK
                SocialAccountTypeEnum.GOOGLE.value -> SocialAccountTypeEnum.GOOGLE
                else -> null
            }

        if (socialAccountType == null) {
            onError("Invalid social account type")
            return
        }

        // The launched coroutine belongs to viewModelScope, and onSuccess and onError are passed
        // straight through to userManager.
        viewModelScope.launch {
            userManager.linkEmailPassword(
                accountType = socialAccountType.value,
                email = state.email,
                password = state.password,
                onSuccess = onSuccess,
                onError = onError,
            )
        }
    }
}
