package com.briroria.tappingsolution.screens.media

import callbacks.ApiCallback

class ChallengeCompletionCallback(
    private val viewModel: AudioPlayerViewModel,
    private val mode: Int,
) : ApiCallback<Boolean> {
    override fun onSuccess(result: Boolean) {
        handleCompletionResult(result)
    }

    fun handleCompletionResult(result: Boolean) {
        // The Boolean result is not read. Any success reapplies the challenge mode given at
        // construction.
        viewModel.challengeMode(mode)
    }

    // Marks the current session as not completed again after a failed request.
    override fun onError(error: Error) {
        viewModel.audiobookSwitchFlow.value =
            viewModel.challengeFlow.value?.optimisticallyUpdateSessionCompletion(
                viewModel.currentSessionFlow.value.sessionId,
                false,
            )
    }
}
