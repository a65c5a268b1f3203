/*
 * Holds the four arguments and the changed flags of one showTitleMessageDialog call, so Compose
 * can rerun that call when its scope recomposes.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.composables.lambdas.showTitleMessageDialog

/** Restart lambda of showTitleMessageDialog: calls it again with the captured arguments. */
class d_2(
    private val title: String,
    private val message: String,
    private val confirmationButtonText: String,
    private val onDismiss: Function0<Unit>,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming int is ignored; changed or 1 forces the rerun, and updateChangedFlags reworks
     * the captured flags for a restart.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        showTitleMessageDialog(title, message, confirmationButtonText, onDismiss, composer, updateChangedFlags(changed or 1))
}
