/*
 * Handles a failed audiobook load. Unless the activity is already destroyed, it hides the spinner,
 * shows a toast on the main thread and closes the screen.
 */
package com.briroria.tappingsolution.screens.home.chapters

import android.view.View
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.utils.AppUtils

class LoadFailureCallback(
    private val activity: AudiobookChaptersActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.isDestroyed) return

        activity.binding.progressBar.visibility = View.GONE

        val message = activity.getString(R.string.failed_to_load_audiobook_content)
        AppUtils.showToastOnMainThread(activity, message)
        activity.finish()
    }
}
