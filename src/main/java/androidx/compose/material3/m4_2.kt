/*
 * Keeps the six arguments and the changed flags of one showConfirmationDialog call, so Compose can
 * run that call again when its scope is invalidated.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.composables.lambdas.showConfirmationDialog

/** Restart lambda of showConfirmationDialog (kind 3): calls it again with the captured arguments. */
class m4_2(
    private val onDismissRequest: Function0<Unit>,
    private val onConfirmation: Function0<Unit>,
    private val dialogTitle: String,
    private val dialogText: String,
    private val dialogConfirmText: String,
    private val dialogDismissText: String,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The composer's int is ignored; changed or 1 sets the force bit so the rerun does not skip,
     * and updateChangedFlags reworks the captured flags for a restart.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        showConfirmationDialog(onDismissRequest, onConfirmation, dialogTitle, dialogText, dialogConfirmText, dialogDismissText, composer, updateChangedFlags(changed or 1))
}
