/*
 * When invoked, posts a dismissal of the share sheet to the main looper, 600 ms later.
 */
package com.fentavio.peltedor.storylypresenter.share

import android.os.Handler
import android.os.Looper
import sharesheet.ShareSheetDialog

internal class DelayedSheetHide(
    val sheet: ShareSheetDialog
) : () -> Unit {
    override fun invoke() {
        Handler(Looper.getMainLooper()).postDelayed({ sheet.dismiss() }, 600)
    }
}
