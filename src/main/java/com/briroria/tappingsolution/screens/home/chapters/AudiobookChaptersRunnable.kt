/*
 * Runs deferred work for the chapters screen, chosen by action. Action 0 casts target to
 * AudiobookChaptersPresenter and reloads the audiobook. Every other action casts it to
 * AudiobookChaptersActivity, shows the upgrade dialog and clears the purchasing flag. A mismatched
 * target fails its cast.
 */
package com.briroria.tappingsolution.screens.home.chapters

import kotlinx.coroutines.launch

class AudiobookChaptersRunnable(
    private val target: Any,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val presenter = target as AudiobookChaptersPresenter
                presenter.audiobookManager.reset()
                presenter.activity?.setLoading(true)

                presenter.audiobook.subcategoryId?.let { audiobookId ->
                    presenter.coroutineScope.launch {
                        presenter.onResume(audiobookId)
                    }
                }
            }

            else -> {
                val activity = target as AudiobookChaptersActivity
                activity.showUpgradeDialog()
                activity.viewModel.audiobookManager.setPurchasingInProgress(false)
            }
        }
    }
}
