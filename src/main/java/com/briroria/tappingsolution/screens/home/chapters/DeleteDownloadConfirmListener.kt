package com.briroria.tappingsolution.screens.home.chapters

import android.content.DialogInterface
import com.briroria.tappingsolution.models.tapping.TappingSubCategory

/**
 * Deletes the downloaded audiobook once the user confirms. The screen then closes only when there
 * is no connection.
 */
class DeleteDownloadConfirmListener(
    private val activity: AudiobookChaptersActivity,
    private val audiobook: TappingSubCategory
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.viewModel.deleteDownloadedAudiobook(audiobook)
        // Without a connection there is nothing left to show on this screen
        if (!activity.viewModel.isOnline.value) {
            activity.finish()
        }
    }
}
