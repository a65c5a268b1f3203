/*
 * Holds the state of the daily inspiration list and detail screens as flows the UI observes.
 * getDailyInspiration collects the repository's flow into fetchStateFlow. Two values are derived
 * from it with stateIn: selectedInspirationFlow (the selected item, else the first one fetched)
 * and dailyInspirationsResource (the bare list). setSelectedInspiration spreads one inspiration
 * into the id, length, favorite and download flags, and the click handlers call it before they
 * switch currentScreenFlow. General info is requested once in init and read back through
 * sharedContentFlow, while favorite changes run on a separate IO scope.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braze.models.outgoing.BrazeProperties
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.managers.downloads.DownloadManagerImpl as DownloadManager
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.repositories.DailyInspirationRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.utils.AppUtils
import app.download.EmptyGeneralInfoState
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.json.Resource
import utils.StringUtils
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspirationsList

class DailyInspirationViewModel(
    internal val amplitude: AmplitudeTracker,
    private val brazeManager: BrazeManager,
    private val dailyInspirationRepository: DailyInspirationRepository,
    private val downloadManager: DownloadManager,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    private val networkManager: NetworkMonitor,
    private val sessionRepository: SessionRepository,
    private val userPreferenceManager: UserPreferenceManager,
) : ViewModel() {

    /**
     * Unlike viewModelScope, this scope has its own job, so work launched here is not cancelled
     * when the ViewModel is cleared.
     */
    private val viewModelScopeContext: CoroutineScope = CoroutineScope(Dispatchers.IO)

    // ###############################
    // APP LEVEL / SHARED DATA
    // ###############################
    internal val subscriptionStatusFlow =
        MutableStateFlow(userPreferenceManager.isUserPremium())
    /**
     * This is the same object under a read-only type, so writes to subscriptionStatusFlow show
     * here. The starting value is read once, at construction.
     */
    val subscriptionStatusState: StateFlow<Boolean> = subscriptionStatusFlow

    private val sharedFlow = MutableStateFlow(ChallengeLoadState)

    internal val pageSizeFlow = MutableStateFlow(750)
    val pageSizeState: StateFlow<Int> = pageSizeFlow

    /**
     * It is typed Any so it can hold either the EmptyGeneralInfoState placeholder or the result
     * written in init. sharedContentFlow keeps only the latter.
     */
    internal val generalInfoFlow =
        MutableStateFlow<Any>(EmptyGeneralInfoState)

    // ###############################
    // DAILY INSPIRATION SCREENS
    // ###############################
    internal val searchTextSnapshot = mutableStateOf("")
    /**
     * This is the same MutableState, so Compose readers recompose whenever setSearchText writes
     * it.
     */
    val searchTextState: MutableState<String> = searchTextSnapshot
    /**
     * It starts on the list screen, and only setScreen writes it.
     */
    val currentScreenFlow =
        MutableStateFlow(DailyInspirationScreen.SEE_ALL_SCREEN)
    val currentScreenState: StateFlow<DailyInspirationScreen> = currentScreenFlow

    private val favoriteFlow = MutableStateFlow(false)
    val favoriteState = favoriteFlow

    var isInitialLoadDone = false
    /**
     * This guards onSeeAllScreenStarted so the screen view is tracked once per ViewModel instance.
     */
    var isScreenTracked = false
    /**
     * It holds 0 when no inspiration is chosen. Both setSelectedInspiration and setInspirationId
     * write it.
     */
    internal val audioReflectionIdFlow = MutableStateFlow(0)
    private val audioReflectionIdReadOnly = audioReflectionIdFlow.asStateFlow()

    private val isPlayingFlow = MutableStateFlow(false)
    val isPlayingReadOnly = isPlayingFlow.asStateFlow()

    /**
     * This is null until an inspiration is chosen. It feeds selectedInspirationFlow, and
     * toggleFavorites reads it.
     */
    private val selectedInspectionFlow = MutableStateFlow<DailyInspiration?>(null)
    val selectedInspirationState: StateFlow<DailyInspiration?> =
        selectedInspectionFlow

    private val audioLengthFlow = MutableStateFlow<Int?>(0)

    // Download States
    internal val isDownloadedFlow = MutableStateFlow(false)
    /**
     * Both checkDownloadStatus and setAudioDownloadedState write this, and whichever runs last
     * wins.
     */
    val isDownloadedState: StateFlow<Boolean> = isDownloadedFlow

    // DETAIL PANEL | FAVORITE
    private val isFavoriteFlow = MutableStateFlow(false)
    val isFavoriteReadOnly: StateFlow<Boolean> = isFavoriteFlow

    /**
     * It is set by getInspirationList and by setAudioDownloadingStatus.
     */
    internal val isLoadingFlow = MutableStateFlow(false)

    /**
     * It starts IDLE with no data or message, and each emission from the repository replaces the
     * whole value.
     */
    private val fetchStateFlow =
        MutableStateFlow<Resource<DailyInspirationsList>>(Resource(Status.IDLE, null, null))
    val fetchStateReadOnly: StateFlow<Resource<DailyInspirationsList>> = fetchStateFlow

    /** The dashboard card's inspiration: the selected one, else the first fetched (today's). */
    val selectedInspirationFlow: StateFlow<DailyInspiration?> =
        combine(selectedInspectionFlow, fetchStateFlow) { selected, fetched -> selected ?: fetched.data?.dailyInspirationList?.firstOrNull() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The card's name for [setDialogState]. */
    fun setReadyForDisplay(ready: Boolean) = setDialogState(ready)

    /**
     * It stays null until setDialogState is first called, then holds one of the two singleton
     * states.
     */
    val dialogStateFlow = MutableStateFlow<DailyInspirationState?>(null)
    val dialogStateReadOnly = dialogStateFlow

    // ###############################
    // FETCH LOGIC
    // ###############################
    fun getDailyInspiration(refresh: Boolean) {
        // Each call starts another collector. Collectors from earlier calls keep running until
        // their flow ends or the ViewModel is cleared.
        dailyInspirationRepository.getDailyInspirations(forceReload = refresh)
            .onEach { fetchStateFlow.value = it }
            .launchIn(viewModelScope)
    }

    // ###############################
    // SCREEN NAVIGATION LOGIC
    // ###############################
    fun setScreen(newScreen: DailyInspirationScreen) {
        currentScreenFlow.value = newScreen
    }

    // ###############################
    // DIALOG STATE LOGIC
    // ###############################
    fun setDialogState(isVisible: Boolean) {
        // Passing true selects the Ready singleton, and false selects Initial.
        dialogStateFlow.value = if (isVisible) DailyInspirationStateReady.INSTANCE else DailyInspirationStateInitial.INSTANCE
    }

    fun isNetworkAvailable() = networkManager.isNetworkAvailable()

    // ###############################
    // FOR THE DETAIL SCREEN
    // ###############################
    fun setSelectedInspiration(inspiration: DailyInspiration?) {
        // The selection is written first because the download check below reads it back through
        // selectedInspirationState, which is the same flow.
        selectedInspectionFlow.value = inspiration

        audioReflectionIdFlow.value = AppUtils.intOrZero(inspiration?.dailyReflectionId)
        audioLengthFlow.value = AppUtils.intOrZero(inspiration?.audioLength)

        // DETAIL PANEL | FAVORITE
        isFavoriteFlow.value = inspiration?.favorite == 1

        // Re-check the download state of the currently selected inspiration
        selectedInspirationState.value?.let {
            // The check suspends, so it is launched. When null is passed no check starts, and
            // isDownloadedFlow keeps its previous value.
            viewModelScope.launch { checkDownloadStatus(it) }
        }
    }

    private suspend fun checkDownloadStatus(inspiration: DailyInspiration) {
        // The result for this id, under the daily inspiration media type, replaces the flag.
        isDownloadedFlow.value = downloadManager.isDownloaded(inspiration.dailyReflectionId, MediaTypes.DAILY_INSPIRATION)
    }

    fun setSearchText(from: String) {
        searchTextSnapshot.value = from
    }

    fun setFavorite(isFavorite: Boolean) {
        favoriteFlow.value = isFavorite
    }

    fun toggleFavorites(
        isFavorite: Boolean,
        onFailure: () -> Unit
    ) {
        // This runs on the IO scope, so onFailure is invoked on an IO thread. With nothing
        // selected, the coroutine returns without calling onFailure.
        viewModelScopeContext.launch {
            // The selection is read when the coroutine runs, not when toggleFavorites is called.
            val inspiration = selectedInspectionFlow.value ?: return@launch
            val isUpdated = dailyInspirationRepository.setFavorite(inspiration.dailyReflectionId, isFavorite)
            if (isUpdated) {
                // The flag changes only after the repository reports success, so the UI shows the
                // old state until then.
                isFavoriteFlow.value = isFavorite
            } else {
                onFailure()
            }
        }
    }

    // ###############################
    // INSPIRATION SHARE LOGIC
    // ###############################
    fun shareInspiration(inspiration: DailyInspiration, source: String) {
        val eventProperties: Map<String, Any> = mapOf(
            "Daily Inspiration Session ID" to inspiration.dailyReflectionId,
            "Session Name" to StringUtils.formatForAnalytics(inspiration.title),
        )
        // The Amplitude event is sent every time, while the Braze event below depends on
        // isEnabled.
        amplitude.amplitude.track("Daily Inspiration Shared", eventProperties)

        val dailyReflectionId = inspiration.dailyReflectionId
        val title = inspiration.title
        // Only isPremium == 1 counts as premium.
        val isPremium = inspiration.isPremium == 1
        if (brazeManager.isEnabled) {
            val properties: BrazeProperties = BrazeManager.dailySessionProperties(
                title,
                source,
                dailyReflectionId,
                isPremium
            )
            brazeManager.braze.logCustomEvent("Daily Inspiration Shared", properties)
        }
    }

    // ###############################
    // WRITTEN FROM THE SCREENS' CALLS
    // ###############################
    /** The premium flag's store, as the activity re-reads it on resume. */
    val userPreferencesManager: UserPreferenceManager get() = userPreferenceManager

    /** Set when the detail screen changed something the list shows; back then refetches it. */
    var isRefreshing = false

    /** The daily inspirations as the list shows them (the fetch state). */
    val dailyInspirationsResource: StateFlow<Resource<List<DailyInspiration>>> =
        fetchStateFlow.map { Resource(it.status, it.data?.dailyInspirationList, it.message) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, Resource(Status.IDLE, null, null))

    /** The general info (its appSessionsPlus is the free listening limit). */
    @Suppress("UNCHECKED_CAST")
    val sharedContentFlow: kotlinx.coroutines.flow.Flow<UseCaseResult<GeneralInfo>> =
        generalInfoFlow.mapNotNull { it as? UseCaseResult<GeneralInfo> }

    /** The id of the inspiration the screen was opened for (0: none). */
    val audioReflectionId: Int get() = audioReflectionIdFlow.value

    /**
     * It starts false, and only onMaybeLaterClick sets it; nothing here sets it back.
     */
    private val hideSubscriptionDialogFlow = MutableStateFlow(false)
    val hideSubscriptionDialogReadOnly: StateFlow<Boolean> = hideSubscriptionDialogFlow

    init {
        // This runs once per ViewModel, and each result the use case emits overwrites
        // generalInfoFlow.
        wrapUseCaseResult { fetchGeneralInfoDataUseCase(false) }
            .onEach { generalInfoFlow.value = it }
            .launchIn(viewModelScope)
    }

    /** Reads the list: the see-all screen reloads it from the backend, otherwise the stored copy serves. */
    fun getInspirationList(fromSeeAll: Boolean) {
        // Loading is marked before the fetch starts.
        isLoadingFlow.value = true
        // Refresh is false only when the call is not from see-all and the network is down. For
        // example, fromSeeAll=false with the network up still gives refresh=true.
        getDailyInspiration(refresh = fromSeeAll || isNetworkAvailable())
    }

    /** Opens the inspiration [id] once the list has it. */
    fun setInspirationId(id: Int) {
        // This only writes the id; the selection and its derived flags stay as they are.
        audioReflectionIdFlow.value = id
    }

    fun setAudioDownloadingStatus(isDownloading: Boolean) {
        isLoadingFlow.value = isDownloading
    }

    fun setAudioDownloadedState(isDownloaded: Boolean) {
        isDownloadedFlow.value = isDownloaded
    }

    /** Play or pause the selected inspiration. */
    fun togglePlayPause() {
        // This only flips the flag, and nothing is played from here.
        isPlayingFlow.value = !isPlayingFlow.value
    }

    /** The subscription prompt's "maybe later": it stays hidden for this screen. */
    fun onMaybeLaterClick() {
        hideSubscriptionDialogFlow.value = true
    }

    /** A tap on a list row: the inspiration opens in the detail page. */
    fun onInspirationClick(inspiration: DailyInspiration) {
        // A screen name is written into the search text first. The selection is then set before
        // the screen switches, so the detail screen finds it ready.
        setSearchText("Daily Inspiration See All Screen")
        setSelectedInspiration(inspiration)
        setScreen(DailyInspirationScreen.DETAIL_SCREEN)
    }

    /** The detail page's back arrow: back to the list. */
    fun onBackClick() {
        // The selection is kept, so reopening the detail page still has it.
        setSearchText("Daily Inspiration Detail Screen")
        setScreen(DailyInspirationScreen.SEE_ALL_SCREEN)
    }

    /** The detail page's "see all": the whole list. */
    fun onSeeAllDailyInspirationsClick() {
        // fromSeeAll is true here, so this fetch always asks the repository to force a reload.
        getInspirationList(fromSeeAll = true)
        setScreen(DailyInspirationScreen.SEE_ALL_SCREEN)
    }

    /** The list page was shown: counted once per screen. */
    fun onSeeAllScreenStarted() {
        // The first call tracks the view and sets the flag, and later calls on the same instance
        // do nothing.
        if (!isScreenTracked) {
            isScreenTracked = true
            amplitude.trackScreenView("daily inspiration see all screen viewed")
        }
    }
}
