package com.briroria.tappingsolution.screens.media

/**
 * Collects quick-tap state transitions from the view model and updates the UI flags.
 *
 * Called as a LaunchedEffect inside the content of [VideoPlayerActivity].
 */
internal suspend fun quickTapStateCollector(

    activity: VideoPlayerActivity
) {
    // collect does not return while the flow is active, so this call takes up the whole
    // LaunchedEffect.
    activity.viewModel.quickTapState.collect { state ->
        when (state) {
            is QuickTapSuccess -> {
                val quickTapParam = state.quickTap
                // Clear loading flag
                activity.viewModel
                    .setMakeSurpriseViewGoneFlag(false)

                // Trigger background music
                activity.viewModel
                    .changeBackgroundMusic(
                        musicFileUrl = quickTapParam.backgroundMusicUrl,
                        isPreview = false
                    )
            }

            is Idle -> {
                // Idle hides the favorite icon and the title and removes the surprise view, but
                // leaves the done-play flag as it is.
                activity.viewModel.setFavoriteIconHiddenFlag(true)
                activity.viewModel.setTitleHiddenFlag(true)
                activity.viewModel
                    .setMakeSurpriseViewGoneFlag(true)
            }

            else -> {
                // Treat as blank quick tap since api call is still in progress
                activity.viewModel.setFavoriteIconHiddenFlag(true)
                activity.viewModel.setTitleHiddenFlag(true)
                // Any other state also shows the done-play dialog, which lets the screen sleep
                // through donePlayWindowEffect.
                activity.viewModel.setIsDonePlayShownFlag(true)
            }
        }
    }
}
