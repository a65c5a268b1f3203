package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.composables.lambdas.showActionCancelDialog
import app.composables.lambdas.showClearAllDownloadsDialog

/*
 * The download-clearing dialogs under the names the screens call them by; DialogsKt draws them.
 * "Yes, clear" runs onConfirm then onDismiss, "No, go back" runs onCancel, and a dismiss request
 * runs onDismiss.
 */

/** Asks before one download is removed from the device. */
@Composable
fun DeleteDownloadDialog(onConfirm: () -> Unit, onCancel: () -> Unit, onDismiss: () -> Unit) =
    showActionCancelDialog(onConfirm, onCancel, onDismiss, currentComposer, 0)

/** Asks before every download is removed from the device. */
@Composable
fun DeleteAllDownloadsDialog(onConfirm: () -> Unit, onCancel: () -> Unit, onDismiss: () -> Unit) =
    showClearAllDownloadsDialog(onConfirm, onCancel, onDismiss, currentComposer, 0)
