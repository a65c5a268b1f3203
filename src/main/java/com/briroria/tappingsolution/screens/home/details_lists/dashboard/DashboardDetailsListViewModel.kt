/*
 * Backs the dashboard's detail lists (favorites, progress history, downloads, in-progress
 * challenges, audiobooks and series, and the series screen), and lets the user delete downloads
 * and toggle favorites from them. loadScreen or appendScreenChange leads to refreshData, which
 * picks a branch from the DetailsListEnum, raises that list's loading flag, fetches from a
 * repository or manager and writes the result into one of the private MutableStateFlows that the
 * UI reads through read-only StateFlow properties. The six loading flags are merged into one
 * loadingFlag. Favorite toggling goes from toggleFavorite, which finds the media type and id, to
 * toggleMediaFavorite, which saves the inverted state, reloads favorites quietly and then sends
 * per-type analytics.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import analytics.AmplitudeManager
import analytics.AppSettings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import challenges.ChallengeManager
import tracking.orFallback

import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.managers.DownloadManager
import com.briroria.tappingsolution.managers.SubscriptionManager
import com.briroria.tappingsolution.managers.meditations.AudiobookManager
import com.briroria.tappingsolution.models.challenges.AllChallenges
import com.briroria.tappingsolution.models.dailyinspiration.toDailyInspirationModel
import com.briroria.tappingsolution.models.meditations.Meditation
import com.briroria.tappingsolution.models.meditations.progress.Progress
import com.briroria.tappingsolution.models.meditations.progress.getSortedProgress
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted
import com.briroria.tappingsolution.models.quicktaps.isFree
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import com.briroria.tappingsolution.network.utils.isSuccess
import com.briroria.tappingsolution.repositories.DailyInspirationRepository
import com.briroria.tappingsolution.repositories.QuickTapsRepository
import com.briroria.tappingsolution.repositories.SeriesRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.FreeTrialEligible
import com.newrelic.agent.android.instrumentation.LogInstrumentation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * All dependencies come in through the constructor; INITIALIZER fills them with app-wide
 * singletons, so other instances can be passed in when the ViewModel is built by hand.
 */
class DashboardDetailsListViewModel(
    private val userManager: SubscriptionManager,
    private val sessionRepository: SessionRepository,
    private val challengeManager: ChallengeManager,
    private val audiobookManager: AudiobookManager,
    private val seriesRepository: SeriesRepository,
    private val downloadManager: DownloadManager,
    private val dailyInspirationRepository: DailyInspirationRepository,
    private val amplitudeManager: AmplitudeManager,
    private val quickTapsRepository: QuickTapsRepository,
    private val brazeManager: AppSettings,
    private val freeTrialEligible: FreeTrialEligible
) : ViewModel() {

    /**
     * Filled by loadFavoritesInBackground on every loadScreen and kept apart from favoriteItems,
     * so a background reload never touches the favorites list the UI observes.
     */
    private val favoritesBackground = MutableStateFlow<List<Meditation>>(emptyList())
    private val historyItems = MutableStateFlow<List<Meditation>>(emptyList())
    /**
     * Both series lists are written only when fetchUserSeries gets a successful status; after a
     * failed fetch they keep their earlier contents.
     */
    private val seriesInProgressItems = MutableStateFlow<List<UserSeriesMedia>>(mutableListOf())

    private val seriesCompletedItems = MutableStateFlow<List<UserSeriesMedia>>(mutableListOf())
    /**
     * Starts as UiStateEmpty and is set back to it only by appendScreenChange when shouldResetData
     * is true.
     */
    private val uiState =
        MutableStateFlow<DashboardUiStateHolder>(DashboardUiStateHolder.UiStateEmpty)
    private val currentList = MutableStateFlow(DetailsListEnum.UNKNOWN)
    /**
     * Starts as null and is exposed read-only through pendingFavoriteFlow.
     */
    private val pendingFavorite = MutableStateFlow<Boolean?>(null)

    /**
     * Each flag is raised and cleared by a single refreshData branch or the fetch it calls, so one
     * list's loading never clears another's.
     */
    private val favoritesLoading = MutableStateFlow(false)
    private val historyLoading = MutableStateFlow(false)
    private val seriesInProgressLoading = MutableStateFlow(false)
    private val challengesLoading = MutableStateFlow(false)
    private val audiobooksLoading = MutableStateFlow(false)
    private val seriesScreenLoading = MutableStateFlow(false)

    /**
     * Read once, when the ViewModel is built.
     */
    private val user = userManager.getUser()
    private val favoriteItems = MutableStateFlow<List<Meditation>>(emptyList())
    /**
     * Holds the history grouped by getSortedProgress; becomes an empty map when the repository
     * returns null.
     */
    private val progressMap = MutableStateFlow<Map<String, List<Progress>>>(emptyMap())

    // True while any of the lists is loading
    private val loadingFlags =
        combine(
            favoritesLoading,
            historyLoading,
            seriesInProgressLoading,
            challengesLoading,
            audiobooksLoading,
            seriesScreenLoading
        ) { flags -> flags.any { it } }

    /**
     * Typing the MutableStateFlows as StateFlow gives the UI read-only views, so only this
     * ViewModel can change the values.
     */
    val uiStateFlow: StateFlow<DashboardUiStateHolder> = uiState
    val currentListFlow: StateFlow<DetailsListEnum> = currentList

    private val freeTrialEligibleState = MutableStateFlow(false)
    val freeTrialEligibleFlow = freeTrialEligibleState.asStateFlow()

    val pendingFavoriteFlow: StateFlow<Boolean?> = pendingFavorite
    /**
     * A cold Flow, not a StateFlow. Every source already has an initial value, so combine emits at
     * once, for example false while all six flags are false, and true as soon as historyLoading
     * alone turns true.
     */
    val loadingFlag: Flow<Boolean> = loadingFlags


    val favoritesStateView: StateFlow<List<Meditation>> = favoriteItems

    /**
     * Runs in its own coroutine, so refreshData does not wait for it; the flow stays false until
     * invoke returns.
     */
    private fun checkFreeTrialEligible() {
        viewModelScope.launch {
            freeTrialEligibleState.value = freeTrialEligible.invoke()
        }
    }

    /**
     * Taken from the managers once, at construction; refreshData only asks the managers to fetch
     * and does not read these flows back.
     */
    private val challengesInProgressFlow: StateFlow<List<Meditation>> = challengeManager.getChallengesInProgress()
    private val challengesCompletedFlow: StateFlow<List<Meditation>> = challengeManager.getCompletedChallenges()

    private val audiobooksFlow: StateFlow<List<Meditation>> = audiobookManager.getAudiobooksFlow()


    private val trackedSessions: StateFlow<List<Meditation>> = sessionRepository.getTrackedSessionsFlow()

    /**
     * Resetting and loading happen in order inside one coroutine, so the empty state is in place
     * before loadScreen starts the new list's fetches.
     */
    fun appendScreenChange(detailsListEnum: DetailsListEnum, shouldResetData: Boolean) {
        viewModelScope.launch {
            if (shouldResetData) {
                uiState.value = DashboardUiStateHolder.UiStateEmpty
            }
            loadScreen(detailsListEnum)
        }
    }

    /**
     * Sessions are matched first and deleted as Session; audiobooks and sub-categories are deleted
     * as SubCategorySorted; any other item is skipped but still counted. With three items of which
     * one matches neither case, two are deleted and trackDownloadsDeleted receives 3.
     */
    fun deleteDownloads(meditations: List<Meditation>) {
        meditations.forEach { meditation ->
            when {
                meditation.isSession() -> downloadManager.deleteSession(meditation as Session)

                meditation.isAudiobook() || meditation.isSubCategory() -> {
                    downloadManager.deleteAudiobook(meditation as SubCategorySorted)
                }
            }

        }
        // Uses the AmplitudeManager singleton, not the injected amplitudeManager.
        AmplitudeManager.getInstance().trackDownloadsDeleted(meditations.size)
    }

    /**
     * A session is deleted only if the download manager reports it as downloaded; an audiobook is
     * deleted without that check, and sub-categories are not handled here, unlike in
     * deleteDownloads.
     */
    fun deleteDownload(meditation: Meditation) {
        if (meditation.isSession()) {
            val session = meditation as Session
            if (downloadManager.isSessionDownloaded(session)) {
                downloadManager.deleteSession(session)
            }
        } else if (meditation.isAudiobook()) {
            downloadManager.deleteAudiobook(meditation as SubCategorySorted)
        }


        // Collects the download manager's lists into sessionRepository inside viewModelScope, so
        // the collection runs until the ViewModel is cleared.
        downloadManager.getDownloadedSessionsFlow().onEach { it ->
            sessionRepository.setDownloadedMeditations(it)


        }.launchIn(viewModelScope)


        downloadManager.getDownloadedAudiobooksFlow().onEach { it ->
            sessionRepository.setDownloadedSessions(it)

        }.launchIn(viewModelScope)

    }

    /**
     * With showLoading false the list is refreshed without touching favoritesLoading;
     * toggleMediaFavorite calls it this way. The flag is raised before the launch, so it is
     * already true when this method returns.
     */
    fun fetchFavorites(showLoading: Boolean = true) {
        if (showLoading) favoritesLoading.value = true
        viewModelScope.launch {
            val result = sessionRepository.getFavorites()
            // A null result becomes an empty list, so the UI always receives a list.
            favoriteItems.emit(result ?: listOf())

            if (showLoading) {
                favoritesLoading.value = false
            }
        }
    }

    private fun loadFavoritesInBackground() {
        viewModelScope.launch {
            val result = sessionRepository.getFavorites()
            favoritesBackground.emit(result ?: emptyList())
        }
    }


    /**
     * The flag is cleared after the fetch whether or not it succeeded.
     */
    private fun fetchUserSeries() {
        seriesInProgressLoading.value = true
        viewModelScope.launch {

            val result = seriesRepository.fetchUserSeries()
            if (result.status.isSuccess()) {
                // orEmpty turns missing data into empty lists.
                seriesInProgressItems.value = result.data?.inProgress.orEmpty()

                seriesCompletedItems.value = result.data?.completed.orEmpty()

            }
            seriesInProgressLoading.value = false
        }

    }

    /**
     * The sub-category is delivered through the given callbacks, not through a state flow.
     */
    fun fetchSubCategoryInfo(
        id: Int, onSuccess: (SubCategorySorted?) -> Unit, onFailure: () -> Unit
    ) {
        sessionRepository.fetchSubCategory(id, SubCategoryCallback(
            onSuccess, onFailure
        ))
    }


    fun fetchSeriesInfo(id: Int, onSuccess: (Series?) -> Unit, onFailure: () -> Unit) {
        sessionRepository.fetchSeries(id, SeriesCallback(onSuccess, onFailure))
    }


    /**
     * True only for the three *_IN_PROGRESS values; every other value, UNKNOWN included, gives
     * false.
     */
    fun isInProgress(detailsListEnum: DetailsListEnum): Boolean {
        return detailsListEnum == DetailsListEnum.AUDIOBOOKS_IN_PROGRESS || detailsListEnum == DetailsListEnum.CHALLENGES_IN_PROGRESS || detailsListEnum == DetailsListEnum.SERIES_IN_PROGRESS

    }


    /**
     * Both calls only launch further coroutines, so the background favorites load and the list
     * refresh run side by side, and this outer coroutine finishes almost at once.
     */
    fun loadScreen(detailsListEnum: DetailsListEnum) {
        viewModelScope.launch {
            loadFavoritesInBackground()
            refreshData(detailsListEnum)
        }
    }

    /**
     * Asked from the SubscriptionManager singleton on every read, not from the injected
     * userManager.
     */
    val isSubscribed: Boolean
        get() = SubscriptionManager.getInstance().isSubscribed()

    /**
     * Only the in-progress screens send source with the event; values without a branch send
     * nothing.
     */
    fun trackScreenView(enum: DetailsListEnum, source: String) {
        when (enum) {
            DetailsListEnum.FAVORITES -> amplitudeManager.trackEvent("favorites screen viewed")
            DetailsListEnum.DOWNLOADS -> amplitudeManager.trackEvent("downloaded screen viewed")
            DetailsListEnum.AUDIOBOOKS_IN_PROGRESS -> amplitudeManager.trackEventWithSource(
                "my audiobooks screen viewed",
                source
            )

            DetailsListEnum.CHALLENGES_IN_PROGRESS -> amplitudeManager.trackEventWithSource(
                "my challenges screen viewed", source
            )

            DetailsListEnum.HISTORY -> amplitudeManager.trackEvent("my progress screen viewed")

            DetailsListEnum.SERIES_IN_PROGRESS -> amplitudeManager.trackEventWithSource(
                "my series screen viewed", source
            )

            else -> {
            }
        }

    }

    /**
     * Each branch raises its own loading flag, or leaves that to the fetch method it calls, so the
     * combined loadingFlag shows any list that is still loading.
     */
    fun refreshData(enum: DetailsListEnum) {
        viewModelScope.launch {

            checkFreeTrialEligible()

            when (enum) {
                DetailsListEnum.HISTORY -> {
                    historyLoading.value = true
                    // await suspends this coroutine, so historyLoading stays true until the
                    // history arrives.
                    val result = sessionRepository.getProgressHistoryAsync().await()
                    progressMap.value = (result?.getSortedProgress() ?: emptyMap())
                    historyLoading.value = false
                }

                DetailsListEnum.FAVORITES -> {
                    // fetchFavorites raises and clears favoritesLoading itself.
                    fetchFavorites()
                }

                DetailsListEnum.CHALLENGES_IN_PROGRESS -> {
                    challengesLoading.value = true
                    challengeManager.fetchChallengesInProgress()
                    // The flag spans only the fetchChallengesInProgress call itself.
                    challengesLoading.value = false
                }

                DetailsListEnum.AUDIOBOOKS_IN_PROGRESS -> {
                    audiobooksLoading.value = true
                    audiobookManager.fetchAudiobooksInProgress(null)
                    // Same as the challenges branch: the flag spans only the fetch call, and null
                    // is passed straight through.
                    audiobooksLoading.value = false
                }

                DetailsListEnum.SERIES_IN_PROGRESS -> {
                    // fetchUserSeries raises and clears seriesInProgressLoading itself.
                    fetchUserSeries()
                }

                DetailsListEnum.SERIES -> {
                    seriesScreenLoading.value = true
                    // The list of all series is awaited and stored in historyItems.
                    val result = seriesRepository.getAllSeriesAsync().await()
                    historyItems.value = result
                    seriesScreenLoading.value = false
                }

                else -> {
                }
            }
        }
    }

    /**
     * The callback gets this ViewModel, the current favorite state and onResponse; position is
     * passed through to the manager unchanged.
     */
    fun toggleChallenge(
        challengeId: String,
        isCurrentlyFavorite: Boolean,
        position: Int,
        onResponse: () -> Unit
    ) {
        challengeManager.toggleChallenge(
            challengeId,
            ChallengeActionCallback(onResponse, isCurrentlyFavorite, this),

            position
        )
    }

    /**
     * The type checks run in a fixed order, and anything matching none of the first four is cast
     * to Session. A failing cast throws ClassCastException, which is caught, so onFailure runs and
     * no request is sent. A series that is not a Series instance gets id -1 instead of failing.
     */
    fun toggleFavorite(
        meditation: Meditation,
        isCurrentlyFavorite: Boolean,
        onSuccess: (Boolean) -> Unit,
        onFailure: () -> Unit
    ) {
        try {
            val mediaType: MediaTypes
            val id: Int
            if (meditation.isAudiobook()) {
                mediaType = MediaTypes.AUDIOBOOK
                id = (meditation as SubCategorySorted).subcategoryId
            } else if (meditation.isChallenge()) {
                mediaType = MediaTypes.CHALLENGE
                id = (meditation as AllChallenges).challengeId
            } else if (meditation.isSeries()) {
                mediaType = MediaTypes.SERIES
                id = (meditation as? Series)?.seriesId ?: -1
            } else if (meditation.isDailyInspiration()) {
                mediaType = MediaTypes.DAILY_INSPIRATION
                id = meditation.toDailyInspirationModel().dailyReflectionId
            } else {
                id = (meditation as Session).sessionId
                mediaType = MediaTypes.SESSION
            }

            toggleMediaFavorite(
                mediaId = id,
                mediaType = mediaType,
                mediaTitle = meditation.title ?: "",
                favorite = isCurrentlyFavorite,
                isPremium = !meditation.isFree(),
                onSuccess = onSuccess
            )
        } catch (e: Exception) {
            LogInstrumentation.e("Dashboard", "Error while toggling favorite", e)
            onFailure()
        }
    }


    /**
     * favorite is the current state, so the repository is sent its inverse: with favorite true,
     * setMediaFavorite receives false, and for a series updateSeriesFavorite(..., false) then logs
     * logFavoriteRemoved.
     */
    fun toggleMediaFavorite(
        mediaId: Int,
        mediaType: MediaTypes,
        mediaTitle: String,
        favorite: Boolean,
        isPremium: Boolean,
        onSuccess: (Boolean) -> Unit,
    ) {
        viewModelScope.launch {
            val result = sessionRepository.setMediaFavorite(mediaId, mediaType, !favorite)
            if (result) {
                // Reloads favorites without the loading flag, so the list updates without a
                // loading indicator.
                fetchFavorites(false)

                when (mediaType) {
                    // All four session-like media types are tracked through the fetched session.
                    MediaTypes.SESSION, MediaTypes.AUDIOBOOK_SESSION, MediaTypes.SERIES_SESSION, MediaTypes.CHALLENGE_SESSION -> {
                        trackSessionFavoriteStatus(!favorite, mediaId)
                    }

                    MediaTypes.DAILY_INSPIRATION -> {
                        updateDailyInspirationFavorite(
                            mediaId, mediaTitle, !favorite, isPremium
                        )
                    }

                    MediaTypes.QUICK_TAP -> {
                        trackQuickTapFavoriteStatus(!favorite, mediaId)
                    }

                    MediaTypes.SERIES -> {
                        updateSeriesFavorite(mediaId, mediaTitle, !favorite)
                    }

                    MediaTypes.CHALLENGE -> {
                        updateChallengeFavorite(mediaId, mediaTitle, !favorite)
                    }

                    MediaTypes.AUDIOBOOK -> {
                        updateAudiobookFavorite(mediaId, mediaTitle, !favorite)
                    }

                    else -> {
                    }
                }
            }

            // Called whether the save succeeded or not; a false result is how callers learn of a
            // failure, because this method has no failure callback.
            onSuccess(result)
        }
    }

    /**
     * Fetches the session so SessionFavoriteCallback can use it along with the new state and this
     * ViewModel.
     */
    private fun trackSessionFavoriteStatus(isFavorite: Boolean, sessionId: Int) {
        viewModelScope.launch {
            sessionRepository.fetchSession(sessionId, SessionFavoriteCallback(isFavorite,this@DashboardDetailsListViewModel))

        }

    }

    /**
     * The caller passes the already inverted value, so isCurrentlyFavorite holds the new state,
     * and brazeManager is logged only when the item becomes a favorite.
     */
    private fun updateDailyInspirationFavorite(
        favoriteId: Int, mediaTitle: String, isCurrentlyFavorite: Boolean, isPremium: Boolean
    ) {
        amplitudeManager.trackDailyInspirationFavoriteToggled(favoriteId, mediaTitle, isCurrentlyFavorite)
        if (isCurrentlyFavorite) brazeManager.logDailyInspirationFavorited(
            favoriteId, mediaTitle, "Dashboard", isPremium
        )
    }

    /**
     * If the lookup returns no quick tap in result.second, nothing is tracked.
     */
    private fun trackQuickTapFavoriteStatus(isFavorite: Boolean, quickTapId: Int) {
        viewModelScope.launch {
            val result = quickTapsRepository.getQuickTapAsync(quickTapId).await()
            result.second?.let { quickTap ->

                if (isFavorite) {
                    // The favorite event receives nullable category, sub-category and author
                    // values as they are.
                    amplitudeManager.trackQuickTapFavorited(
                        quickTap.title,
                        quickTap.id,
                        quickTap.parentCategory?.categoryTitle,
                        quickTap.parentSubCategory?.subCategoryTitle,
                        quickTap.author?.authorName ?: null,
                        !quickTap.isFree()
                    )
                    brazeManager.logQuickTapFavorited(quickTap.title)
                } else {
                    // The unfavorite event passes the same fields through orFallback instead.
                    amplitudeManager.trackQuickTapUnfavorited(
                        quickTap.title,
                        quickTap.id,
                        quickTap.parentCategory?.categoryTitle.orFallback(),
                        quickTap.parentSubCategory?.subCategoryTitle.orFallback(),
                        quickTap.author?.authorName.orFallback(),
                        !quickTap.isFree()
                    )
                    brazeManager.logQuickTapUnfavorited(quickTap.title)
                }
            }
        }
    }

    /**
     * The series, challenge and audiobook helpers work the same way: always one analytics event,
     * then an add or remove log on brazeManager chosen by isFavoriting.
     */
    private fun updateSeriesFavorite(
        favoriteId: Int, categoryTitle: String, isFavoriting: Boolean
    ) {
        amplitudeManager.trackSeriesFavoriteToggled(favoriteId, categoryTitle, isFavoriting)

        if (isFavoriting) brazeManager.logFavoriteAdded(categoryTitle)
        else brazeManager.logFavoriteRemoved(categoryTitle)
    }

    private fun updateChallengeFavorite(
        favoriteId: Int, categoryTitle: String, isFavoriting: Boolean
    ) {
        amplitudeManager.trackChallengeFavoriteToggled(favoriteId, categoryTitle, isFavoriting)
        if (isFavoriting) brazeManager.logFavoriteAdded(categoryTitle)
        else brazeManager.logFavoriteRemoved(categoryTitle)
    }

    private fun updateAudiobookFavorite(
        favoriteId: Int, subCategoryTitle: String, isFavoriting: Boolean
    ) {
        amplitudeManager.trackAudiobookFavoriteToggled(favoriteId, subCategoryTitle, isFavoriting)
        if (isFavoriting) brazeManager.logFavoriteAdded(subCategoryTitle)
        else brazeManager.logFavoriteRemoved(subCategoryTitle)
    }



    companion object {
        /**
         * Builds each instance from singletons, except FreeTrialEligible, which is created new for
         * every ViewModel.
         */
        val INITIALIZER: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                DashboardDetailsListViewModel(
                    userManager = SubscriptionManager.getInstance(),
                    sessionRepository = SessionRepository.getInstance(),
                    challengeManager = ChallengeManager.getInstance(),
                    audiobookManager = AudiobookManager.getInstance(),
                    seriesRepository = SeriesRepository.getInstance(),
                    downloadManager = DownloadManager.getInstance(),
                    dailyInspirationRepository = DailyInspirationRepository.getInstance(),
                    amplitudeManager = AmplitudeManager.getInstance(),
                    quickTapsRepository = QuickTapsRepository.getInstance(),
                    brazeManager = AppSettings.getInstance(),
                    freeTrialEligible = FreeTrialEligible()
                )

            }
        }
    }
}
