package player

import androidx.compose.runtime.Composable
import dialogs.UpgradeDialog

/**
 * The upgrade sheet the daily inspiration card's mini player opens for locked content, under the
 * card's names: iconResId is the session count of the prompt's message, isVisible shows the
 * how-to-upgrade call to action. UpgradeDialog draws it.
 */
@Composable
fun MiniPlayerSheet(iconResId: Int, collapseMiniPlayer: () -> Unit, closeMiniPlayer: () -> Unit, isVisible: Boolean) =
    UpgradeDialog(iconResId, collapseMiniPlayer, closeMiniPlayer, isVisible)
