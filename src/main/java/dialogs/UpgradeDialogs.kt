package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.composables.lambdas.showActionDialog
import app.composables.lambdas.showUpgradePrompt

/*
 * The upgrade prompt and the clear-search confirmation under the name the screens call them by;
 * DialogsKt draws them.
 */

/**
 * The upgrade prompt for a locked item: count fills its message, the call to action (free trial,
 * or how to upgrade when showUpgrade) runs onUpgrade, Close and a dismiss request run onDismiss.
 */
@Composable
fun UpgradeDialog(count: Int, onDismiss: () -> Unit, onUpgrade: () -> Unit, showUpgrade: Boolean) =
    showUpgradePrompt(count, onDismiss, onUpgrade, showUpgrade, currentComposer, 0)

/** Asks before the recent searches are cleared: "Yes, clear" closes it and runs onConfirm; Cancel runs onDismiss. */
@Composable
fun UpgradeDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) =
    showActionDialog(onConfirm, onDismiss, currentComposer, 0)

/**
 * The upgrade sheets of a locked search result (written from the search screen's calls): the
 * upgrade prompt with the count of sessions Premium holds; its call to action runs onUpgrade,
 * Close and a dismiss request run onDismiss.
 */
@Composable
fun SearchMinutePersonalization(sessionsCount: Int, onDismiss: () -> Unit, onUpgrade: () -> Unit, showUpgrade: Boolean) =
    UpgradeDialog(sessionsCount, onDismiss, onUpgrade, showUpgrade)

/** The same sheet for a locked daily inspiration. */
@Composable
fun SearchDailyInspirationPersonalization(sessionsCount: Int, onDismiss: () -> Unit, onUpgrade: () -> Unit, showUpgrade: Boolean) =
    UpgradeDialog(sessionsCount, onDismiss, onUpgrade, showUpgrade)
