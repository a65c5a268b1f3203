package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.R

/*
 * The dialogs of the credentials screens (CredentialScreensKt) under the names they call them by;
 * DialogsKt draws the titled ones.
 */

/** A titled message with one button (DialogsKt.showTitleMessageDialog). */
@Composable
fun MessageDialog(message: String, title: String, confirmText: String = stringResource(R.string.ok), onDismiss: () -> Unit) =
    showTitleMessageDialog(title, message, confirmText, onDismiss)

/** The sign-up form's failure: the error title, the message and OK. */
@Composable
fun CreateAccountErrorDialog(message: String, onDismiss: () -> Unit) =
    ErrorDialog(stringResource(R.string.error), message, stringResource(R.string.ok), onDismiss)

/** The reset-password result (DialogsKt.showTitledDialog): the backend's message, if any, and OK. */
@Composable
fun ForgotPasswordResultDialog(message: String? = null, onDismiss: () -> Unit) =
    app.composables.lambdas.showTitledDialog(message, onDismiss, currentComposer, 0, if (message == null) 1 else 0)

/** Asks for the account's email; Reset password hands it to [onSubmit], Cancel or dismiss closes. */
@Composable
fun ForgotPasswordDialog(onSubmit: (String) -> Unit, onDismiss: () -> Unit) {
    val email = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.forgot_password)) },
        text = { OutlinedTextField(value = email.value, onValueChange = { email.value = it }, label = { Text(stringResource(R.string.email)) }, singleLine = true) },
        confirmButton = { TextButton(onClick = { onSubmit(email.value.trim()) }) { Text(stringResource(R.string.reset_password)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}
