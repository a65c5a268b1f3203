/*
 * SeriesViewModel gives the UI access to series and session loading, removal of a user's series,
 * and favorite toggling, reporting each outcome through success and failure lambdas. Fetches go to
 * SessionRepository through ResultCallback objects. Removal and toggling run as coroutines in
 * viewModelScope against SeriesRepository. After a successful removal it also resets local
 * progress held in PreferenceUtils. Favorite changes are logged to both analytics managers before
 * the repository call.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import analytics.AmplitudeManager
import analytics.AppSettings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import callbacks.ResultCallback
import com.briroria.tappingsolution.managers.SubscriptionManager
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.series.UserSeriesMediaDomain
import com.briroria.tappingsolution.network.utils.isSuccess
import com.briroria.tappingsolution.repositories.SeriesRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.utils.PreferenceUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Manages and facilitates access to series and favorites data
 */
class SeriesViewModel(
    private val userManager: SubscriptionManager,
    private val seriesRepository: SeriesRepository,
    private val sessionRepository: SessionRepository,
    private val amplitudeManager: AmplitudeManager,
    private val brazeManager: AppSettings,
): ViewModel() {

    companion object {

        /**
         * Builds the view model from the singleton managers and repositories, for use with
         * ViewModelProvider.
         */
        val initializer: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                SeriesViewModel(
                    SubscriptionManager.getInstance(),
                    SeriesRepository.getInstance(),
                    SessionRepository.getInstance(),
                    AmplitudeManager.getInstance(),
                    AppSettings.getInstance()
                )
            }
        }
    }

    /**
     * isFavorite is the target state after the toggle, and the same value goes to both analytics
     * managers.
     */
    private fun updateMediaFavorite(seriesId: Int, mediaTitle: String, isFavorite: Boolean) {
        amplitudeManager.logSeriesFavorite(seriesId, mediaTitle, isFavorite)

        if (isFavorite) {
            brazeManager.logFavoriteAdded(mediaTitle)
        } else {
            brazeManager.logFavoriteRemoved(mediaTitle)
        }
    }

    fun fetchSeries(
        seriesId: Int,
        onSuccess: (Series?) -> Unit,
        onFailure: () -> Unit
    ) {
        // A null Series is routed to onFailure like an error, so onSuccess only ever receives a
        // non-null value despite its nullable type.
        sessionRepository.fetchSeries(
            seriesId,
            object : ResultCallback<Series?> {
                override fun onError(e: Error) {
                    onFailure()
                }

                override fun onSuccess(result: Series?) {
                    if (result != null) {
                        onSuccess.invoke(result)
                    } else {
                        onFailure()
                    }
                }
            }
        )
    }

    fun fetchSession(
        sessionId: Int,
        onSuccess: (Session?) -> Unit,
        onFailure: () -> Unit
    ) {
        // Follows the same rule as fetchSeries: a null Session counts as failure.
        sessionRepository.fetchSession(sessionId, object : ResultCallback<Session?> {
            override fun onError(e: Error) {
                onFailure()
            }

            override fun onSuccess(result: Session?) {
                if (result != null) {
                    onSuccess.invoke(result)
                } else {
                    onFailure()
                }
            }
        })
    }

    fun removeUserSeries(
        userSeriesId: Int,
        userSeriesMedia: Series,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // The coroutine is tied to viewModelScope, so it is cancelled if the view model is cleared
        // before the response arrives.
        viewModelScope.launch {
            val response = seriesRepository.removeUserSeries(userSeriesId)
            if (response.status.isSuccess()){
                // onSuccess runs before the cleanup below, so the caller sees the passed Series
                // before its sessions are reset in place.
                onSuccess()
                userSeriesMedia.sessions?.forEach { session ->
                    session.sessionCompleted = 0
                    session.sessionCompletedTimestamp = 0
                    // Session progress here is keyed by userSeriesId, not by the series' own
                    // seriesId.
                    PreferenceUtils.clearSessionProgress(userSeriesId, session.sessionId)
                    // Progress may also be stored without a series (-1)
                    if (PreferenceUtils.hasSessionProgress(-1, session.sessionId)) {
                        PreferenceUtils.clearSessionProgress(-1, session.sessionId)
                    }
                }
                // Series-level progress uses seriesId and is skipped when it is null.
                userSeriesMedia.seriesId?.let { seriesId ->
                    PreferenceUtils.clearSeriesProgress(seriesId)
                }
            } else {
                onFailure()
            }
        }
    }

    fun toggleFavorite(
        userSeries: UserSeriesMediaDomain,
        onSuccess: (Boolean?) -> Unit,
        onFailure: () -> Unit
    ) {
        viewModelScope.launch {
            // Analytics record the flipped state before the request, so the event is logged even
            // if the toggle then fails.
            updateMediaFavorite(userSeries.seriesId, userSeries.mediaTitle ?: "", !userSeries.isMediaFavorite)
            // collectLatest handles every emission, and a new emission cancels handling of the
            // previous one. On success the caller gets the inverse of the original flag: for
            // example, isMediaFavorite false gives onSuccess(true).
            seriesRepository.toggleFavorite(userSeries).collectLatest { result ->
                when {
                    result.isSuccess -> onSuccess(!userSeries.isMediaFavorite)
                    else -> onFailure()
                }
            }
        }
    }

}
