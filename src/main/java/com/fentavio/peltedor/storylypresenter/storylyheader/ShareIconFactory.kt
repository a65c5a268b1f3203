/*
 * Loads the share icon drawable through CredentialRequestParser.getDrawable with the header
 * owner's root context; the result is nullable, so callers must handle a missing drawable.
 */
package com.fentavio.peltedor.storylypresenter.storylyheader

import android.graphics.drawable.Drawable
import com.briroria.tappingsolution.R
import credentials.CredentialRequestParser
import app.story.header.HeaderView

internal class ShareIconFactory(
    private val headerView: HeaderView
) : () -> Drawable? {
    override fun invoke(): Drawable? =
        CredentialRequestParser.getDrawable(
            headerView.owner.parentBinding.root.context,
            R.drawable.st_share_icon
        )
}
