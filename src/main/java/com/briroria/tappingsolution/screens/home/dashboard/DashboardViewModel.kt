/*
 * Holds the dashboard's state for its screen as flows: quotes, recommended and recent sessions,
 * general info, network availability and load flags. loadDashboard starts the quote request, whose
 * reply is handled by ResponseDispatcher and lands in quotesManager's flows. It then fills
 * recommended and featured in one coroutine before marking the dashboard loaded.
 * getGeneralInfoState and fetchGeneralInfo run the same use case but write different flows: one a
 * mapped load state, the other the raw result. The remaining methods read and write the
 * stats-visibility preference, look up daily inspirations, and forward clicks and story events to
 * Amplitude and Braze.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.DeeplinkManager
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.managers.challenges.ResponseDispatcher
import callbacks.enqueue
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.repositories.DailyInspirationRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import com.google.firebase.messaging.x_2
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.quotes.DailyQuote
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.models.user.User
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.Story
import com.briroria.tappingsolution.screens.home.library.StoryEventAnalytics
import com.fentavio.peltedor.StoryGroup
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.first
import com.briroria.tappingsolution.network.utils.Status
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val quotesManager: x_2,
    private val sessionRepository: SessionRepository,
    private val dailyInspirationRepository: DailyInspirationRepository,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val amplitudeAnalyticsManager: AmplitudeTracker,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    private val userPreferencesManager: UserPreferenceManager,
    private val brazeManager: BrazeManager,
    val userManager: UserManager2,
    private val deeplinkManager: DeeplinkManager,
    networkManager: NetworkMonitor,
) : ViewModel() {

    // Dashboard specific quotes content
    private val quotes = MutableStateFlow(emptyList<Any>())
    val quotesState = quotes

    // Daily Inspiration screen content
    private val inspirationList = MutableStateFlow(arrayListOf<DailyInspiration>())
    val inspirationListState = inspirationList

    private val isLoading = MutableStateFlow(false)
    val isLoadingState: StateFlow<Boolean> = isLoading.asStateFlow()

    // State flow for managing default screen state.
    private val defaultState = MutableStateFlow<UseCaseResult<Unit>>(ChallengeLoadState)
    val defaultStateFlow = defaultState

    // Exposing the animation delay
    private val animationDelay = MutableStateFlow(750)
    val animationDelayState = animationDelay

    /**
     * SharingStarted.Eagerly starts observing as soon as the view model exists, so the value stays
     * current before any screen collects it. The initial value is read synchronously, so the first
     * read is not a fixed guess.
     */
    val networkState: StateFlow<Boolean> = networkManager
        .observeNetworkAvailability()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = networkManager.isNetworkAvailable(),
        )

    /**
     * The user id and token are read once at call time, so a later login does not change a request
     * already sent. The request carries the device's default time zone id. If
     * fetchDailyDashboardQuote returns null, nothing is enqueued, but the flow is still returned.
     */
    fun loadQuotes(): MutableStateFlow<*> {
        // The quotes manager carries its own user manager, API and quotes flow.
        val quotesUserManager = quotesManager.c as UserManager2
        val userId = quotesUserManager.userIdFlow.value
        val token = quotesUserManager.tokenFlow.value
        val tappingApi = quotesManager.b as TappingApi
        tappingApi.fetchDailyDashboardQuote(
            userId,
            token,
            TimeZone.getDefault().id,
        )?.enqueue(
            ResponseDispatcher(
                quotesManager,
                1,
            ),
        )

        // This returns immediately; the reply arrives later through the enqueued callback, so the
        // returned flow may still hold an earlier value.
        return quotesManager.e as MutableStateFlow<*>
    }

    fun getGeneralInfoState() {
        // Each call starts its own collection in viewModelScope, which lasts until the view model
        // is cleared.
        wrapUseCaseResult {
            fetchGeneralInfoDataUseCase(false)
        }.onEach { result ->
            when (result) {
                // Loading, Loading2 and Idle all become Loading. Success restores
                // ChallengeLoadState, the flow's starting value. An Error with a null message
                // becomes "Error loading data".
                UseCaseResult.Loading, UseCaseResult.Loading2, UseCaseResult.Idle -> defaultState.value = UseCaseResult.Loading
                is UseCaseResult.Success -> defaultState.value = ChallengeLoadState
                is UseCaseResult.Error -> defaultState.value =
                    UseCaseResult.Error(result.message ?: "Error loading data")
            }
        }.launchIn(viewModelScope)
    }

    // What DashboardScreen reads (written from its calls): the user and their stats, the quote of
    // the day, recommended sessions, the recents shown as "featured for you", general info.
    val user: StateFlow<User?> = userManager.userFlow

    val dailyQuote: StateFlow<DailyQuote?> = quotesManager.d

    private val recommended = MutableStateFlow<List<Session>>(emptyList())
    val recommendedMedia: StateFlow<List<Session>> = recommended.asStateFlow()

    private val featured = MutableStateFlow<List<TappingMedia>>(emptyList())
    val featuredMedia: StateFlow<List<TappingMedia>> = featured.asStateFlow()

    private val dashboardLoaded = MutableStateFlow(false)
    val isDashboardLoaded: StateFlow<Boolean> = dashboardLoaded.asStateFlow()

    // Stays false: the dashboard does not ask FreeTrialEligibleUseCase, so its dialogs offer the trial.
    val hasUsedFreeTrial = MutableStateFlow(false)

    // The user's series count; nothing here fetches the user's series, so it stays 0.
    val seriesCount = MutableStateFlow(0)

    /**
     * This starts at Loading, so until fetchGeneralInfo is called the screen sees a loading state.
     */
    private val generalInfoState = MutableStateFlow<UseCaseResult<GeneralInfo>>(UseCaseResult.Loading)
    val generalInfo: StateFlow<UseCaseResult<GeneralInfo>> = generalInfoState.asStateFlow()

    /** Asks for the quote, recommended and recent items; the dashboard counts as loaded after the first two lists. */
    fun loadDashboard() {
        loadQuotes()
        viewModelScope.launch {
            // These steps run in order in one coroutine, so recents are fetched only after
            // recommended returns. If either call throws, the coroutine ends and dashboardLoaded
            // stays false.
            recommended.value = sessionRepository.getRecommendedSessions()
            // A null recents list becomes empty here, which clears anything shown before.
            featured.value = sessionRepository.getRecentSessions().orEmpty()
            dashboardLoaded.value = true
        }
    }

    fun refreshRecommendedMedia() {
        viewModelScope.launch { recommended.value = sessionRepository.getRecommendedSessions() }
    }

    fun refreshFeaturedMedia() {
        // Unlike loadDashboard, a null result keeps the current featured list instead of clearing
        // it.
        viewModelScope.launch { sessionRepository.getRecentSessions()?.let { featured.value = it } }
    }

    fun fetchGeneralInfo() {
        // The raw result is stored, including Loading and Error, so the screen can tell the cases
        // apart.
        wrapUseCaseResult { fetchGeneralInfoDataUseCase(false) }
            .onEach { generalInfoState.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * The preference defaults to true when it has never been written.
     */
    fun isStatsVisible(): Boolean = userPreferencesManager.sharedPreferences.getBoolean("IS_STATS_VISIBLE", true)

    fun setStatsVisible(isVisible: Boolean) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an isStatsVisible call straight after returns the new value.
        userPreferencesManager.sharedPreferences.edit().putBoolean("IS_STATS_VISIBLE", isVisible).apply()
    }

    fun isSubscribed(): Boolean = userManager.isSubscribed()

    fun isPremiumUser(): Boolean = userManager.isPremiumUser()

    /** Finds the daily inspiration [id] in the stored list; onSuccess gets it, a miss runs onFailure. */
    fun getDailyInspirationById(id: Int, onSuccess: (DailyInspiration) -> Unit, onFailure: () -> Unit) {
        viewModelScope.launch {
            // first suspends until an emission whose status is not LOADING. Its data can be null,
            // for example on an error, which leads to onFailure. If the flow ends with no such
            // emission, first throws NoSuchElementException.
            val list = dailyInspirationRepository.getDailyInspirations().first { it.status != Status.LOADING }.data
            // let returns Unit, which is non-null, so onFailure runs only when the list is null or
            // no item has this dailyReflectionId. For example, with ids 3 and 7 stored, id 5 runs
            // onFailure.
            list?.dailyInspirationList?.firstOrNull { it.dailyReflectionId == id }?.let(onSuccess) ?: onFailure()
        }
    }

    fun trackClick(name: String) {
        // Every click event is sent with the property Source set to Dashboard.
        amplitudeAnalyticsManager.trackEvent(name, "Source", "Dashboard")
    }

    fun trackShareClick() {
        // The click is tracked first, then Braze is told the app was shared.
        trackClick("share app click")
        brazeManager.markAppShared()
    }

    /** The story bar's events, as the first commit's r0_2 kind 5 reports them (the library's handler, source "dashboard"). */
    fun onPeltedorEvent(story: Story, event: PeltedorEvent, storyGroup: StoryGroup) {
        // A new StoryEventAnalytics is built for each event with the source "dashboard" and
        // invoked at once with the story, event and group.
        StoryEventAnalytics(amplitudeAnalyticsManager, userPreferencesManager, "dashboard")(story, event, storyGroup)
    }

    /** A feed that failed to load is reported to analytics (the first commit's DashboardErrorLambda kind 0). */
    fun onPeltedorLoadFailed(message: String) {
        // The failure message is passed to Amplitude unchanged.
        amplitudeAnalyticsManager.trackPeltedorFailedToLoad(message)
    }
}
