/*
 * Hosts the search screen. onCreate reads the launch extras, logs analytics, may start an initial
 * search through the view model, and then sets SearchScreen as the Compose content. SearchScreen
 * collects the view model's flows and draws a search box, followed by carousels, suggestions,
 * results or an empty/error message, depending on the search status. When the selected-search
 * state holds a SearchModel, the composable starts the activity that matches its type, or asks the
 * view model to show an upgrade personalization dialog, and then clears the selection. onResume
 * records this screen in ComingFromProvider, which the daily-inspiration launch reads as its
 * "Coming From" extra.
 */
package com.briroria.tappingsolution.screens.search

import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.analytics.ComingFromProvider

import com.braze.models.outgoing.BrazeProperties
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.enums.SearchMethodEnum
import com.briroria.tappingsolution.models.meditations.search.AlgoliaObjectType
import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationActivity
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity
import com.briroria.tappingsolution.screens.media.VideoPlayerUtils
import com.briroria.tappingsolution.screens.series.SeriesActivity
import com.briroria.tappingsolution.utils.AppUtils

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import dagger.hilt.android.AndroidEntryPoint

import dialogs.SearchDailyInspirationPersonalization
import dialogs.SearchMinutePersonalization
import dialogs.UpgradeDialog
import handlers.BackPressHandler
import intents.getSerializableExtraCompat
import navigation.launchDetailsActivity

@AndroidEntryPoint
class SearchScreenActivity : Hilt_SearchScreenActivity() {

    /**
     * Created lazily on first access and kept across configuration changes. onCreate uses it for
     * analytics and the initial search, and SearchScreen uses it for all state and actions.
     */
    private val viewModel by viewModels<SearchScreenViewModel>()

    companion object {
        /** The class's Compose stability bits ($stable), which the Java lambdas of the screen read. */
        @JvmField
        val INITIAL_VALUE: Int = 0
    }
    /**
     * Stays UNKNOWN unless the launch_source extra holds a ScreenViewSource. While it is UNKNOWN,
     * onCreate skips the initial SEARCH_TERM search.
     */
    private var screenViewSource = ScreenViewSource.UNKNOWN

    @Composable
    fun SearchScreen(isFromTag: Boolean, isUserPremium: () -> Boolean, modifier: Modifier) {
        val context = LocalContext.current
        // The Unit key makes this run once each time the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.checkFreeTrialEligible()
        }

        // Only a SearchModel value triggers navigation. Any other value, such as the cleared
        // state, falls through to the empty else branch.
        when (val selectedSearch = viewModel.selectedSearchModelState.collectAsState().value) {
            is SearchModel -> {
                // Every handled branch ends with clearSelectedSearch, so the selection is consumed
                // after it is acted on. Types not listed here are ignored and are not cleared.
                when (selectedSearch.type) {
                    AlgoliaObjectType.SESSION -> {
                        val intent = Intent(context, SessionDetailsActivity::class.java)
                        // Search always opens the session on its own: item position 0, not from a
                        // challenge, and challenge id 0.
                        intent.putExtra("SESSION_ID", selectedSearch.id)
                        intent.putExtra("ITEM_POSITION", 0)
                        intent.putExtra("FROM_CHALLENGES", false)
                        intent.putExtra("CHALLENGE_ID", 0)
                        context.startActivity(intent)
                        viewModel.clearSelectedSearch()
                    }
                    AlgoliaObjectType.QUICK_TAP_SESSION -> {
                        // A premium quick-tap session opens the upgrade personalization only while
                        // onboarding is incomplete. Otherwise the video player starts directly
                        // with the category title "Search".
                        if (selectedSearch.isPremium && !viewModel.userManager.isOnboardingComplete()) {
                            viewModel.setSearchStateToShowUpgrade(AlgoliaObjectType.QUICK_TAP_SESSION)
                        } else {
                            VideoPlayerUtils.startVideoPlayer(
                                context = context,
                                tappingMediaId = selectedSearch.id,
                                source = 8,
                                categoryTitle = "Search"
                            )
                        }
                        viewModel.clearSelectedSearch()
                    }
                    AlgoliaObjectType.DAILY_INSPIRATION -> {
                        // Uses the same gate as the quick-tap branch, with the operands swapped.
                        if (!viewModel.userManager.isOnboardingComplete() && selectedSearch.isPremium) {
                            viewModel.setSearchStateToShowUpgrade(AlgoliaObjectType.DAILY_INSPIRATION)
                        } else {
                            // Reads the screen name that onResume stored, so it normally names
                            // this search screen.
                            val comingFrom = ComingFromProvider.currentScreen?.screenName
                            val intent = Intent(context, DailyInspirationActivity::class.java)
                            intent.putExtra("INSPIRATION_ID", selectedSearch.id)
                            intent.putExtra("Coming From", comingFrom)
                            context.startActivity(intent)
                        }
                        viewModel.clearSelectedSearch()
                    }
                    AlgoliaObjectType.DETAILS -> {
                        // Details items go through the shared launchDetailsActivity helper, which
                        // is tagged with the SEARCH source.
                        context.launchDetailsActivity(selectedSearch.id, ScreenViewSource.SEARCH)
                        viewModel.clearSelectedSearch()
                    }
                    AlgoliaObjectType.SERIES -> {
                        val intent = Intent(context, SeriesActivity::class.java)
                        intent.putExtra("series_id", selectedSearch.id)
                        intent.putExtra("screen_view_source", ScreenViewSource.SEARCH)
                        context.startActivity(intent)
                        viewModel.clearSelectedSearch()
                    }
                    AlgoliaObjectType.CHALLENGE ->{
                        val challengeId: Int? = selectedSearch.id
                        val intent = Intent(context, ChallengesDetailActivity::class.java)
                        // Only the challenge launch adds FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("CHALLENGE_ID", challengeId)
                        intent.putExtra("launch_source", ScreenViewSource.SEARCH)
                        context.startActivity(intent)
                        viewModel.clearSelectedSearch()
                    }
                    AlgoliaObjectType.AUDIOBOOK ->{
                        val intent = Intent(context, AudiobookChaptersActivity::class.java)
                        intent.putExtra("audiobook_id_key", selectedSearch.id)
                        context.startActivity(intent)
                        viewModel.clearSelectedSearch()
                    }
                    else -> {}
                }
            }
            else -> {}
        }

        // Starts as false. While it is true, the body below shows an error toast on each
        // composition pass.
        val hasErrorState = viewModel.hasErrorState.collectAsState(initial = false).value
        val isSearchingState by viewModel.isSearchingState.collectAsState(initial = false)
        val topSearchesState by viewModel.topSearchesState.collectAsState(initial = emptyList())
        val recentSearchesState by viewModel.recentSearchesState.collectAsState(initial = emptyList())
        val suggestedSearchesState by viewModel.suggestedSearchesState.collectAsState(initial = emptyList())
        val searchTerm by viewModel.searchTermState.collectAsState(initial = "")
        // Is null until the first results arrive. It is passed as-is to SearchBox and to the
        // SearchStateModel of the results list.
        val searchResults by viewModel.searchResults.collectAsState(initial = null)
        val searchStatusState by viewModel.searchStatusState.collectAsState(initial = SearchStatusStateModel.Initial)
        // Holds ShowUpgradeDialogShow while an upgrade personalization should be displayed.
        // resetSearchUiState moves it away from that value, which removes the dialog.
        val showUpgradeShowType = viewModel.searchUiStateFlow.collectAsState().value
        // Controls the clear-all-recent confirmation, not an upgrade dialog. remember keeps the
        // value across recompositions but not across activity recreation.
        val showUpgradeDialog = remember {
            mutableStateOf(false)
        }

        val isTopSearchesLoadingState by viewModel.isTopSearchesLoadingState.collectAsState()
        val isSearchFocusedState by viewModel.isSearchFocusedState.collectAsState()
        val appSessionsPlusState = viewModel.appSessionsPlusState.collectAsState().value
        val generalInfoState by viewModel.generalInfoStateFlow.collectAsState()

        // One handler is shared by back presses, the Done action and top-search selection. It
        // sends the loading flag, the current search term and isFromTag as captured in this
        // composition, not any term carried by the click.
        val onSuggestedSearchPillClicked = {
            this@SearchScreenActivity.viewModel.setSelectedSuggestedSearchTerm(
                isTopSearchesLoadingState,
                searchTerm,
                isFromTag
            )
        }

        // A back press goes to the same view-model call as Done instead of a separate back action.
        BackPressHandler { onSuggestedSearchPillClicked() }

        when (showUpgradeShowType) {
            is ShowUpgradeDialogShow -> {
                // Only the two types that the navigation branches pass to
                // setSearchStateToShowUpgrade get a dialog. Any other type shows nothing.
                when (showUpgradeShowType.type) {
                    AlgoliaObjectType.QUICK_TAP_SESSION -> {
                        SearchMinutePersonalization(
                            appSessionsPlusState,
                            { viewModel.resetSearchUiState() },
                            {
                                // After the upgrade screen is launched, the dialog state is reset
                                // only when the search field is not focused. The same unfocused
                                // flag is passed as the dialog's last argument.
                                context.launchPremiumUpgradeActivity(false, "Tapping Sessions")
                                if (!isSearchFocusedState) {
                                    viewModel.resetSearchUiState()
                                }
                            },
                            !isSearchFocusedState
                        )
                    }
                    AlgoliaObjectType.DAILY_INSPIRATION -> {
                        SearchDailyInspirationPersonalization(
                            appSessionsPlusState,
                            { viewModel.resetSearchUiState() },
                            { launchPremiumUpgradeActivity(false, "Daily Inspiration") },
                            !isSearchFocusedState
                        )
                    }
                    else -> {}
                }
            }
            else -> {}
        }

        // Show error toast
        if (hasErrorState) {
            AppUtils.showToastOnMainThread(context, getString(R.string.search_retrieving_error))
        }

        // Confirms clearing all recent searches
        if (showUpgradeDialog.value) {
            UpgradeDialog(
                {
                    // Hides the dialog before clearing, so it closes even if the clear fails.
                    showUpgradeDialog.value = false
                    viewModel.clearAllRecent()
                },
                { showUpgradeDialog.value = !showUpgradeDialog.value }
            )
        }

        // imePadding keeps the list above the soft keyboard, so the search box and results are not
        // hidden while typing.
        LazyColumn(
            modifier = modifier
                .imePadding()
                .fillMaxSize()
        ) {
            item {
                SearchBox(
                    searchTermState = searchTerm,
                    isUserPremium = isUserPremium,
                    isTrialUser = false,
                    isResettingTrial = false,
                    onDoneClicked = onSuggestedSearchPillClicked,
                    searchResultsState = searchResults,
                    generalInfoState = generalInfoState,
                    searchStatusState = searchStatusState,
                    onSearchTermChanged = { term ->
                        this@SearchScreenActivity.viewModel.onSearchTextChanged(
                            term, SearchMethodEnum.MANUAL
                        )
                    },
                    onSearchFieldCleared = { this@SearchScreenActivity.viewModel.clearSearch() },
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .semantics { heading() }
                )
            }
            // The search status alone picks the body. Initial shows top and recent searches (only
            // when no search is running) plus suggestions. Success shows the results list. The
            // no-result and error states show a single message.
            when (val searchStatus = searchStatusState) {
                is SearchStatusStateModel.Initial -> {
                    // During a search in the Initial state, the top and recent carousels are
                    // hidden and only the suggested searches remain.
                    if (!isSearchingState) {
                        item {
                            SearchTopTermsCarousel(
                                label = stringResource(id = R.string.top_searches),
                                items = topSearchesState,
                                onTopSearchTermSelected = onSuggestedSearchPillClicked
                            )
                        }
                        item {
                            RecentSearchCarousel(
                                label = stringResource(id = R.string.recent_searches),
                                recentSearchItems = recentSearchesState,
                                onCloseButtonClicked = { viewModel.onClearRecentSearchTermClicked(it) },
                                onPlusButtonClicked = { term ->
                                    this@SearchScreenActivity.viewModel.search(term, SearchMethodEnum.SUGGESTED)
                                },
                                onClearAll = { showUpgradeDialog.value = true },
                                onPillClicked = { term ->
                                    this@SearchScreenActivity.viewModel.search(term, SearchMethodEnum.SUGGESTED)
                                }
                            )
                        }
                    }
                    item {
                        SearchEmptyText(message = stringResource(id = R.string.suggested_searches))
                    }
                    item {
                        SearchSuggestedSearchTermsList(
                            suggestedSearches = suggestedSearchesState,
                            onPillClicked = { term ->
                                this@SearchScreenActivity.viewModel.search(term, SearchMethodEnum.SUGGESTED)
                            }
                        )
                    }
                }
                is SearchSuccessState -> {
                    item {
                        SearchItemList(
                            modifier = Modifier,
                            searchResultModelState = searchTerm to searchStatus.searchResultModel,
                            onClearClicked = {
                                this@SearchScreenActivity.viewModel.onClearRecentSearchTermClicked(
                                    it
                                )
                            },
                            onPlusClicked = { term ->
                                this@SearchScreenActivity.viewModel.search(term, SearchMethodEnum.SUGGESTED)
                            },
                            onPillClicked = { term ->
                                this@SearchScreenActivity.viewModel.search(term, SearchMethodEnum.SUGGESTED)
                            },
                            onClearAll = { showUpgradeDialog.value = true },
                            uiState = SearchStateModel(
                                searchResults = searchResults,
                                recentSearchesState = recentSearchesState
                            )
                        )
                    }
                }
                is SearchStatusStateModel.NoSearchResult ->
                    item {
                        SearchEmptyText(message = stringResource(id = R.string.sorry_no_results))
                    }
                is SearchStatusStateModel.NoSearchResultByTerm ->
                    item {
                        // The term is wrapped in literal quotes before formatting. For example,
                        // the term anxiety is passed as "anxiety" into the "no results for"
                        // string.
                        SearchEmptyText(
                            message = stringResource(
                                id = R.string.sorry_no_results_for,
                                "\"$searchTerm\""
                            )
                        )
                    }
                is SearchStatusStateModel.Error ->
                    item {
                        SearchEmptyText(
                            message = stringResource(
                                id = R.string.search_retrieving_error
                            )
                        )
                    }
                else -> {}
            }

            item {
                // A Spacer has no size of its own, so the 60 dp bottom padding alone adds the
                // trailing space that lets the last item scroll clear.
                Spacer(modifier = Modifier.padding(bottom = 60.dp))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContent so the content draws behind the system bars. The transparent
        // bar colours and navigationBarsPadding below rely on this.
        enableEdgeToEdge()
        val brazeManager = viewModel.brazeManager
        // The custom event is sent only when Braze is enabled. The properties object is always
        // empty.
        if (brazeManager.enabled) {
            val properties = BrazeProperties()
            brazeManager.braze.logCustomEvent("Load Search Screen", properties)
        }

        // default screen view source is to unknown
        if (intent.hasExtra("launch_source")) {
            // A missing or unreadable value leaves the source at UNKNOWN.
            intent.getSerializableExtraCompat("launch_source", ScreenViewSource::class.java)?.let {
                screenViewSource = it
            }
        }

        // Read from the "is_from_tag" key and passed to SearchScreen as isFromTag. It also selects
        // the search method below.
        val isFromSearchIcon = intent.getBooleanExtra("is_from_tag", false)
        val isFromSearchBubble = intent.getBooleanExtra("is_from_search_bubble", false)

        // Screen views are not tracked for launches from the details list or from the search
        // bubble.
        if (screenViewSource != ScreenViewSource.DETAILS_LIST && !isFromSearchBubble) {
            viewModel.amplitudeManager.trackSearchScreenViewed(screenViewSource.value)
        }

        // if search term is passed through, search for it
        if (intent.hasExtra("SEARCH_TERM") && screenViewSource != ScreenViewSource.UNKNOWN) {
            intent.getStringExtra("SEARCH_TERM")?.let {
                // The checks run in order, so the search-icon flag wins. For example, a DEEPLINK
                // launch with is_from_tag true searches with SEARCH_TOPICS. DEEPLINK is used only
                // when the flag is false, and SUGGESTED covers every other known source.
                if (isFromSearchIcon && screenViewSource != ScreenViewSource.DETAILS_LIST) {
                    viewModel.search(it, SearchMethodEnum.SEARCH_TOPICS)
                } else if (isFromSearchIcon && screenViewSource == ScreenViewSource.DETAILS_LIST) {
                    viewModel.search(it, SearchMethodEnum.ADDITIONAL_RESOURCES)
                } else if (screenViewSource == ScreenViewSource.DEEPLINK) {
                    viewModel.search(it, SearchMethodEnum.DEEPLINK)
                } else {
                    viewModel.search(it, SearchMethodEnum.SUGGESTED)
                }
            }
        }

        setContent {
            // This is fixed at false, so the premium lambda passed to SearchScreen always returns
            // false.
            val isUserPremium = false

            val controller = rememberSystemUiController()
            val useDarkIcons = false

            // SideEffect runs after each successful composition, which makes the bars transparent
            // again on every recomposition.
            SideEffect {
                controller.setSystemBarsColor(
                    color = Color.Transparent, darkIcons = useDarkIcons
                )
            }

            // Both bars are empty. The inner padding still goes to SearchScreen, so the list
            // respects the scaffold's insets.
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding(),
                topBar = {},
                bottomBar = {
                }
            ) { innerPadding ->
                SearchScreen(
                    isFromSearchIcon,
                    { isUserPremium },
                    Modifier
                        .padding(innerPadding)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so any screen reading ComingFromProvider after returning here sees
        // the search screen.
        ComingFromProvider.currentScreen = CurrentScreenEnum.SEARCH_SCREEN
    }
}
