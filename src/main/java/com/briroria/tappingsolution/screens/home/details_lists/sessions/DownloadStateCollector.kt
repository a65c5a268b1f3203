/*
 * Renders each emitted download state onto the session details screen's download row, reading
 * views from the activity's binding and the challenge flag from its view model. The arrow button
 * and the progress indicator are shown alternately, and then the label, icon and indicator are set
 * for the specific state.
 */
package com.briroria.tappingsolution.screens.home.details_lists.sessions

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.briroria.tappingsolution.R
import kotlinx.coroutines.flow.FlowCollector

class DownloadStateCollector(
    private val activity: SessionDetailsActivity
) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) = with(activity.binding) {
        // Exactly one of the button and the indicator is visible, and the indicator only while
        // downloading.
        downloadButtonImageView.isVisible = value !is DownloadState.DownloadingState
        downloadingIndicator.isVisible = value is DownloadState.DownloadingState

        when (value) {
            is DownloadState.DownloadedState -> {
                tvDownload.setText(R.string.remove_download)
                downloadButtonImageView.setImageResource(
                    if (activity.viewModel.isChallenge()) R.drawable.ic_remove_circle_teal else R.drawable.ic_remove_circle
                )
            }

            is DownloadState.DownloadingState -> {
                tvDownload.setText(R.string.downloading)
                // A progress of 0 shows an indeterminate spinner; any other value, such as 40,
                // draws a determinate bar and animates to it.
                downloadingIndicator.isIndeterminate = value.progress == 0
                downloadingIndicator.setProgressCompat(
                    value.progress,
                    true
                )
            }

            else -> {
                // Any state other than downloaded or downloading lands here, and only this branch
                // sets the indicator colour, so the indicator keeps whatever colour was last set
                // here.
                tvDownload.setText(R.string.download)
                downloadButtonImageView.setImageResource(
                    if (activity.viewModel.isChallenge()) R.drawable.baseline_arrow_circle_down_teal else R.drawable.baseline_arrow_circle_down_22
                )
                downloadingIndicator.setIndicatorColor(
                    ContextCompat.getColor(
                        activity,
                        if (activity.viewModel.isChallenge())
                            R.color.header_color else R.color.black
                    )
                )
            }
        }
    }
}
