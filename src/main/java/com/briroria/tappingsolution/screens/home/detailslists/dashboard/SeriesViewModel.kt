package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.models.series.UserSeriesMediaDomain
import com.briroria.tappingsolution.repositories.SeriesRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * userManager is a plain constructor parameter, not a stored property.
 */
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
        // If the view model is cleared before toggleFavoriteBody finishes, the coroutine is
        // cancelled and neither callback may run.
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
        val result = seriesRepository.toggleFavorite(userSeries).first()
        if (result.isSuccess) onSuccess(userSeries.copy(isMediaFavorite = !userSeries.isMediaFavorite)) else onFailure()
    }
}
