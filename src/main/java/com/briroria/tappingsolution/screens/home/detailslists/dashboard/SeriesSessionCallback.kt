/*
 * Adapts the untyped API callback to two lambdas: a successful response is cast to Session and
 * passed to onSuccess.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.models.meditations.session.Session

import callbacks.ApiCallback

class SeriesSessionCallback(
    private val onSuccess: (Session) -> Unit,
    private val onFailure: () -> Unit
) : ApiCallback {

    /**
     * The error is discarded, because onFailure takes no arguments.
     */
    override fun onError(error: Error?) {
        onFailure()
    }

    override fun onSuccess(response: Any?) {
        handleSessionResponse(response as Session)
    }

    fun handleSessionResponse(session: Session) {
        onSuccess.invoke(session)
    }
}
