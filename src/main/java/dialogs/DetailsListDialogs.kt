package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.R
import app.composables.lambdas.showConfirmationDialog

/*
 * The see-all lists' dialogs under the names the list screen calls them by; DialogsKt draws them.
 */

/** Asks before the in-progress list is reset: confirm runs onConfirm then onDismiss, cancel onCancel. */
@Composable
fun ConfirmResetDialog(onConfirm: () -> Unit, onCancel: () -> Unit, onDismiss: () -> Unit) =
    showConfirmationDialog(onCancel, { onConfirm(); onDismiss() }, stringResource(R.string.are_you_sure),
        stringResource(R.string.confirm_reset_in_progress), stringResource(R.string.remove_from_list), stringResource(R.string.keep_in_list), currentComposer, 0)

/** Asks before one item leaves its list: confirm runs onConfirm then onDismiss, cancel onCancel. */
@Composable
fun ConfirmMediaDialog(onConfirm: () -> Unit, onCancel: () -> Unit, onDismiss: () -> Unit) =
    showConfirmationDialog(onCancel, { onConfirm(); onDismiss() }, stringResource(R.string.are_you_sure),
        stringResource(R.string.confirm_remove_from_list), stringResource(R.string.remove_from_list), stringResource(R.string.keep_in_list), currentComposer, 0)

/** The options dialog: title, message and two buttons; confirming runs onConfirm and closes it. */
@Composable
fun ConfirmationDialog(
    title: String,
    message: String,
    confirmText: String,
    dismissText: String,
    isFirstTab: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) = showConfirmationDialog(onDismiss, { onConfirm(); onDismiss() }, title, message, confirmText, dismissText, currentComposer, 0)

/** The card-deck limit dialog on a plain accent colour (CardDeckLimitDialog). */
@Composable
fun CardDeckUpgradeDialog(message: String, showPrice: Boolean, color: Color, onClose: () -> Unit, onUpgrade: (Boolean) -> Unit) =
    CardDeckLimitDialog(message, showPrice, SolidColor(color), onClose, onUpgrade)
