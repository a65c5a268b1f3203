/*
 * Cancels the dialog when its button is pressed; actions 0 and 1 behave alike, and other actions
 * do nothing.
 */
package com.briroria.tappingsolution.screens.home.chapters

import android.content.DialogInterface

class DialogCancelListener(
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                dialog.cancel()
            }

            1 -> {
                dialog.cancel()
            }
        }
    }
}
