/*
 * Maps progress-tracker states from the bound player service to view-model updates: playback start
 * hides the title, either milestone may create a record view, and completion may hand the result
 * to quickTapCompletion. The collect call suspends until the tracker flow completes or the calling
 * coroutine is cancelled, and any state outside these cases is ignored.
 */
package com.briroria.tappingsolution.screens.media

/**
 * Collects the player service's progress-tracker states and drives UI flag updates.
 * Returns at once when no player service is bound or it has no tracker state.
 *
 * Launched from [MediaEventCollector].
 */
internal suspend fun progressCollector(

    activity: VideoPlayerActivity
    ) {
    // The service is read once here, so a service bound after this call starts is not picked up.
    activity.playerService?.progressTracker?.trackerState?.collect { state ->
        when (state) {
            is ProgressTrackerState.PlaybackStarted -> {
                activity.viewModel
                    .setTitleHiddenFlag(true)
            }

            is ProgressTrackerState.FirstMilestoneReached,
            is ProgressTrackerState.SecondMilestoneReached -> {
                // Both milestones use the same check, which needs the first-horizontal-scroll flag
                // and an open count of at most 2, so a count of 3 skips it.
                if (activity.viewModel
                        .getIsFirstHorizontalScroll() &&
                    activity.viewModel
                        .getOpenCount() <= 2
                ) {
                    activity.viewModel
                        .createRecordView()
                }
            }

            is ProgressTrackerState.PlaybackCompleted -> {
                if (activity.viewModel
                        .getIsFirstHorizontalScroll()
                ) {
                    // A null result from getQuickTapSuccessData makes this compare null with
                    // false, so completion is skipped.
                    if (activity.viewModel
                            .getQuickTapSuccessData()?.isLive == false
                    ) {
                        activity.viewModel
                            .result()
                            .let {
                                quickTapCompletion(
                                    item = it,
                                    viewModel = activity.viewModel,
                                    onSpiritualProgram = {
                                        activity.viewModel
                                            .setPlaylistQuickTapClickedFlag(true)
                                    },
                                    onSurprised = {
                                        activity.viewModel
                                            .setIsSurprisedFlag(true)
                                    }
                                )
                            }
                    }
                }
            }

            else -> {
            }
        }
    }
}
