package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.R
import theme.CardDeckDialogGradient

/** The limit dialog of Quick Taps for free members (DashboardScreen): the premium dialog with its message. */
@Composable
fun QuickTapsLimitDialog(limit: Int, onClose: () -> Unit, onUpgrade: () -> Unit, showPrice: Boolean) =
    CardDeckLimitDialog(
        stringResource(R.string.quick_taps_limit_message, limit),
        showPrice,
        CardDeckDialogGradient,
        onClose,
        { onUpgrade() }
    )
