/*
 * Reports the result of a challenge session-completion request to AudioPlayerViewModel: success
 * reloads the challenge mode, and an error rebuilds the challenge state.
 */
package com.briroria.tappingsolution.screens.media

import callbacks.BooleanCallback

class ChallengeCompletionCallback(
    private val viewModel: AudioPlayerViewModel,
    private val mode: Int,
) : BooleanCallback {
    override fun onSuccess(result: Any?) {
        // Any result other than Boolean true, including null, is passed on as false.
        handleCompletionResult(result == true)
    }

    fun handleCompletionResult(result: Boolean) {
        viewModel.challengeMode(mode)
    }

    // Marks the current session as not completed again after a failed request.
    override fun onError(error: Error) {
        viewModel.challengeState.value =
            viewModel.currentChallenge.value?.optimisticallyUpdateSessionCompletion(
                viewModel.currentSession.value.sessionId,
                false,
            )
    }
}
