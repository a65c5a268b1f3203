/*
 * Runs one view-model operation, chosen by the integer actionId fixed at construction, whenever it
 * is invoked with no arguments. Most ids map to a single call or to a bottom-sheet change. Id 10
 * is a gated download flow that checks connectivity, subscription and the current download state.
 * Ids with no branch only call setSkipIntervalSeconds.
 */
package com.briroria.tappingsolution.screens.media

import android.util.Log
import com.briroria.tappingsolution.models.meditations.session.Session
import downloads.DownloadedState
import app.download.DownloadingState
import downloads.NotDownloadedState
import downloads.PendingState

class AudioPlayerCallback(
    val viewModel: AudioPlayerViewModel,
    val actionId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (actionId) {
            1 -> { // Close player
                // Only id 1 catches and logs a failure of closePlayer; id 3 lets the exception
                // propagate to the caller.
                try {
                    viewModel.closePlayer()
                } catch (e: Exception) {
                    Log.e("AudioCoreController", "onClose event with exception", e)
                }
            }

            3 -> { // Close player
                viewModel.closePlayer()
            }

            0 -> { // Skip intro
                viewModel.skipIntroMediaController()
            }

            2 -> { // Toggle favorite
                // setSkipIntervalSeconds runs before the favorite toggle, and the toggle's
                // completion lambda is empty.
                viewModel.setSkipIntervalSeconds()
                viewModel.toggleSessionFavorite {}
            }

            4 -> {
                viewModel.handlePlayerAction(PlayerStopAction)
            }

            7 -> {
                // The cast throws ClassCastException if sessionFlow holds something other than a
                // Session, and then the sheet is not hidden.
                viewModel.downloadManager.trackSession(
                    (viewModel.sessionFlow.value as Session).sessionId
                )
                viewModel.setBottomSheetState(HiddenSheetState)
            }

            // These three ids only hide the bottom sheet.
            5, 6, 8, -> {
                viewModel.setBottomSheetState(HiddenSheetState)
            }

            9 -> {
                viewModel.handlePlayerAction(ResetAction)
            }

            10 -> { // Start the download, or show why it cannot start
                viewModel.setSkipIntervalSeconds()
                // The guards read playerUiFlow, while the later when reads playerUiStateFlow. They
                // run only when playerUiFlow is NotDownloadedState.
                if (viewModel.playerUiFlow.value is NotDownloadedState) {
                    if (!viewModel.networkManager.isConnected) {
                        viewModel.setBottomSheetState(NoConnectionSheetState)
                        return
                    }
                    // Comparing with false lets a null isSubscriber pass through to the download
                    // step.
                    if (viewModel.userManager2.isSubscriber == false) {
                        viewModel.setBottomSheetState(SubscriptionSheetState)
                        return
                    }
                    if (viewModel.playerUiStateFlow.value is DownloadingState) {
                        return
                    }
                }
                // Downloading and pending states are ignored. Only DownloadedState and
                // NotDownloadedState cause an action.
                when (viewModel.playerUiStateFlow.value) {
                    is DownloadingState, is PendingState -> {
                    }

                    is DownloadedState -> {
                        viewModel.setBottomSheetState(DownloadedSheetState)
                    }

                    is NotDownloadedState -> {
                        // Example: connected subscriber, both flows NotDownloadedState, so
                        // playerUiFlow becomes DownloadingState(0) before download starts.
                        viewModel.playerUiFlow.value = DownloadingState(0)
                        viewModel.downloadManager.download(viewModel.sessionFlow.value as Session)
                    }
                }
            }

            else -> {
                // Id 11, which PlayerContent creates, lands here and only calls
                // setSkipIntervalSeconds.
                viewModel.setSkipIntervalSeconds()
            }
        }
    }
}
