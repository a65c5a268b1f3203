package com.briroria.tappingsolution.screens.settings.editprofile.emailsetup

import androidx.compose.runtime.e0_2
import gs.l_2

/**
 * Shows the submit button, passing it the state's input validity and [onSubmit] as its action.
 */
class ActionButtonContent(
    private val state: EmailSetupState,
    private val onSubmit: Function0<Unit>,
) : l_2 {
    override fun invoke(action: Any?, composer: Any?, changed: Any?): Any? {
        val runtimeComposer = composer as androidx.compose.runtime.j_2
        val changedFlags = changed as Int
        val composerImpl = runtimeComposer as e0_2
        // Runs the body unless the composer is allowed to skip it
        if (composerImpl.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
            // The state is a fixed snapshot held by this object, so the button only sees newer
            // validity when a new ActionButtonContent is built.
            au.g_2.a(this.state.isInputValid, this.onSubmit, runtimeComposer, 0)
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
