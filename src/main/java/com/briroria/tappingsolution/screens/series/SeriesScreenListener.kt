package com.briroria.tappingsolution.screens.series

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Listener responsible for handling callbacks from [SeriesActivity] interactions.
 *
 * Records whether a finished audio session was reported back and reloads the series
 * when the user pulls to refresh.
 *
 * @property activity The [SeriesActivity] interacting with this listener.
 */
class SeriesScreenListener(val activity: SeriesActivity) :
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A missing result intent and a missing extra both give false, and each result overwrites
        // the flag, so a later result without the extra clears an earlier true.
        activity.sessionCompleted =
            result.data?.getBooleanExtra(
                "AudioPlayerActivity.SESSION_COMPLETED",
                false,
            ) ?: false
    }

    override fun onRefresh() {
        // Uses the activity's current seriesId, which onCreate reads before it registers this
        // listener for refresh.
        activity.viewModel.fetchSeries(activity.seriesId)
    }
}
