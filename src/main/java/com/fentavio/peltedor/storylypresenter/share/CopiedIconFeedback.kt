/*
 * Shows "copied" feedback on an icon: invoking it tints the image with a fixed color, swaps in the
 * copied drawable, then passes the view and a 300 ms delay to the sheet's shared feedback routine.
 */
package com.fentavio.peltedor.storylypresenter.share

import android.graphics.Color
import android.widget.ImageView
import com.briroria.tappingsolution.R
import credentials.CredentialRequestParser
import sharesheet.ShareSheetDialog

internal class CopiedIconFeedback(
    private val imageView: ImageView,
    private val sheet: ShareSheetDialog
) : () -> Unit {
    private val delayMillis: Long = 300L

    override fun invoke() {
        imageView.setColorFilter(Color.parseColor("#01EA85"))
        imageView.setImageDrawable(CredentialRequestParser.getDrawable(imageView.context, R.drawable.st_copied))
        // Passes null as the follow-up, so no action is chained after the feedback.
        ShareSheetDialog.showCopiedFeedback(imageView, delayMillis, null)
    }
}
