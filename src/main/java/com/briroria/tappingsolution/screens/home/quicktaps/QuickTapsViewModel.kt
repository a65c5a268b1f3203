/*
 * Holds the quick taps screen state and starts loading it as soon as the view model is created.
 * Each emission of the library fetch is stored as the network state, and a successful one also
 * fills the category and featured session lists that the screen observes. isLoading stays true
 * while either list is empty. pageNetworkStatus turns SUCCESS only once both the page state and
 * the network state are UseCaseSuccess. Free trial eligibility is read once in a coroutine, and
 * network availability becomes a state flow seeded with the monitor's current answer.
 */
package com.briroria.tappingsolution.screens.home.quicktaps

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.DeeplinkManager
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.tapping.LibraryContent
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FetchQuickTapLibraryUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.FetchLoading as UseCaseLoading
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.r0_2
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class QuickTapsViewModel(
    private val userManager: UserManager2,
    private val brazeManager: BrazeManager,
    val amplitudeManager: AmplitudeTracker,
    private val deeplinkManager: DeeplinkManager,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    val fetchQuickTapLibraryUseCase: FetchQuickTapLibraryUseCase,
    networkManager: NetworkMonitor
) : ViewModel() {

    val mutableLibraryResult = MutableStateFlow<String?>(null)
    val libraryResult = mutableLibraryResult

    private val mutableCategoryList = MutableStateFlow<List<TappingMedia>>(emptyList())
    val categoryList = mutableCategoryList

    private val mutableFeaturedSessions = MutableStateFlow<List<TappingMedia>>(emptyList())
    val featuredSessions = mutableFeaturedSessions

    /**
     * Both sources start as empty lists, so the first value is true; a successful fetch that
     * returns zero categories or zero featured sessions also keeps it true.
     */
    val isLoading = combine(featuredSessions, categoryList) { sessions, categories ->
        sessions.isEmpty() || categories.isEmpty()
    }

    private val mutableLoadingState = MutableStateFlow(false)
    val loadingState = mutableLoadingState.asStateFlow()

    /**
     * Both states start as loading, so pageNetworkStatus reports LOADING until each one separately
     * receives a UseCaseSuccess.
     */
    val mutablePageState = MutableStateFlow<UseCase>(UseCaseLoading)
    val mutableNetworkState = MutableStateFlow<UseCase>(UseCaseLoading)

    val mutableStopTimeout = MutableStateFlow(750)
    val stopTimeout = mutableStopTimeout

    /**
     * For example, a network state of Success while the page state is still Loading gives LOADING;
     * the flow also holds LOADING before any combination has run.
     */
    val pageNetworkStatus = combine(mutablePageState, mutableNetworkState) { pageState, networkState ->
        if (pageState is UseCaseSuccess<*> && networkState is UseCaseSuccess<*>) Status.SUCCESS else Status.LOADING
    }.stateIn(viewModelScope, r0_2.a(0), Status.LOADING)

    /**
     * Seeded with isNetworkAvailable so collectors get a status before the monitor flow first
     * emits.
     */
    val networkStatus = networkManager.observeNetworkAvailability()
        .stateIn(viewModelScope, r0_2.a(0), networkManager.isNetworkAvailable())

    /** Whether the user may still start a free trial (the upgrade prompt then offers it), read on creation. */
    val freeTrialEligible = MutableStateFlow(false)

    /** Premium users play every quick tap; the others only the free ones. */
    fun isUserPremium(): Boolean = userManager.isSubscribed()

    init {
        // The init block runs after all property initializers above, so the flows that the fetch
        // writes already exist; the collection runs in viewModelScope and ends with the view
        // model.
        getQuickTapLibrary()
        // Runs alongside the library fetch, and freeTrialEligible reads false until the use case
        // returns.
        viewModelScope.launch { freeTrialEligible.value = freeTrialEligibleUseCase() }
    }

    /**
     * networkFetch is passed straight to the general info use case; wrapUseCaseResult turns
     * its outcome into UseCase states.
     */
    fun getGeneralInfoState(networkFetch: Boolean) = wrapUseCaseResult {
        fetchGeneralInfoDataUseCase(networkFetch)
    }

    private fun getQuickTapLibrary() {
        // Every result updates the network state; a successful one also fills the content lists.
        fetchQuickTapLibraryUseCase.execute(false)
            .map { result ->
                mutableNetworkState.value = result
                if (result is UseCaseSuccess<*>) {
                    // The unchecked cast requires a successful result to carry LibraryContent; any
                    // other payload throws inside the collecting coroutine.
                    val data = result.data as LibraryContent
                    mutableCategoryList.value = data.categoryList
                    mutableFeaturedSessions.value = data.featuredSessions
                }
            }
            .launchIn(viewModelScope)
    }
}
