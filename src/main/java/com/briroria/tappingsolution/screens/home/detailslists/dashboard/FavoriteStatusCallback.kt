/*
 * Tracks a session being favorited or unfavorited once the API returns the session. The
 * constructor flag picks which analytics events the view model's amplitude and braze managers
 * record. Errors are dropped, so nothing is tracked when the call fails.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.models.meditations.session.Session

import api.ApiCallback

class FavoriteStatusCallback(
    private val isFavorite: Boolean,
    private val model: DashboardDetailsListViewModel
) : ApiCallback {
    override fun onSuccess(response: Any?) {
        // The response must be a Session; any other value, including null, makes the cast throw
        // before anything is tracked.
        handleSessionResponse(response as Session)
    }

    override fun onError(error: Error?) {
        // Failures are ignored.
    }

    fun handleSessionResponse(response: Session) {
        if (isFavorite) {
            model.amplitudeManager.trackSessionFavorited(response)
            model.brazeManager.trackFavorited(response.getTitle())
        } else {
            model.amplitudeManager.trackSessionUnfavorited(response)
            model.brazeManager.trackUnfavorited(response.getTitle())
        }
    }
}
