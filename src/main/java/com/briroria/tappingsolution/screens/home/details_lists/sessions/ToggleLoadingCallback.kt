/*
 * Ends the activity's loading state and clears the view model's processing flag. Success and error
 * take the same two steps, and the Boolean result does not change them.
 */
package com.briroria.tappingsolution.screens.home.details_lists.sessions

import callback.ResultCallback

class ToggleLoadingCallback(private val activity: SessionDetailsActivity) : ResultCallback {
    override fun onSuccess(data: Any) = handleResult(data as Boolean)

    override fun onError(error: Error) {
        activity.setLoading(false)
        activity.viewModel.setProcessing(false)
    }

    fun handleResult(result: Boolean) {
        activity.setLoading(false)
        activity.viewModel.setProcessing(false)
    }
}
