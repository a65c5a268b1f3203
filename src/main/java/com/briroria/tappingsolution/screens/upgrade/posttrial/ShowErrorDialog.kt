/*
 * Action carrying an error dialog's message, optional title and onboarding flag.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial

data class ShowErrorDialog(
    val message: String,
    val title: String?,
    val isFromOnboarding: Boolean
) : PostTrialAction()
