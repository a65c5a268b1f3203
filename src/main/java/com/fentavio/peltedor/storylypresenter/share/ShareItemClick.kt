/*
 * Handles a tap on a share option by reporting the option's type to the sheet's optional listener.
 */
package com.fentavio.peltedor.storylypresenter.share

import sharesheet.ShareOption
import sharesheet.ShareSheetDialog

internal class ShareItemClick(
    val sheet: ShareSheetDialog
) : (ShareOption) -> Unit {
    override fun invoke(option: ShareOption) {
        sheet.onShareItemSelected?.invoke(option.type)
        // Dismisses the sheet even when no listener is set.
        sheet.dismiss()
    }
}
