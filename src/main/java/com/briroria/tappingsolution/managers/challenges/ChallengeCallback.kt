package com.briroria.tappingsolution.managers.challenges

import callbacks.ResponseCallback
import com.briroria.tappingsolution.models.BaseResponse
import listeners.ChallengeCompleteListener

/**
 * A callback implementation that handles challenge completion events.
 *
 * When a challenge is completed, notifies the provided listener
 * with the index of the completed challenge.
 *
 * @param callback The listener to notify when a challenge is completed
 * @param index The index of the challenge being tracked
 */
class ChallengeCallback(
    private val callback: ChallengeCompleteListener?,
    private val index: Int
) : ResponseCallback() {
    /**
     * Called when a challenge is completed.
     * Notifies the listener with the challenge's index.
     *
     * @param response The response containing challenge completion data
     */
    override fun onSuccess(response: BaseResponse?) {
        // The response body is not read. Only the index given at construction reaches the
        // listener, and nothing happens when the listener is null.
        callback?.onChallengeComplete(index)
    }

    /**
     * Called when a challenge completion fails; the error is ignored.
     *
     * @param e The error that occurred
     */
    override fun onError(e: Error) {
    }
}
