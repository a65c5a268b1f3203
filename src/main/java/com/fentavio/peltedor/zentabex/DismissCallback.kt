/*
 * Callback that dismisses the owning dialog with animation, always passing null and false.
 */
package com.fentavio.peltedor.zentabex

import zentabex.dialog.ZentaBexDialog

internal class DismissCallback(private val owner: ZentaBexDialog) : Function0<Unit> {

    override fun invoke() {
        this.owner.dismissWithAnimation(null, false)
    }
}
