/*
 * Receives a loaded Session and opens SessionDetailsActivity with its sessionId. It forwards the
 * list position that MediaClickAction captured when it built this callback.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.content.Context
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity

class OpenSessionDetailsAction(
    private val context: Context,
    private val position: Int,
) : (Session) -> Unit {
    override fun invoke(session: Session) {
        SessionDetailsActivity.start(
            context = context,
            mediaId = session.sessionId,
            position = position,
        )
    }
}
