/*
 * Hosts the email setup screen. It reads the TYPE extra, sets Compose content and wires
 * EmailSetupScreen to the Hilt-provided view model, whose state flow is collected during
 * composition. Small function objects route text changes, submission and back presses back into
 * the activity and view model.
 */
package com.briroria.tappingsolution.screens.settings.editprofile.emailsetup

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import dagger.hilt.android.AndroidEntryPoint
import f.p_2

@AndroidEntryPoint
class EmailSetupActivity : Hilt_EmailSetupActivity() {
    val viewModel: EmailSetupViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing TYPE becomes an empty string, which submitCredentials rejects as an invalid
        // social account type.
        val type = this.intent.getStringExtra("TYPE") ?: ""
        p_2.b(this)
        this.setContent { EmailSetupScreenContent(type) }
    }

    private val EmailSetupActivity.EmailSetupScreenContent: @Composable (type: String) -> Unit
        get() = { type: String ->
            EmailSetupScreen(
                state = this.viewModel.state.collectAsState().value,
                type = type,
                updateEmailTextField = EmailSetupCallback(this, 0),
                updatePasswordTextField = EmailSetupCallback(this, 1),
                onSubmitCredentials = SubmitCredentialsAction(this, type),
                onBackPressed = FinishEmailSetupAction(this, 0),
            )
        }
}
