/*
 * Builds a share dialog from the current item's share type and type, the presenter's share theme,
 * layout direction and localization manager, then shows it without a title. The share type chosen
 * there goes back to the presenter through ShareStoryReference. With no current item, both item
 * fields are passed as null.
 */
package com.fentavio.peltedor.zentabex.group

import android.content.Context
import app.reels.ReelsStoryGroupView
import sharing.ShareDialog

internal class ShareDialogLauncher(
    private val presenter: ReelsStoryGroupView,
    private val context: Context
) : Function0<Unit> {

    override fun invoke() {
        val s =
            ShareDialog(
                itemOf = presenter.itemOf?.shareType,
                cardType = presenter.itemOf?.type,
                context = context,
                themeConfig = presenter.config.share,
                layoutDirection = presenter.config.layoutDirection,
                localizationManager = presenter.localizationManager
            )
        s.showTitle = false
        s.onShare = ShareStoryReference(presenter)
        s.show()
    }
}
