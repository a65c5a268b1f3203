package com.briroria.tappingsolution.screens.home.library

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.models.tapping.LibraryContent
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Drives the library screen. Content and popular searches load independently, and their statuses
 * are merged into pageStatus.
 */
class LibraryViewModel(
    @JvmField val userManager: UserManager2,
    private val sessionRepository: SessionRepository,
    private val brazeManager: BrazeManager,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val amplitudeManager: AmplitudeTracker,
    private val userPreferenceManager: UserPreferenceManager,
    networkManager: NetworkMonitor,
) : ViewModel() {
    /** The AmplitudeTracker the shortcut taps report to (written from DispatchLambda's kind 3). */
    val analytics: AmplitudeTracker get() = amplitudeManager
    /** The preferences the stories row's first-interaction flag is kept in (written from r0_2's kind 9). */
    val preferencesManager: UserPreferenceManager get() = userPreferenceManager

    // Page loading
    private val isPageLoading = MutableStateFlow(false)
    val pageLoadingFlow: StateFlow<Boolean> = isPageLoading.asStateFlow()

    // Loading status of the library content and of the popular searches
    private val libraryContentStatus = MutableStateFlow<Status?>(Status.LOADING)
    /**
     * Both statuses start as LOADING, so pageStatus reports LOADING until each request has
     * finished at least once.
     */
    private val popularSearchesStatus = MutableStateFlow<Status?>(Status.LOADING)
    private val libraryItems = MutableStateFlow<List<String>>(emptyList())
    private val selectedMedia = MutableStateFlow<LibraryContent?>(null)

    // Tracks specific data loading states (content vs popular searches)
    val pageStatus: Flow<Status?> =
        combine(
            libraryContentStatus,
            popularSearchesStatus
        ) { contentStatus, searchesStatus ->
            if (contentStatus == Status.LOADING || searchesStatus == Status.LOADING) Status.LOADING else contentStatus
        }

    val libraryTabs =
        libraryItems // Library items exposed as the library tabs
    val selectedMediaState =
        selectedMedia

    // Track if page is initialized
    val isPageInitialized: Flow<Boolean> =
        combine(
            selectedMediaState,
            libraryTabs
        ) { media, tabs ->
            media != null || tabs.isNotEmpty()
        }

    // Network availability from the network manager
    val isOnline =
        networkManager.observeNetworkAvailability().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            networkManager.isNetworkAvailable()
        )

    // Load the library content
    fun getLibraryContent() {
        // Set before launching so collectors see LOADING immediately, not only after the coroutine
        // starts.
        libraryContentStatus.value = Status.LOADING
        viewModelScope.launch {
            // Load library content and publish it; a failed call (null) is an error. The content
            // is written before the status, so it is in place once the status leaves LOADING.
            val response = sessionRepository.getLibraryContent()
            selectedMedia.value = response
            libraryContentStatus.value = if (response != null) Status.SUCCESS else Status.ERROR
        }
    }

    // Load the popular searches
    fun getPopularSearches() {
        popularSearchesStatus.value = Status.LOADING
        viewModelScope.launch {
            // The searches are the shortcuts row
            val response = sessionRepository.getPopularSearches()
            libraryItems.value = response.data.orEmpty()
            popularSearchesStatus.value = response.status
        }
    }
}
