/*
 * Backs the audiobook chapters screen with state flows and one-off actions run in viewModelScope.
 * Free-trial eligibility and general info are fetched together. The appSessionsPlus value falls
 * back to 750 when general info gives none, and the eligibility reaches the caller through a
 * callback. Per-user, per-book flags live in shared preferences and are read or written only for a
 * logged-in user. Loading, downloading and deleting audiobooks go to the repository and the
 * download manager, and start events go to Amplitude and Firebase. GeneralInfoStateCollector
 * writes two of these flows directly.
 */
package com.briroria.tappingsolution.screens.home.chapters

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import app.analytics.FirebaseEventTracker
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.managers.downloads.DownloadManagerImpl
import com.briroria.tappingsolution.managers.meditations.AudiobookManager
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.repositories.CategoriesRepository
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import app.download.EmptyGeneralInfoState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nightmode.IsNightModeUseCase

class AudiobookChaptersViewModel(
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    private val categoriesRepository: CategoriesRepository,
    val userManager: UserManager2,
    private val downloadManager: DownloadManagerImpl,
    val audiobookManager: AudiobookManager,
    val amplitudeAnalyticsManager: AmplitudeTracker,
    val brazeManager: BrazeManager,
    val firebaseAnalyticsManager: FirebaseEventTracker,
    val userPreferenceManager: UserPreferenceManager,
    val isNightModeUseCase: IsNightModeUseCase,
    networkManager: NetworkMonitor
) : ViewModel() {

    /**
     * Starts at ChallengeLoadState. Only GeneralInfoStateCollector writes a result here;
     * checkFreeTrialEligibility does not.
     */
    val freeTrialEligibilityState = MutableStateFlow<UseCase>(
        value = ChallengeLoadState
    )

    /**
     * Internal so that GeneralInfoStateCollector can write it. 750 is both the start value and the
     * fallback for a missing count. It is exposed below as Int? although it holds Int.
     */
    internal val _appSessionsPlusState = MutableStateFlow(750)
    val appSessionsPlus: StateFlow<Int?> = _appSessionsPlusState

    /**
     * Holds the raw general info result, success or not, as written by checkFreeTrialEligibility.
     */
    val generalInfoState = MutableStateFlow<Any>(
        value = EmptyGeneralInfoState
    )

    /**
     * Starts collecting eagerly at construction and is seeded with the current availability, so
     * readers get a real value before the first change.
     */
    val isOnline: StateFlow<Boolean> = networkManager.observeNetworkAvailability()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = networkManager.isNetworkAvailable()
        )

    private val selectedSubCategory = MutableStateFlow<TappingSubCategory?>(null)

    /**
     * combine emits only after both flows have emitted once, then again whenever either one emits.
     * onSuccess gets the eligibility once it is known (AudiobookChaptersCallback reads a Boolean). flowOn moves the combine block, and the state
     * writes inside it, onto IO, while onSuccess runs in viewModelScope.
     */
    fun checkFreeTrialEligibility(onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch {
            wrapUseCaseResult { freeTrialEligibleUseCase() }
                .combine(wrapUseCaseResult { fetchGeneralInfoDataUseCase(false) }) { freeTrialEligible, generalInfo ->
                    _appSessionsPlusState.emit(
                        when (generalInfo) {
                            is UseCaseSuccess<GeneralInfo> -> {
                                generalInfo.data.appSessionsPlus
                            }

                            else -> null
                        } ?: 750
                    )
                    generalInfoState.emit(generalInfo)
                    freeTrialEligible
                }
                .flowOn(context = Dispatchers.IO)
                .distinctUntilChanged()
                .collect {
                    // Results other than success are dropped, so onSuccess may never run.
                    if (it is UseCaseResult.Success) onSuccess(it.data)
                }
        }
    }

    /**
     * Always false when logged out, whatever is stored. The key joins the user id and the book id,
     * so user 5 and book 12 give "5_12_STARTED_AUDIOBOOK" and flags are kept per user and book.
     */
    fun hasStartedAudiobook(audiobookId: Int): Boolean {
        val isUserLoggedIn = userPreferenceManager.isUserLoggedIn()
        return isUserLoggedIn && userPreferenceManager.sharedPreferences.getBoolean(
            "${userPreferenceManager.getUserId()}_${audiobookId}_STARTED_AUDIOBOOK",
            false
        )
    }

    /**
     * Nothing is written for a logged-out user. apply updates the in-memory preferences at once
     * and writes to disk in the background.
     */
    fun setSkipAudiobookTapping(audiobookId: Int, skip: Boolean) {
        val isUserLoggedIn = userPreferenceManager.isUserLoggedIn()
        if (isUserLoggedIn) {
            val edit = userPreferenceManager.sharedPreferences.edit()
            edit.putBoolean(
                "${userPreferenceManager.getUserId()}_${audiobookId}_SKIP_AUDIOBOOK_TAPPING MEDITATIONS",
                skip
            )
            edit.apply()
        }
    }

    /**
     * Writes the same key that hasStartedAudiobook reads, so afterwards it returns true for this
     * user and book.
     */
    fun markAudiobookStarted(audiobookId: Int) {
        val isUserLoggedIn = userPreferenceManager.isUserLoggedIn()
        if (isUserLoggedIn) {
            val edit = userPreferenceManager.sharedPreferences.edit()
            edit.putBoolean("${userPreferenceManager.getUserId()}_${audiobookId}_STARTED_AUDIOBOOK", true)
            edit.apply()
        }
    }

    /**
     * Loads the audiobook [audiobookId] (the chapters screen opened by id, e.g. from search) through
     * the categories repository, which reads a downloaded copy offline; null means it could not be
     * loaded (written from its callers: the activity's success and failure callbacks).
     */
    fun loadAudiobookById(audiobookId: Int, onSuccess: (TappingSubCategory) -> Unit, onFailure: () -> Unit) {
        viewModelScope.launch {
            // Both callbacks run in viewModelScope, on the main thread, so they may touch the UI.
            val audiobook = categoriesRepository.getSubcategory(audiobookId)
            if (audiobook != null) onSuccess(audiobook) else onFailure()
        }
    }

    /**
     * Stores the selection first. The download check runs only when both the selection and its id
     * are non-null.
     */
    fun selectSubCategory(category: TappingSubCategory?) {
        selectedSubCategory.value = category
        selectedSubCategory.value?.subcategoryId?.let { id ->
            checkDownloadStatus(id)
        }
    }

    private fun checkDownloadStatus(subcategoryId: Int) {
        viewModelScope.launch {
            downloadManager.isCategoryDownloaded(subcategoryId) {
                if (it) {
                    downloadManager.getData(subcategoryId.toString()) { downloadData ->
                        val progress = (downloadData?.progress ?: 0f).toFloat()
                    }
                }
            }
        }
    }

    /** Written from its caller (the download button, AudiobookChaptersClickListener): keeps the book and its chapters on the device. */
    fun downloadAudiobook(audiobook: TappingSubCategory) = downloadManager.downloadAudiobook(audiobook)

    /** Written from its caller (DeleteDownloadConfirmListener): removes the downloaded book. */
    fun deleteDownloadedAudiobook(audiobook: TappingSubCategory) = downloadManager.removeAudiobookDownload(audiobook.subcategoryId ?: 0)

    /**
     * Sends one start event to each tracker: Amplitude gets the id and the title as properties,
     * and Firebase gets the action with the id as a text label but no title.
     */
    fun trackAudiobookStarted(audiobookId: Int, audiobookTitle: String) {
        amplitudeAnalyticsManager.amplitude.track(
            "Audiobook Started",
            mapOf(
                "Audiobook ID" to audiobookId,
                "Audiobook Name" to audiobookTitle
            )
        )
        firebaseAnalyticsManager.logEvent(
            "Audiobook_Detail_Screen", Bundle().apply {
                putString("event_action", "Started Audiobook")
                putString("event_label", audiobookId.toString())
            }
        )
    }
}
