package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.impl.constraints.j_2
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.challenges.ChallengeManager
import com.briroria.tappingsolution.managers.downloads.DownloadManagerImpl
import com.briroria.tappingsolution.managers.downloads.MappedFlow
import com.briroria.tappingsolution.managers.meditations.AudiobookManager
import com.briroria.tappingsolution.models.series.UserSeriesMediaDomain
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.repositories.QuickTapsRepository
import com.briroria.tappingsolution.repositories.SeriesRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * ViewModel for managing the dashboard details list.
 *
 * @param userManager                 Manager for user operations.
 * @param sessionRepository           Repository for managing sessions.
 * @param challengeManager            Manager for user challenges.
 * @param audiobookManager            Manager for audiobooks.
 * @param seriesRepository            Repository for series data and logic.
 * @param downloadManager             DownloadManagerImpl for managing downloads.
 * @param amplitudeManager            Amplitude for analytics tracking.
 * @param quickTapsRepository         Repository for quick taps.
 * @param brazeManager                Braze for user engagement tracking.
 * @param freeTrialEligibleUseCase    Use case for checking free trial eligibility.
 * @param fetchGeneralInfoDataUseCase Use case for fetching the general info.
 * @param networkManager              Network manager for checking connectivity status.
 */
class DashboardDetailsListViewModel(
    val userManager: UserManager2,
    val sessionRepository: SessionRepository,
    val challengeManager: ChallengeManager,
    val audiobookManager: AudiobookManager,
    val seriesRepository: SeriesRepository,
    val downloadManager: DownloadManagerImpl,
    val amplitudeManager: AmplitudeTracker,
    val quickTapsRepository: QuickTapsRepository,
    val brazeManager: BrazeManager,
    val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    val networkManager: NetworkMonitor
) : ViewModel() {
    /**
     * Media-related flows and state
     */
    val mutableDetailsList: MutableStateFlow<List<TappingMedia>> = MutableStateFlow(emptyList())
    val mutableMediaList: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())
    /**
     * Read-only view of mutableMediaList; all writes must go through the mutable flow.
     */
    val mediaList = mutableMediaList.asStateFlow()
    val favoriteMap = MutableStateFlow<Map<Any, Any>>(emptyMap())

    /**
     * Challenge-related flows and state
     */
    val challengesState = challengeManager.challenges
    /**
     * Holds challengeManager.favoriteChallenges as is, not a flag set by this view model.
     */
    val challengesLoading = challengeManager.favoriteChallenges

    /**
     * Audiobooks-related flows and state
     */
    val audiobooksState = MutableStateFlow<List<Any>>(emptyList())
    /**
     * Series-related flows and state
     */
    val seriesState = MutableStateFlow<List<UserSeriesMediaDomain>>(emptyList())

    /**
     * Downloads-related flows and state
     */
    val downloadsState = MutableStateFlow<ArrayList<TappingMedia>>(arrayListOf())
    val favoritesState = MutableStateFlow<ArrayList<TappingMedia>>(arrayListOf())
    /**
     * Starts at INITIAL until a refresh or fetch moves it on.
     */
    val uiState = MutableStateFlow(DetailsListUiState.INITIAL)
    // Details list enum state
    private val detailsListState = MutableStateFlow(DetailsListEnum.UNKNOWN)

    val pendingAction = MutableStateFlow<DetailsListEnum?>(null)
    /**
     * Same instance as pendingAction, not a read-only view, so writes through either name are seen
     * by both.
     */
    val pendingActionFlow = pendingAction

    /**
     * Loading flags for different sections
     */
    val favoritesRefreshing = MutableStateFlow(value = false)
    val downloadsLoading = MutableStateFlow(false)

    // Loading & status flags
    val isLoading = MutableStateFlow(false)
    val isEmpty = MutableStateFlow(false)
    /**
     * isError and the other flags below, except isDeleting, feed combinedLoadingFlags; a new flag
     * must be added to that array too.
     */
    val isError = MutableStateFlow(false)
    val isSearching = MutableStateFlow(false)
    val isDeleting = MutableStateFlow(false)


    /**
     * Read-only view for the UI; only the view model writes isDeleting.
     */
    val isDeletingFlow = isDeleting.asStateFlow()

    // Latest general info result
    val generalInfoResult = MutableStateFlow<UseCaseResult<*>>(ChallengeLoadState)

    // App Sessions Plus duration state
    val appSessionsPlusState = MutableStateFlow(750)
    /**
     * Same instance as appSessionsPlusState, so it is writable through either name.
     */
    val appSessionsPlusFlow = appSessionsPlusState

    /**
     * Combined loading flags from different sections
     */
    val combinedLoadingFlags = j_2(
        arrayOf<Flow<*>>(
            favoritesRefreshing,
            downloadsLoading,
            isLoading,
            isEmpty,
            isError,
            isSearching
        ),
        1
    )

    /**
     * Initializes the ViewModel and sets up the general info result.
     */
    init {
        // Runs once per view model instance; launchIn(viewModelScope) cancels collection when the
        // view model is cleared.
        val generalInfoFlow = wrapUseCaseResult {
            fetchGeneralInfoDataUseCase()
        }
        // Each result updates generalInfoResult and appSessionsPlusState
        MappedFlow(generalInfoFlow, this, 6).launchIn(viewModelScope)
    }

    /**
     * Fetches favorite media items.
     *
     * @param isUserAction true if the fetch is a user action, false otherwise.
     */
    fun fetchFavorites(isUserAction : Boolean) {
        // Only user-initiated fetches show the refresh indicator. The flag is set before the
        // coroutine starts, so the UI sees it at once.
        if (isUserAction) favoritesRefreshing.value = true

        viewModelScope.launch {
            fetchFavoritesBody(isUserAction)
        }
    }


    /**
     * Tracks the screen view for different details list enums.
     *
     * @param enum The enum representing the details list screen.
     * @param source The source of the navigation.
     */
    fun trackScreenViewed(enum: DetailsListEnum, source: String) {
        // Any other enum value sends no tracking event.
        when (enum) {
            DetailsListEnum.FAVORITES -> amplitudeManager.trackScreenView("favorites screen viewed")
            DetailsListEnum.DOWNLOADS -> amplitudeManager.trackScreenView("downloaded screen viewed")
            DetailsListEnum.MEDITATION_PROGRESS -> amplitudeManager.trackScreenView("my progress screen viewed")
            // Only audiobooks, challenges and series forward the navigation source; the three
            // cases above drop it.
            DetailsListEnum.AUDIOBOOKS -> amplitudeManager.trackScreenViewFromSource("my audiobooks screen viewed", source)
            DetailsListEnum.CHALLENGES -> amplitudeManager.trackScreenViewFromSource("my challenges screen viewed", source)
            DetailsListEnum.SERIES -> amplitudeManager.trackScreenViewFromSource("my series screen viewed", source)
            else -> {}
        }
    }

    /**
     * Refreshes the data for the given details list enum.
     *
     * @param enum The enum representing the details list screen.
     */
    fun refreshData(enum: DetailsListEnum) {
        // Each call starts its own coroutine; nothing here cancels an earlier refresh still
        // running.
        viewModelScope.launch {
            refreshDataBody(enum)
        }
    }

    /**
     * Toggles the favorite status of a media item.
     *
     * @param mediaId The ID of the media item.
     * @param mediaType The type of the media item.
     * @param mediaTitle The title of the media item.
     * @param isFavorite true if the item should be marked as favorite, false otherwise.
     * @param isDeletingOperation true if the operation is a deletion, false otherwise.
     * @param onSuccess Callback for success.
     */
    fun toggleMediaFavorite(
        mediaId: Int,
        mediaType: MediaTypes,
        mediaTitle: String,
        isFavorite: Boolean,
        isDeletingOperation: Boolean,
        onSuccess: (String?) -> Unit
    ) {
        viewModelScope.launch {
            // The body takes isFavorite before mediaTitle, unlike this method's parameter order;
            // keep both in step when changing either.
            toggleMediaFavoriteBody(
                mediaId,
                mediaType,
                isFavorite,
                mediaTitle,
                isDeletingOperation,
                onSuccess
            )
        }
    }

}
