package com.briroria.tappingsolution.screens.onboarding.credentials

/**
 * A credentials form field's change handler (written from its callers): kind 4 types into the
 * name, 5 into the email, any other kind into the password of [viewModel].
 */
class InputChangeHandler(private val viewModel: CredentialsViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val text = value as String
        when (kind) {
            4 -> viewModel.nameInputState.value = text
            5 -> viewModel.emailInputState.value = text
            else -> viewModel.passwordInputState.value = text
        }
    }
}
