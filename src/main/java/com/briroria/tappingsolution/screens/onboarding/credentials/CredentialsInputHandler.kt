/*
 * Routes a single input value into CredentialsViewModel according to variant. Field edits store
 * the value and run the matching validation, one variant starts a repository email check, and the
 * last two record a Google sign-in result. Variants 0 and 3 both handle the password and variants
 * 1 and 5 both handle the email. They differ only in whether they cast to String or accept any
 * CharSequence through toString().
 */
package com.briroria.tappingsolution.screens.onboarding.credentials

import android.util.Log

import authstate.EmailCheckResponseState
import authstate.SendGoogleSignInResponseState

import kotlin.Unit
import kotlin.jvm.functions.Function1

// Input callbacks of the credentials screens; the variant picks which view model value is updated
class CredentialsInputHandler(
    val viewModel: CredentialsViewModel,
    val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (variant) {
            0 -> {
                val password = input as String
                viewModel.password.value = password
                viewModel.validatePassword()
            }
            1 -> {
                val email = (input as CharSequence).toString()
                viewModel.email.value = email
                viewModel.validateEmail()
            }
            2 -> {
                val email = (input as CharSequence).toString()
                // Loading is set before the request starts, so the state stays Loading until the
                // callback passes the response to onEmailChecked.
                viewModel._emailCheckResponse.value = EmailCheckResponseState.Loading
                viewModel.repository.checkEmail(email) { response -> viewModel.onEmailChecked(response) }
            }
            3 -> {
                val password = (input as CharSequence).toString()
                viewModel.password.value = password
                viewModel.validatePassword()
            }
            4 -> {
                val name = input as String
                viewModel.name.value = name
                viewModel.validateName()
            }
            5 -> {
                val email = input as String
                viewModel.email.value = email
                viewModel.validateEmail()
            }
            6 -> {
                val booleanValue = input as Boolean
                viewModel._sendGoogleSignInResponse.value = SendGoogleSignInResponseState.Success(booleanValue)
            }
            else -> {
                // Every variant above 6 ends here, so the input must be a String message or the
                // cast throws.
                val errorMessage = input as String
                Log.e("CredentialsViewModel", "Google login failed: $errorMessage")
                viewModel._sendGoogleSignInResponse.value = SendGoogleSignInResponseState.Error(errorMessage)
            }
        }
    }
}
