package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Brush
import app.composables.lambdas.showPremiumDialog

/**
 * The full-screen premium dialog for a reached limit, under the name the dashboard calls it by
 * (DialogsKt.showPremiumDialog): message under the title, a call to action on brush that hands
 * showPrice on to onUpgrade, and a close button that runs onClose.
 */
@Composable
fun CardDeckLimitDialog(message: String, showPrice: Boolean, brush: Brush, onClose: () -> Unit, onUpgrade: (Boolean) -> Unit) =
    showPremiumDialog(message, showPrice, brush, onClose, onUpgrade, currentComposer, 0)
