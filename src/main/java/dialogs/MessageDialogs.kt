package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/*
 * The title-and-message dialog under the name the screens call it by; DialogsKt draws it. Its one
 * button and a dismiss request run onDismiss.
 */

/** A card with a title, a message and one button. */
@Composable
fun showTitleMessageDialog(title: String, message: String, buttonText: String, onDismiss: () -> Unit) =
    app.composables.lambdas.showTitleMessageDialog(title, message, buttonText, onDismiss, currentComposer, 0)
