package subscription

import androidx.compose.runtime.Composable
import dialogs.UpgradeDialog

/**
 * The subscription prompt over a playing daily inspiration (the upgrade dialog):
 * pageDelaySize is the free limit it names; "continue" and "maybe later" run their callbacks.
 */
@Composable
fun ShowSubscriptionDialog(pageDelaySize: Int, onContinueClick: () -> Unit, onMaybeLaterClick: () -> Unit, shouldShowDialog: Boolean) {
    if (shouldShowDialog) UpgradeDialog(pageDelaySize, onMaybeLaterClick, onContinueClick, true)
}
