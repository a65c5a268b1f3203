/*
 * Holds the search screen's state as StateFlows and drives searching from the search term. On
 * creation it loads top searches, suggested searches and recent searches, each in its own
 * viewModelScope coroutine that sends failures to crash logging. Writes to searchTerm flow into
 * searchResults, which cancels any running query and, for terms of three or more characters, asks
 * the Algolia repository and publishes the mapped sections to searchResultsState and searchStatus.
 * Result clicks send a click event and set selectedSearchModel; author clicks instead search by
 * the author's name. Changes to recent searches end with fetchRecentSearches reloading the list.
 */
package com.briroria.tappingsolution.screens.search

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.enums.SearchMethodEnum
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.algoliasearch.AlgoliaSearchRepository
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.models.meditations.search.AlgoliaObjectType
import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel
import com.briroria.tappingsolution.models.meditations.search.domain.SearchResultModel
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.models.meditations.search.RecentSearches
import com.briroria.tappingsolution.models.meditations.search.mappers.toMeditationSections
import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import logging.CrashLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.r0_2
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SearchScreenViewModel(
    val userManager: UserManager2,
    val sessionRepository: SessionRepository,
    val algoliaSearchRepository: AlgoliaSearchRepository,
    val amplitudeManager: AmplitudeTracker,
    val brazeManager: BrazeManager,
    val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    val firebaseCrashlytics: CrashLogger,
) : ViewModel() {

    // UI State
    private val topSearches = MutableStateFlow(emptyList<String>())
    /**
     * The public name refers to the same MutableStateFlow, so code holding it can also write it;
     * the same holds for the other plain aliases below.
     */
    val topSearchesState = topSearches
    private val suggestedSearches = MutableStateFlow(emptyList<SearchModel>())
    val suggestedSearchesState = suggestedSearches
    val isTopSearchesLoading = MutableStateFlow(false)
    val isTopSearchesLoadingState = isTopSearchesLoading
    private val selectedSearchModel = MutableStateFlow<SearchModel?>(null)
    val selectedSearchModelState = selectedSearchModel.asStateFlow()
    val isSearching = MutableStateFlow(false)
    val isSearchingState = isSearching
    private val recentSearches = MutableStateFlow(emptyList<RecentSearches>())
    val recentSearchesState = recentSearches
    private val recentSearchesStatus = MutableStateFlow(Status.IDLE)

    private val topSearchesStatus = MutableStateFlow(Status.IDLE)
    private val suggestedSearchesStatus = MutableStateFlow(Status.IDLE)
    private val hasError = MutableStateFlow(false)
    val hasErrorState = hasError

    /**
     * Holds either EmptySearchObject or the ShowUpgradeDialogShow set by
     * setSearchStateToShowUpgrade, and resetSearchUiState puts back the empty object.
     */
    private val searchUiState = MutableStateFlow<SearchBaseHolder>(EmptySearchObject.INSTANCE)
    val searchUiStateFlow = searchUiState

    val searchTerm = MutableStateFlow("")
    val searchTermState = searchTerm.asStateFlow()

    val searchStatus = MutableStateFlow<SearchStatus>(SearchStatusIdle)
    val searchStatusState = searchStatus.asStateFlow()

    /**
     * The one in-flight search, which is cancelled whenever the term changes and before a newer
     * term's search is launched.
     */
    var searchJob: Job? = null

    /**
     * Read by the launched search when it calls the repository, so code that sets searchTerm
     * should set this too; text input sets MANUAL.
     */
    var searchMethod = SearchMethodEnum.MANUAL

    private val isSearchFocused = MutableStateFlow(false)
    val isSearchFocusedState = isSearchFocused.asStateFlow()

    /**
     * Starts at ChallengeLoadState until GeneralInfoStateCollector writes the use case result.
     * appSessionsPlus starts at the same 750 that the collector writes when the result is not a
     * success.
     */
    val generalInfoState = MutableStateFlow<UseCaseResult<GeneralInfo>>(ChallengeLoadState)
    val generalInfoStateFlow = generalInfoState
    val appSessionsPlus = MutableStateFlow(750)
    val appSessionsPlusState = appSessionsPlus
    /**
     * Backing value for searchResults. clearSearch and short terms in onSearchTextChanged reset it
     * to a zero-result model.
     */
    private val searchResultsState = MutableStateFlow<SearchResultModel?>(null)
    /**
     * onEach runs the search as a side effect for each query emitted by the flow built on
     * searchTermState. combine then ignores the query and emits the latest searchResultsState, so
     * resets written directly to that state also reach collectors. The initial value is whatever
     * searchResultsState holds at construction, which is null.
     */
    val searchResults = i_2.j(searchTermState)
        .onEach { query ->
            searchJob?.cancel()
            // Every term cancels the previous job, but only terms of three or more characters
            // launch a new one. For example, "tap" launches a search; deleting back to "ta"
            // cancels it and launches nothing, and onSearchTextChanged clears the results.
            if (query.length >= 3) {
                searchJob = viewModelScope.launch {
                    try {
                        // A null answer is turned into an exception, so it takes the same error
                        // path as a failed request.
                        val found = algoliaSearchRepository.search(query, searchMethod) ?: throw IllegalStateException("No search answer for $query")
                        val result = SearchResultModel(found.totalItems, found.hits.toMeditationSections(userManager))
                        searchResultsState.value = result
                        // A zero total becomes SearchStatusEmpty rather than a success with no
                        // sections.
                        searchStatus.value = if (result.totalNumberOfResults == 0) SearchStatusEmpty else SearchSuccessState(result)
                    } catch (e: CancellationException) {
                        // Cancellation from a superseded term is rethrown, so it ends the
                        // coroutine without being reported as a search error.
                        throw e
                    } catch (e: Exception) {
                        // Any other failure marks the screen as errored and is logged, while
                        // searchResultsState keeps its previous value.
                        onSearchLaunchError(e)
                    }
                }
            }
        }
        .combine(searchResultsState) { _, results -> results }
        .stateIn(viewModelScope, r0_2.a(2), searchResultsState.value)

    init {
        topSearchesStatus.value = Status.LOADING

        hasError.value = false

        viewModelScope.launch {
            try {
                // A null data list becomes empty, so the top-search row shows nothing instead of
                // failing.
                topSearches.value = sessionRepository.getPopularSearches().data.orEmpty()
            } catch (e: Exception) {
                recordError(e)
            }
        }

        suggestedSearchesStatus.value = Status.LOADING

        viewModelScope.launch {
            try {
                // A null response and a null list both leave the suggestions empty.
                suggestedSearches.value = sessionRepository.fetchSuggestedSearches()?.suggestedSearches.orEmpty()
            } catch (e: Exception) {
                recordError(e)
            }
        }

        // Recent searches load alongside the two requests above, and the three coroutines finish
        // in no fixed order.
        fetchRecentSearches()
    }

    // Reports the error to crash logging when there is one.
    fun recordError(throwable: Throwable?) {
        if (throwable != null) {
            firebaseCrashlytics.recordException(throwable)
        }
    }

    fun search(searchTerm: String) {
        // An empty term is never sent to the repository, so clearing the field records no recent
        // search. The callback reloads recent searches when the repository invokes it.
        if (searchTerm.isNotEmpty()) {
            sessionRepository.search(searchTerm) {
                fetchRecentSearches()
            }
        }
    }

    fun clearSearch() {
        // The empty term also passes through searchResults, which cancels any running search and
        // launches none.
        searchTerm.value = ""
        searchResultsState.value = SearchResultModel(0, emptyList())
        searchStatus.value = SearchStatusEmpty
    }

    fun fetchRecentSearches() {
        recentSearchesStatus.value = Status.LOADING

        viewModelScope.launch {
            try {
                recentSearches.value = sessionRepository.fetchRecentSearches()
            } catch (e: Exception) {
                recordError(e)
            }
        }
    }

    fun onSearchLaunchError(exception: Throwable) {
        Log.e(
            "SearchScreenViewModel",
            "Launch Search Error",
            exception
        )
        firebaseCrashlytics.recordException(exception)
        hasError.value = true
        searchStatus.value = SearchStatusError
    }

    fun onSearchTextChanged(searchTerm: String, searchMethod: SearchMethodEnum) {
        this.searchTerm.value = searchTerm
        this.searchMethod = searchMethod
        // The flow only launches a search for three or more characters, so shorter terms reset
        // results and status here. For example, "ab" shows the empty state at once, while "abc"
        // keeps the old results until the new search answers.
        if (searchTerm.length < 3) {
            searchResultsState.value = SearchResultModel(0, emptyList())
            searchStatus.value = SearchStatusEmpty
        }
    }

    fun onSearchResultClick(
        position: Int,
        searchModel: SearchModel,
        searchMethod: SearchMethodEnum? = null
    ) {
        // Every type except AUTHOR sends an Algolia click event and selects the model; MEDITATION
        // also logs the click to Braze.
        when (searchModel.type) {
            AlgoliaObjectType.MEDITATION -> {
                brazeManager.logSearchClicked(true)
                // These launches use a new scope on Dispatchers.IO rather than viewModelScope, so
                // the click event outlives the view model being cleared, and the selection is set
                // without waiting for it.
                CoroutineScope(Dispatchers.IO).launch {
                    algoliaSearchRepository.sendClickEvent(position, searchModel)
                }
                selectedSearchModel.value = searchModel
            }

            AlgoliaObjectType.CATEGORY -> {
                CoroutineScope(Dispatchers.IO).launch {
                    algoliaSearchRepository.sendClickEvent(position, searchModel)
                }
                selectedSearchModel.value = searchModel
            }

            AlgoliaObjectType.TOPIC -> {
                CoroutineScope(Dispatchers.IO).launch {
                    algoliaSearchRepository.sendClickEvent(position, searchModel)
                }
                selectedSearchModel.value = searchModel
            }

            AlgoliaObjectType.COMPILATION -> {
                CoroutineScope(Dispatchers.IO).launch {
                    algoliaSearchRepository.sendClickEvent(position, searchModel)
                }
                selectedSearchModel.value = searchModel
            }

            AlgoliaObjectType.AUTHOR -> {
                // An AUTHOR-typed model that is not an AuthorSearchModel does nothing. Otherwise
                // the author's name replaces the search term, a null searchMethod falls back to
                // MANUAL, and nothing is selected.
                if (searchModel is SearchModel.AuthorSearchModel) {
                    onSearchTextChanged(searchModel.name, searchMethod ?: SearchMethodEnum.MANUAL)
                }
            }

            AlgoliaObjectType.PLAYLIST -> {
                CoroutineScope(Dispatchers.IO).launch {
                    algoliaSearchRepository.sendClickEvent(position, searchModel)
                }
                selectedSearchModel.value = searchModel
            }

            AlgoliaObjectType.CLASS -> {
                CoroutineScope(Dispatchers.IO).launch {
                    algoliaSearchRepository.sendClickEvent(position, searchModel)
                }
                selectedSearchModel.value = searchModel
            }

            AlgoliaObjectType.CARD_DECK -> {
                CoroutineScope(Dispatchers.IO).launch {
                    algoliaSearchRepository.sendClickEvent(position, searchModel)
                }
                selectedSearchModel.value = searchModel
            }

            else -> {
                CoroutineScope(Dispatchers.IO).launch {
                    algoliaSearchRepository.sendClickEvent(position, searchModel)
                }
                selectedSearchModel.value = searchModel
            }
        }
    }

    fun clearSelectedSearch() {
        // Resetting to null lets a later click on the same model emit again, since a StateFlow
        // does not re-emit an equal value.
        selectedSearchModel.value = null
    }

    private val freeTrialEligible = MutableStateFlow(false)
    /** Whether the free-trial offer applies to this user; false until the first check answers. */
    val isFreeTrialEligible = freeTrialEligible.asStateFlow()

    /** Asks the store, once the screen is shown, whether a free trial applies (written from the screen's call). */
    fun checkFreeTrialEligible() {
        // The use case result replaces the initial false. Repeated calls each launch a new check,
        // and the last one to finish wins.
        viewModelScope.launch { freeTrialEligible.value = freeTrialEligibleUseCase() }
    }

    fun resetSearchUiState() {
        searchUiState.value = EmptySearchObject.INSTANCE
    }

    /** A term the screen picks (a pill or a link) is searched, and recorded as a recent search. */
    fun search(searchTerm: String, searchMethod: SearchMethodEnum) {
        // Setting the term first starts the flow's search; the term is then recorded as a recent
        // search.
        onSearchTextChanged(searchTerm, searchMethod)
        search(searchTerm)
    }

    /** Done, back or a top-search pill: the current term is kept as a recent search once the top searches have loaded. */
    fun setSelectedSuggestedSearchTerm(isTopSearchesLoading: Boolean, searchTerm: String, isFromTag: Boolean) {
        // While top searches are still loading, the term is not recorded.
        if (!isTopSearchesLoading) search(searchTerm)
    }

    /** Shows the upgrade sheet for a locked result of the given type. */
    fun setSearchStateToShowUpgrade(type: AlgoliaObjectType) {
        searchUiState.value = ShowUpgradeDialogShow(type)
    }

    /** Removes one recent search, then reloads the list. */
    fun onClearRecentSearchTermClicked(recentSearch: RecentSearches) {
        // The list reloads only when the repository invokes the callback.
        sessionRepository.deleteRecentSearch(recentSearch.userRecentSearchId) { fetchRecentSearches() }
    }

    /** Clears all recent searches, then reloads the (now empty) list. */
    fun clearAllRecent() {
        viewModelScope.launch {
            try {
                sessionRepository.sync()
            } catch (e: Exception) {
                recordError(e)
            }
            // This runs after sync whether or not sync threw, since the catch only records the
            // error.
            fetchRecentSearches()
        }
    }
}
