/*
 * Exposes callback-style series and session operations for screens. Each public method starts a
 * coroutine in viewModelScope and reports the outcome through onSuccess or onFailure instead of
 * returning it. The callbacks run only after the repository call completes, and they are dropped
 * if the view model is cleared before then.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.models.series.UserSeriesMediaDomain
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.repositories.SeriesRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import kotlinx.coroutines.flow.first
import com.briroria.tappingsolution.models.meditations.session.Session
import java.util.TimeZone
import kotlinx.coroutines.launch

class SeriesViewModel(
    userManager: UserManager2,
    val seriesRepository: SeriesRepository,
    val sessionRepository: SessionRepository,
    val amplitudeManager: AmplitudeTracker,
    val brazeManager: BrazeManager,
    val userPreferenceManager: UserPreferenceManager
) : ViewModel() {
    fun toggleFavorite(
        userSeries: UserSeriesMediaDomain,
        onSuccess: (UserSeriesMediaDomain) -> Unit,
        onFailure: () -> Unit
    ) {
        viewModelScope.launch {
            toggleFavoriteBody(userSeries, onSuccess, onFailure)
        }
    }

    /** Sends the flipped favourite flag (update-favorite); onSuccess gets the flipped item. */
    private suspend fun toggleFavoriteBody(
        userSeries: UserSeriesMediaDomain,
        onSuccess: (UserSeriesMediaDomain) -> Unit,
        onFailure: () -> Unit
    ) {
        // Only the first emission of the toggle flow is awaited. The flipped copy is built locally
        // from the input rather than from server data; for example, isMediaFavorite true yields a
        // copy with false.
        val result = seriesRepository.toggleFavorite(userSeries).first()
        if (result.isSuccess) onSuccess(userSeries.copy(isMediaFavorite = !userSeries.isMediaFavorite)) else onFailure()
    }

    /** Reads the series [seriesId] (fetch-series); onSuccess gets it, a failed read runs onFailure. */
    fun getSeries(seriesId: Int, onSuccess: (Any?) -> Unit, onFailure: () -> Unit = {}) {
        viewModelScope.launch {
            // Any exception from fetchSeries is treated like a null result, so both paths run
            // onFailure, which defaults to doing nothing.
            val series = try { seriesRepository.fetchSeries(seriesId) } catch (e: Exception) { null }
            if (series != null) onSuccess(series) else onFailure()
        }
    }

    /** Reads the session [sessionId] (fetch-session); onSuccess gets it, a failed read runs onFailure. */
    fun getSessionById(sessionId: Int, onSuccess: (Session) -> Unit, onFailure: () -> Unit) {
        viewModelScope.launch {
            val session = try {
                // The user id and token are read from the current flow values at call time,
                // together with the device's default time zone id.
                sessionRepository.service.fetchSession(sessionRepository.userManager.userIdFlow.value, sessionRepository.userManager.tokenFlow.value, sessionId, TimeZone.getDefault().id)
            } catch (e: Exception) { null }
            if (session != null) onSuccess(session) else onFailure()
        }
    }

    /** Removes the user's series [userSeriesId] (delete-user-series); then onSuccess, or onFailure. */
    fun removeUserSeries(userSeriesId: Int, onSuccess: () -> Unit, userSeriesMedia: Series, onFailure: () -> Unit) {
        viewModelScope.launch {
            // Success is decided by non-null data on the removal result; null data, whatever the
            // cause, runs onFailure.
            if (seriesRepository.removeUserSeries(userSeriesId).data != null) onSuccess() else onFailure()
        }
    }
}
