package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

import android.content.DialogInterface

/** The post-trial error dialog's button: closes the dialog, then tells whether to start over (never from here). */
interface DialogDismissListener : DialogInterface.OnClickListener {
    fun onDismiss(reset: Boolean)

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        onDismiss(false)
    }
}
