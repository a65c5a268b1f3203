/*
 * Shows "copied" feedback on a text label: invoking it replaces the text with the sheet's
 * localized copied string and recolors it, then starts the shared feedback routine with a 300 ms
 * delay.
 */
package com.fentavio.peltedor.storylypresenter.share

import android.graphics.Color
import android.widget.TextView
import com.briroria.tappingsolution.R
import localization.LocalizedStrings
import sharesheet.ShareSheetDialog

internal class CopiedTextFeedback(
    private val textView: TextView,
    private val sheet: ShareSheetDialog,
    private val onFinished: DelayedSheetHide
) : () -> Unit {
    private val delayMillis: Long = 300L

    override fun invoke() {
        textView.text = sheet.config.GetString(
            R.string.st_share_sheet_copied_text
        )
        textView.setTextColor(Color.parseColor("#01EA85"))
        // The nullable wrapper around onFinished is the follow-up action; with DelayedSheetHide it
        // dismisses the sheet.
        ShareSheetDialog.showCopiedFeedback(textView, delayMillis, NullableActionWrapper(onFinished))
    }
}
