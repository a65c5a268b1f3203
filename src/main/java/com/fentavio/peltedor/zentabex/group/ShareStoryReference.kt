/*
 * Hands the share type picked in the share dialog to the presenter's shareStory;
 * ShareDialogLauncher sets it as that dialog's onShare.
 */
package com.fentavio.peltedor.zentabex.group

import com.fentavio.peltedor.storylypresenter.share.StoryShareType
import app.reels.ReelsStoryGroupView

internal class ShareStoryReference(
    private val presenter: ReelsStoryGroupView,
) : Function1<StoryShareType, Unit> {

    override fun invoke(shareType: StoryShareType) {
        presenter.shareStory(shareType)
    }
}
