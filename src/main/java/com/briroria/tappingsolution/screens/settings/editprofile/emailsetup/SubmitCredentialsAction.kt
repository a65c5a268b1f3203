/*
 * Submit action that asks the view model to link credentials for its type. It passes
 * FinishEmailSetupAction kind 1 as the success handler and EmailSetupCallback kind 2, which shows
 * an error dialog, as the failure handler.
 */
package com.briroria.tappingsolution.screens.settings.editprofile.emailsetup

class SubmitCredentialsAction(
    private val activity: EmailSetupActivity,
    private val type: String,
) : Function0<Unit> {
    override operator fun invoke() {
        with(this.activity) {
            viewModel.submitCredentials(
                type,
                onSuccess = FinishEmailSetupAction(this@with, 1),
                onError = EmailSetupCallback(this@with, 2),
            )
        }
    }
}
