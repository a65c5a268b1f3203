/*
 * Applies a favorite toggle to a session delivered through ResultCallback. The isFavorite value
 * chosen at construction decides whether the session is added to or removed from the repository's
 * favorites, followed by the matching analytics event. Errors and null results do nothing.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.utils.ResultCallback

class SessionFavoriteCallback(
    val isFavorite: Boolean,
    private val model: DashboardDetailsListViewModel
) : ResultCallback {
    override fun onError(e: Error) {}

    override fun onSuccess(result: Any?) {
        val session = result as Session?
        handleSession(session)
    }

    fun handleSession(session: Session?) {
        if (session == null) return

        if (isFavorite) {
            model.sessionRepository.addFavorite(session)
            model.analyticsTracker.onFavorited(session.title)
        } else {
            model.sessionRepository.removeFavorite(session)
            model.analyticsTracker.onUnfavorited(session.title)
        }
    }
}
