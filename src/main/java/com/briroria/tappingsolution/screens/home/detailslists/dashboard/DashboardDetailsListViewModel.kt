package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.challenges.ChallengeManager
import com.briroria.tappingsolution.managers.downloads.DownloadManagerImpl
import com.briroria.tappingsolution.managers.meditations.AudiobookManager
import com.briroria.tappingsolution.models.series.UserSeriesMediaDomain
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.repositories.QuickTapsRepository
import com.briroria.tappingsolution.repositories.SeriesRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import com.briroria.tappingsolution.models.meditations.ListResponse
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import android.content.Context
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import details.DetailsListState
import com.briroria.tappingsolution.models.meditations.progress.PagedApiResponse
import com.briroria.tappingsolution.models.meditations.progress.Progress
import com.briroria.tappingsolution.models.meditations.progress.getSortedProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.meditations.session.toTappingMedia
import com.briroria.tappingsolution.models.tapping.domain.DownloadedTappingMedia
import retrofit2.awaitResponse
import java.util.TimeZone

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
    val uiState = MutableStateFlow(DashboardUiState.INITIAL)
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
    val combinedLoadingFlags = CombinedBooleanFlow(
        *arrayOf<Flow<Boolean>>(
            favoritesRefreshing,
            downloadsLoading,
            isLoading,
            isEmpty,
            isError,
            isSearching
        )
    )

    /**
     * Initializes the ViewModel and sets up the general info result.
     */
    init {
        // Runs once per view model instance; launchIn(viewModelScope) cancels collection when the
        // view model is cleared.
        val generalInfoFlow = wrapUseCaseResult {
            fetchGeneralInfoDataUseCase(false)
        }
        // Each result updates generalInfoResult and appSessionsPlusState
        GeneralInfoMapFlow(generalInfoFlow, this).launchIn(viewModelScope)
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

    /** The list the screen shows, as the load collectors publish it; null until the first load. */
    val emptyState = MutableStateFlow<DetailsListState?>(null)

    /** generalInfoResult and appSessionsPlusState under the names GeneralInfoCollector writes them by. */
    val fetchState get() = generalInfoResult
    val debounceMillis get() = appSessionsPlusState

    /** The free limit the empty screens and upgrade prompts name (appSessionsPlusState). */
    val limitCount get() = appSessionsPlusState

    /** Whether the user has a subscription, read when the screen resumes. */
    val hasSubscription = MutableStateFlow(userManager.isSubscribed())

    /** The user's series (fetch-all-series) and series in progress (fetch-all-user-series). */
    val seriesList = MutableStateFlow<List<Series>>(emptyList())
    val inProgressSeries = MutableStateFlow<List<UserSeriesMedia>>(emptyList())
    val completedSeries = MutableStateFlow<List<UserSeriesMedia>>(emptyList())
    private val seriesTab = MutableStateFlow(1)

    /** The user's history (fetch-my-progress), by the day each item was played. */
    val progressMap = MutableStateFlow<Map<String, List<Progress>>>(emptyMap())

    /**
     * Publishes the list of [enum] from its source flow through the list's collector, for as long
     * as the view model lives; the data comes from refreshData.
     */
    fun loadScreen(enum: DetailsListEnum) {
        detailsListState.value = enum
        when (enum) {
            DetailsListEnum.FAVORITES -> favoritesState.onEach { FavoritesLoadCollector(this)(it) }.launchIn(viewModelScope)
            DetailsListEnum.SERIES -> seriesList.onEach { SeriesLoadCollector(this)(it) }.launchIn(viewModelScope)
            DetailsListEnum.SERIES_IN_PROGRESS -> combine(seriesTab, inProgressSeries, completedSeries) { tab, inProgress, completed ->
                if (tab == 1) inProgress else completed
            }.onEach { InProgressSeriesLoadCollector(this)(it) }.launchIn(viewModelScope)
            DetailsListEnum.HISTORY -> progressMap.onEach { HistoryLoadCollector(this)(it) }.launchIn(viewModelScope)
            DetailsListEnum.DOWNLOADS -> downloadsState.onEach { DownloadedLoadCollector(this)(it.map { m -> DownloadedTappingMedia(m, 0.0, 100) }) }.launchIn(viewModelScope)
            DetailsListEnum.AUDIOBOOKS -> combine(seriesTab, audiobooksState) { tab, books ->
                books.filterIsInstance<TappingSubCategory>().filter { if (tab == 1) it.audiobookProgress?.isInProgress() == true else it.audiobookProgress?.isCompleted() == true }
            }.onEach { publishList(it, DetailsListEmptyState.AUDIOBOOKS_IN_PROGRESS_EMPTY_STATE) }.launchIn(viewModelScope)
            DetailsListEnum.CHALLENGES -> challengesState.onEach { publishList(it, DetailsListEmptyState.CHALLENGES_IN_PROGRESS_EMPTY_STATE) }.launchIn(viewModelScope)
            else -> {}
        }
    }

    /** Fetches the data of the list [enum] shows; a failure leaves the list as it was and sets isError. */
    private suspend fun refreshDataBody(enum: DetailsListEnum) {
        isLoading.value = emptyState.value == null
        try {
            when (enum) {
                DetailsListEnum.FAVORITES -> fetchFavoritesBody(false)
                DetailsListEnum.HISTORY -> {
                    @Suppress("UNCHECKED_CAST")
                    val page = sessionRepository.getUserProgressAsync().await() as PagedApiResponse<Progress>?
                    progressMap.value = page?.getSortedProgress().orEmpty()
                }
                DetailsListEnum.SERIES -> seriesList.value =
                    seriesRepository.fetchSeriesListAsync().await()?.body()?.objects.orEmpty()
                DetailsListEnum.SERIES_IN_PROGRESS -> {
                    val result = seriesRepository.fetchUserSeries()
                    isError.value = result.data == null
                    result.data?.let {
                        completedSeries.value = it.completed
                        inProgressSeries.value = it.inProgress
                    }
                }
                // The downloads the backend holds for the user (fetch-downloaded-sessions).
                DetailsListEnum.DOWNLOADS -> downloadsState.value = ArrayList(sessionRepository.service.fetchDownloadedSessions(
                    userManager.userIdFlow.value, userManager.tokenFlow.value, TimeZone.getDefault().id).objects.orEmpty().map { it.toTappingMedia() })
                // The audiobooks started (fetch-audiobooks); the tab shows the unfinished or the finished ones.
                DetailsListEnum.AUDIOBOOKS -> audiobooksState.value = sessionRepository.service.fetchAudiobooks(userManager.userIdFlow.value, userManager.tokenFlow.value)
                    .awaitResponse().body()?.objects.orEmpty().flatMap { it.subCategories.orEmpty() }.filter { (it.audiobookProgress?.percentCompleted ?: 0f) > 0f }
                // The active challenges land in challengeManager.challenges (fetch-active-challenges).
                DetailsListEnum.CHALLENGES -> challengeManager.fetchCompletedChallenges()
                else -> {}
            }
        } catch (e: Exception) {
            isError.value = true
        } finally {
            isLoading.value = false
        }
    }

    /** Publishes [list] with the empty screen [state] (the audiobooks and challenges lists). */
    private fun publishList(list: List<Any>, state: DetailsListEmptyState) {
        emptyState.value = DetailsListState(state.titleRes, state.iconRes, R.string.EMPTY_LIST_MESSAGE_TEXT, list.isEmpty(), state, list, { userManager.isFreeUser() })
    }

    /** Reads the favorites (fetch-favorites) into favoritesState. */
    private suspend fun fetchFavoritesBody(isUserAction: Boolean) {
        try {
            @Suppress("UNCHECKED_CAST")
            val response = sessionRepository.getFavorites() as ListResponse<TappingMedia>
            favoritesState.value = ArrayList(response.objects.orEmpty())
            isError.value = false
        } catch (e: Exception) {
            isError.value = true
        } finally {
            favoritesRefreshing.value = false
        }
    }

    /**
     * Sends the favorite change (update-favorite); on success the item leaves or joins the
     * favorites list and onSuccess gets the title, otherwise it gets null.
     */
    private suspend fun toggleMediaFavoriteBody(
        mediaId: Int,
        mediaType: MediaTypes,
        isFavorite: Boolean,
        mediaTitle: String,
        isDeletingOperation: Boolean,
        onSuccess: (String?) -> Unit
    ) {
        isDeleting.value = isDeletingOperation
        val done = try {
            sessionRepository.toggleMediaFavorite(mediaId, mediaType, isFavorite)
        } catch (e: Exception) {
            false
        }
        isDeleting.value = false
        if (done && !isFavorite) {
            favoritesState.value = ArrayList(favoritesState.value.filterNot { it.mediaId == mediaId && it.mediaType == mediaType.value })
        }
        onSuccess(if (done) mediaTitle else null)
    }

    /** On each resume: refresh the list and report the screen (a deep link reports "deeplink"). */
    fun onScreenResumed(enum: DetailsListEnum, source: String, fromDeepLink: Boolean) {
        hasSubscription.value = userManager.isSubscribed()
        refreshData(enum)
        trackScreenViewed(enum, if (fromDeepLink) "deeplink" else source)
    }

    /** A tab switch of the in-progress lists: tab 1 shows the series or audiobooks in progress, tab 0 the finished ones. */
    fun loadDetailsList(enum: DetailsListEnum, selectedTab: MutableIntState) {
        seriesTab.value = selectedTab.intValue
    }

    /** New items arrived: nothing is pending any more. */
    fun onItemsUpdated(enum: DetailsListEnum, selectedTab: MutableIntState) {
        pendingAction.value = null
    }

    /** Resets the in-progress list: every series in progress is removed (delete-user-series). */
    fun resetInProgress() {
        viewModelScope.launch {
            inProgressSeries.value.mapNotNull { it.seriesId }.forEach { seriesRepository.removeUserSeries(it) }
            refreshDataBody(DetailsListEnum.SERIES_IN_PROGRESS)
        }
    }

    /**
     * Removes [media] from the list it is shown in: a favourite stops being one (update-favorite),
     * anything else is a series that leaves the in-progress list (delete-user-series).
     */
    fun removeFromInProgress(media: TappingMedia) {
        if (favoritesState.value.any { it.mediaId == media.mediaId && it.mediaType == media.mediaType }) {
            toggleMediaFavorite(media.mediaId, MediaTypes.fromValue(media.mediaType), media.mediaTitle, false, true) {}
            return
        }
        viewModelScope.launch {
            seriesRepository.removeUserSeries(media.mediaId)
            refreshDataBody(DetailsListEnum.SERIES_IN_PROGRESS)
        }
    }

    /**
     * The confirm button of the options dialog: for the series lists the pending series leaves
     * the in-progress list (delete-user-series); the pending item is cleared either way.
     */
    fun onConfirmAction(
        enum: DetailsListEnum,
        pendingItem: MutableState<Any?>,
        selectedTab: MutableIntState,
        position: MutableIntState,
        pendingSeries: MutableState<Any?>,
        seriesViewModel: SeriesViewModel,
        context: Context
    ) {
        val series = (pendingItem.value ?: pendingSeries.value) as? UserSeriesMedia
        val seriesId = series?.seriesId
        if ((enum == DetailsListEnum.SERIES_IN_PROGRESS || enum == DetailsListEnum.SERIES) && seriesId != null) {
            // The series is read first; SeriesRemovalHandler then removes it and its tracker reloads the list.
            seriesViewModel.getSeries(seriesId, SeriesRemovalHandler(seriesViewModel, seriesId, this, enum, series, context))
        }
        pendingItem.value = null
        pendingSeries.value = null
    }

    /** The empty screen's button: free users without downloads upgrade, the others go to content. */
    fun onEmptyStateButtonClick(emptyState: DetailsListEmptyState, context: Context, enum: DetailsListEnum, hasSubscription: Boolean) {
        if (emptyState == DetailsListEmptyState.DOWNLOADED_EMPTY_STATE_FREE && !hasSubscription) {
            launchUpgrade(context, TriggeringFeature.DASHBOARD, false)
        } else {
            NavigateToDetails(context, enum)
        }
    }
}
