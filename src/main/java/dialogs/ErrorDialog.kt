package dialogs

import androidx.compose.runtime.Composable

/** The error dialog the paywalls call: a title, a body and one button; button or dismiss run onDismiss. */
@Composable
fun ErrorDialog(title: String, body: String, buttonText: String, onDismiss: () -> Unit) =
    showTitleMessageDialog(title, body, buttonText, onDismiss)
