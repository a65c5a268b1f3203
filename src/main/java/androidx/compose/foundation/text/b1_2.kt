/*
 * Captures all seven arguments of one showMessageDialog call, with its changed flags, and is what
 * Compose invokes to recompose that call's scope.
 */
package androidx.compose.foundation.text

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.composables.lambdas.showMessageDialog

/** Restart lambda of showMessageDialog: calls it again with the captured arguments. */
class b1_2(
    private val messageTitle: String,
    private val messageBody: String,
    private val actionTitle: String,
    private val dismissTitle: String,
    private val showModal: Boolean,
    private val onAction: Function0<Unit>,
    private val onDismiss: Function0<Unit>,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming int is ignored; the rerun reuses the captured flags with bit 0 set to force it
     * through, adjusted by updateChangedFlags.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        showMessageDialog(messageTitle, messageBody, actionTitle, dismissTitle, showModal, onAction, onDismiss, composer, updateChangedFlags(changed or 1))
}
