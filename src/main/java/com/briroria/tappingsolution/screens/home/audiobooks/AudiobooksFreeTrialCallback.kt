/*
 * When the upgrade dialog is dismissed, it checks free-trial eligibility, and a kind-0
 * AudiobooksNavigationCallback opens the matching upgrade screen.
 */
package com.briroria.tappingsolution.screens.home.audiobooks

import android.content.Context
import com.briroria.tappingsolution.utils.DialogCallback

class AudiobooksFreeTrialCallback(
    private val viewModel: AudiobooksViewModel,
    private val context: Context
) : DialogCallback {
    override fun onDismissed() {
        val controller = AudiobooksNavigationCallback(context, 0)
        viewModel.checkFreeTrialEligible(controller)
    }
}
