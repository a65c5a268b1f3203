/*
 * Routes one-argument callbacks by kind. Kinds 0 and 1 forward text to the view model's email and
 * password updates. Any other kind shows the input in an error dialog.
 */
package com.briroria.tappingsolution.screens.settings.editprofile.emailsetup

import com.briroria.tappingsolution.utils.AppUtils

class EmailSetupCallback(
    private val activity: EmailSetupActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (this.kind) {
            0 -> {
                with(this.activity) { viewModel.updateEmailTextFieldState((input as CharSequence).toString()) }
            }
            1 -> {
                with(this.activity) { viewModel.updatePasswordTextFieldState((input as CharSequence).toString()) }
            }
            else -> {
                // Here the input must be a String, such as the error message from
                // submitCredentials.
                val it = input as String
                AppUtils
                    .showErrorDialog(this.activity, it)
            }
        }
    }
}
