/*
 * Keeps one showPremiumDialog call's arguments and changed flags, so invoking the object with a
 * composer reruns that same call.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.composables.lambdas.showPremiumDialog

/** Restart lambda of showPremiumDialog: calls it again with the captured arguments. */
class w6(
    private val message: String,
    private val showPrice: Boolean,
    private val type: androidx.compose.ui.graphics.Brush?,
    private val onClose: Function0<Unit>?,
    private val onUpgrade: Function1<*, Unit>?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The runtime's Int is ignored; the stored flags with bit 0 set force the rerun instead of
     * letting it skip.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        showPremiumDialog(message, showPrice, type, onClose, onUpgrade, composer, updateChangedFlags(changed or 1))
}
