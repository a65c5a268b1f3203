/*
 * Collects rate-dialog states from a flow and handles each one as it arrives. Start and end
 * requests are logged with their reason and reset the view model's rate dialog, and any other
 * state is only logged.
 */
package com.briroria.tappingsolution.screens.media

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.flow.FlowCollector
import ratedialog.PlayerViewModelState.DialogState

class RateDialogCollector(
    private val viewModel: AudioPlayerViewModel,
) : FlowCollector<DialogState> {
    override suspend fun emit(value: DialogState) {
        handleRateDialogState(value)
    }

    suspend fun handleRateDialogState(state: DialogState) {
        // Every state other than ShowStart or ShowEnd goes to the else branch, which logs Hidden
        // and leaves the view model unchanged.
        when (state) {
            is DialogState.ShowStart -> {
                LogInstrumentation.d("PlayerViewModel", "rateDialogState: ShowStart ${state.reason}")
                viewModel.resetRateDialog()
            }

            is DialogState.ShowEnd -> {
                LogInstrumentation.d("PlayerViewModel", "rateDialogState: ShowEnd ${state.reason}")
                viewModel.resetRateDialog()
            }

            else -> {
                LogInstrumentation.d("PlayerViewModel", "rateDialogState: Hidden")
            }
        }
    }
}
