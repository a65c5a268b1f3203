package com.briroria.tappingsolution.screens.series

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FetchSeriesUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.series.Series
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel responsible for managing data and state related to the Series screen.
 *
 * This class handles:
 * - Exposing general info and free trial eligibility state flows.
 * - Managing local user preferences like series started/completed status.
 *
 * @param userManager Manages the current user.
 * @param userPreferenceManager Manages the user's SharedPreferences.
 * @param fetchSeriesUseCase Use case to fetch series data.
 * @param freeTrialEligibleUseCase Use case to determine if the user is eligible for a free trial.
 * @param fetchGeneralInfoDataUseCase Use case to fetch general info data.
 * @param amplitudeAnalyticsManager Amplitude analytics manager.
 * @param brazeManager Braze manager.
 * @param sessionRepository Repository for sessions.
 */
class SeriesViewModel(
    private val userManager: UserManager2,
    val userPreferenceManager: UserPreferenceManager,
    private val fetchSeriesUseCase: FetchSeriesUseCase,
    val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    val amplitudeAnalyticsManager: AmplitudeTracker,
    private val brazeManager: BrazeManager,
    private val sessionRepository: SessionRepository,
    ) : ViewModel() {

    /**
     * Holds the current general info fetch result wrapped in a [UseCaseResult].
     */
    val generalInfoResult = MutableStateFlow<UseCaseResult<GeneralInfo>>(UseCaseResult.Loading)

    /**
     * Mutable state for the app sessions plus value.
     */
    internal val _appSessionsPlusState = MutableStateFlow(750)

    /**
     * Publicly exposed flow for app sessions plus.
     */
    val appSessionsPlus = _appSessionsPlusState

    /**
     * Free trial eligibility state.
     */
    private val _freeTrialEligibleState = MutableStateFlow<UseCaseResult<Boolean>>(UseCaseResult.Loading)
    /**
     * A read-only view, so only this class can change eligibility.
     */
    val freeTrialEligibility = _freeTrialEligibleState.asStateFlow()

    /**
     * Checks if the user has completed a given series locally.
     *
     * @param seriesId The unique series identifier.
     * @return True if completed and user is logged in; false otherwise.
     */
    fun isSeriesCompleted(seriesId: Int): Boolean {
        // Logged-out users always get false, and no preference is read.
        if (userPreferenceManager.isUserLoggedIn()) {
            val id = userPreferenceManager.getUserId()
            // The key is scoped per user, e.g. user 42 and series 7 give "42_completedSeries_7",
            // so accounts sharing a device keep separate progress.
            val key = "${id}_completedSeries_$seriesId"
            // A key that was never written reads as false, meaning not completed.
            return userPreferenceManager.sharedPreferences.getBoolean(key, false)
        }
        return false
    }

    /**
     * Checks if the user has started a given series locally.
     *
     * @param seriesId The unique series identifier.
     * @return True if started and user is logged in; false otherwise.
     */
    fun isSeriesStarted(seriesId: Int): Boolean {
        if (userPreferenceManager.isUserLoggedIn()) {
            val id = userPreferenceManager.getUserId()
            // The same per-user scheme with "startedSeries". markSeriesStarted writes this exact
            // key, so the two formats must change together.
            val key = "${id}_startedSeries_$seriesId"
            return userPreferenceManager.sharedPreferences.getBoolean(key, false)
        }
        return false
    }

    /**
     * Marks a series as started for the current user.
     *
     * @param seriesId The unique series identifier.
     */
    fun markSeriesStarted(seriesId: Int) {
        // Nothing is recorded while logged out, so a series started anonymously later still reads
        // as not started.
        if (userPreferenceManager.isUserLoggedIn()) {
            val preferences = userPreferenceManager.sharedPreferences
            val editor = preferences.edit()
            val key = "${userPreferenceManager.getUserId()}_startedSeries_$seriesId"
            editor.putBoolean(key, true)
            // apply() writes to disk in the background and reports no failure, but the in-memory
            // value is visible to isSeriesStarted at once.
            editor.apply()
        }
    }

    /** Written from SeriesActivity's collectors: the series load goes through this flow. */
    internal val freeTrialEligibleState get() = _freeTrialEligibleState

    /** Written from SeriesStateCollector: the last series load (Success holds the Series). */
    val seriesState get() = freeTrialEligibility

    /**
     * Written from SeriesActivity and SeriesScreenListener: loads the series, Loading first, then
     * Success or Error, into [freeTrialEligibleState], which SeriesActivity collects.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchSeries(seriesId: Int) {
        wrapUseCaseResult { fetchSeriesUseCase(seriesId) }
            .onEach { freeTrialEligibleState.value = it as UseCaseResult<Boolean> }
            .launchIn(viewModelScope)
    }

    /** Written from SeriesActivity: loads the general info through SeriesGeneralInfoCollector's rule. */
    fun getGeneralInfoState() {
        wrapUseCaseResult { fetchGeneralInfoDataUseCase(false) }
            .onEach { value ->
                generalInfoResult.value = value
                _appSessionsPlusState.value = if (value is UseCaseResult.Success) value.data.appSessionsPlus else 750
            }
            .launchIn(viewModelScope)
    }

    /** Written from SeriesActionCallbacks (kind 0): asks the free-trial use case and hands the answer to [onResult]. */
    fun checkFreeTrialEligibility(onResult: (Boolean) -> Any?) {
        viewModelScope.launch { onResult(freeTrialEligibleUseCase()) }
    }

    /** Written from SeriesActionCallbacks (kind 1), the adapter's premium check: whether the user is premium. */
    fun getTimeInMillis(): Boolean = userPreferenceManager.isUserPremium()

    /** Written from SeriesActionCallbacks: whether the user skips the rating after every session. */
    fun isSessionSkipGlobalSwitchOn(): Boolean = userPreferenceManager.isSessionSkipGlobalSwitchOn()

    /** Written from SeriesActivity: sets the series' favourite flag; false when the change failed. */
    suspend fun toggleSeriesFavorite(seriesId: Int, title: String, isFavorite: Boolean): Boolean {
        val changed = runCatching { sessionRepository.toggleMediaFavorite(seriesId, MediaTypes.SERIES, isFavorite) }.getOrDefault(false)
        if (changed) {
            if (isFavorite) brazeManager.addFavoriteMeditation(title) else brazeManager.removeFavoriteMeditation(title)
        }
        return changed
    }

    /** Written from SeriesCallbacks: the user shared the series. */
    fun trackShareSeriesClicks(title: String) = amplitudeAnalyticsManager.trackSeriesEvent("Share Series Clicked", title)

    /** Written from SeriesStateCollector: the user finished the first session of the series. */
    fun trackStartedSeries(title: String?) = amplitudeAnalyticsManager.trackSeriesEvent("Series Started", title)

    /** Written from SeriesStateCollector: the user finished every session of the series. */
    fun trackCompletedSeries(series: Series) = amplitudeAnalyticsManager.trackSeriesEvent("Series Completed", series.seriesTitle)
}
