/*
 * Draws the library tab of the home screen in Compose from state that LibraryViewModel exposes as
 * flows. LibraryScreen collects the page status, an initialization flag, the network state,
 * popular searches, library content and free trial eligibility. From these it picks a no-network,
 * loading, error or content layout. Searches and content are requested from the top bar callback
 * and again on pull to refresh. The private helpers fill the session rows, pass story and error
 * callbacks to the view model, record analytics, and start the search, list, category and session
 * detail activities from a Context.
 */
package com.briroria.tappingsolution.screens.home.library

import android.content.Context

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.briroria.tappingsolution.analytics.AnalyticsTracker
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.tapping.LibraryContent
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.composables.CategoryChips
import com.briroria.tappingsolution.screens.composables.ErrorLayout
import com.briroria.tappingsolution.screens.composables.FeatureBanner
import com.briroria.tappingsolution.screens.composables.HorizontalCardRow
import com.briroria.tappingsolution.screens.composables.LibraryStateLayout
import com.briroria.tappingsolution.screens.composables.LibraryTopBar
import com.briroria.tappingsolution.screens.composables.LoadingLayout
import com.briroria.tappingsolution.screens.composables.NoNetworkLayout
import com.briroria.tappingsolution.screens.composables.Section
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity
import com.briroria.tappingsolution.screens.search.SearchScreenActivity
import com.briroria.tappingsolution.utils.DurationFormatter
import cards.CategoryCard
import cards.SessionCard
import dimens.defaultPadding
import dimens.itemSpacing
import dimens.topPadding
import resources.AppColors
import resources.AppStrings
import stories.StorylyView


/**
 * This forwards Peltedor events unchanged to the view model.
 */
private fun handleStoryEvent(
    libraryViewModel: LibraryViewModel,
    story: Story,
    event: PeltedorEvent,
    storyGroup: StoryGroup,
) {
    libraryViewModel.onPeltedorEvent(story = story, event = event, storyGroup = storyGroup)
}

/**
 * Only records the story load failure message through trackError. This function draws nothing, so
 * the rest of the screen stays as it is after a failed story load.
 */
private fun showError(
    libraryViewModel: LibraryViewModel,
    errorMessage: String,
) {
    libraryViewModel.trackError(errorMessage)
}

private fun onSearchItemClick(
    libraryViewModel: LibraryViewModel,
    context: Context,
    popularSearch: String,
) {
    // One source value feeds both the tracking call and the activity's scrSource, so the analytics
    // record and the search screen get the same origin.
    val source = ScreenViewSource.LIBRARY
    libraryViewModel.trackScreenSource(source)
    // The tapped chip's text becomes searchedText. For example, a chip labelled "sleep" opens the
    // search screen with searchedText "sleep".
    SearchScreenActivity.start(
        context = context,
        searchedText = popularSearch,
        scrSource = source,
        fromDeepLink = true,
        fresh = true,
    )
}

/**
 * Target of the popular section's see-all link. It uses the same "tappingLibrary" screen source
 * string as openRecommendedList and openMediaDetails, so a change to that string must be made at
 * all three call sites.
 */
private fun openPopularList(context: Context) {
    DetailsListActivity.startWithList(
        context = context,
        screenSource = "tappingLibrary",
        detailsListEnum = DetailsListEnum.POPULAR,
        false
    )
}

/**
 * Adds one SessionCard per popular session to the enclosing LazyRow. When libraryContent is null
 * or has no popular sessions, orEmpty yields an empty list and the row gets no items.
 */
private fun LazyListScope.populatePopularRow(
    libraryContent: LibraryContent?,
    libraryViewModel: LibraryViewModel,
    context: Context
) {
    // stringResource can be called here because itemsIndexed item content is composable. The
    // duration in seconds is formatted by DurationFormatter before it goes into the authorDuration
    // string. isCompleted is fixed to false for every card. The list position is passed both to
    // the card and to SessionDetailsActivity.start, so the third card hands index 2 to both.
    libraryContent?.popularSessions.orEmpty().let { sessions ->
        itemsIndexed(sessions) { index, tapping ->
            SessionCard(
                premiumUserStatus = libraryViewModel.isPremiumUser(),
                tappingMedia = tapping,
                contentTitle = tapping.mediaTitle,
                contentAuthorDuration = stringResource(
                    AppStrings.authorDuration,
                    DurationFormatter.formatDuration(
                        tapping.mediaLengthSec
                    )
                ),
                contentAuthorName = tapping.mediaAuthorName,
                contentImage = tapping.mediaImageUrl,
                index = index,
                isMediaNew = tapping.isMediaNew,
                isMediaFree = tapping.isMediaFree,
                isCompleted = false,
                onCardClick = {
                    SessionDetailsActivity.start(
                        context,
                        tapping.mediaId,
                        index
                    )
                },
            )
        }
    }
}

/**
 * Target of the recommended section's see-all link. It has the same form as openPopularList and
 * differs only in the DetailsListEnum value.
 */
private fun openRecommendedList(context: Context) {
    DetailsListActivity.startWithList(
        context = context,
        screenSource = "tappingLibrary",
        detailsListEnum = DetailsListEnum.RECOMMENDED,
        false
    )
}

/**
 * Builds the same cards as populatePopularRow but reads recommendedSessions. A change to the card
 * arguments in one of these two functions has to be repeated in the other to keep both rows alike.
 */
private fun LazyListScope.populateRecommendedRow(
    libraryContent: LibraryContent?,
    libraryViewModel: LibraryViewModel,
    context: Context
) {
    libraryContent?.recommendedSessions.orEmpty().let { sessions ->
        itemsIndexed(sessions) { index, tapping ->
            SessionCard(
                premiumUserStatus = libraryViewModel.isPremiumUser(),
                tappingMedia = tapping,
                contentTitle = tapping.mediaTitle,
                contentAuthorDuration = stringResource(
                    AppStrings.authorDuration,
                    DurationFormatter.formatDuration(
                        tapping.mediaLengthSec
                    )
                ),
                contentAuthorName = tapping.mediaAuthorName,
                contentImage = tapping.mediaImageUrl,
                index = index,
                isMediaNew = tapping.isMediaNew,
                isMediaFree = tapping.isMediaFree,
                isCompleted = false,
                onCardClick = {
                    SessionDetailsActivity.start(
                        context,
                        tapping.mediaId,
                        index
                    )
                },
            )
        }
    }
}

/**
 * Shows the library feature banner, padded at start, top and end but not at the bottom.
 * LibraryScreen renders it only inside AnimatedVisibility, for users whom isPremiumUser reports as
 * not premium.
 */
@Composable
private fun featureBannerContent(
    freeTrialEligible: Boolean,
) {
    FeatureBanner(
        feature = TriggeringFeature.LIBRARY,
        freeTrialEligible = freeTrialEligible,
        modifier = Modifier
            .padding(
                start = defaultPadding,
                top = topPadding,
                end = defaultPadding,
            )
    )
}

/**
 * Renders one category tile for HorizontalCardRow and applies the modifier that the row hands in
 * without changing it. The tile's item count comes from mediaSubItemsCount, and a click goes
 * through openMediaDetails.
 */
@Composable
private fun categoryItem(
    viewModel: LibraryViewModel,
    context: Context,
    modifier: Modifier,
    index: Int,
    category: TappingMedia
) {
    CategoryCard(
        modifier = modifier,
        title = category.mediaTitle,
        imageUrl = category.mediaImageUrl,
        itemCount = category.mediaSubItemsCount,
        index = index,
        false,
        onCategoryClick = {
            openMediaDetails(viewModel, category, context)
        }
    )
}

/**
 * Tracks the selection with the category's id and title before it starts the details activity. The
 * same mediaId is used for tracking and as categoryId, so the analytics record and the opened list
 * refer to one category.
 */
private fun openMediaDetails(
    viewModel: LibraryViewModel,
    category: TappingMedia,
    context: Context
) {
    viewModel.trackMediaSelected(category.mediaId, category.mediaTitle)
    DetailsListActivity.startWithCategory(
        context = context,
        screenSource = "tappingLibrary",
        categoryId = category.mediaId,
        false,
        false
    )
}

/**
 * The opt-in is needed for rememberPullRefreshState. Every value below is read through
 * collectAsState, so each new emission recomposes the screen.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LibraryScreen(libraryViewModel: LibraryViewModel) {
    val context = LocalContext.current
    // Until the first emissions arrive, pageStatus is LOADING and isPageInitialized is true. In
    // the first frame, isRefreshing is therefore true and the when below skips the full-screen
    // loader. It shows the content column with empty rows under the refresh indicator.
    val pageStatus by libraryViewModel.pageStatus.collectAsState(Status.LOADING)
    val isPageInitialized by libraryViewModel.isPageInitialized.collectAsState(true)
    // collectAsState without an initial value requires a StateFlow, so networkState and
    // freeTrialEligible start from the flow's current value.
    val networkState by libraryViewModel.networkState.collectAsState()
    // popularSearches starts as an empty list and libraryContent as null. Both cases are handled
    // below, as no chips and as orEmpty lists.
    val popularSearches by libraryViewModel.popularSearches.collectAsState(arrayListOf())
    val libraryContent by libraryViewModel.libraryContent.collectAsState(null)
    val freeTrialEligible by libraryViewModel.freeTrialEligible.collectAsState()

    // Keyed on Unit, so the eligibility check runs once when LibraryScreen enters composition and
    // not on each recomposition. Its result reaches the banner through freeTrialEligible.
    LaunchedEffect(Unit) {
        libraryViewModel.checkFreeTrialEligibility()
    }

    // In the shown code, this callback and pull to refresh are the only places that request
    // popular searches and library content. Before fetching, the callback also sets the analytics
    // current screen and logs a screen view.
    LibraryTopBar(
        onStatusBarColoredView = {
            AnalyticsTracker.setCurrentScreen(CurrentScreenEnum.LIBRARY_SCREEN)
            libraryViewModel.logScreenView()
            libraryViewModel.fetchPopularSearches()
            libraryViewModel.fetchLibraryContent()
        }
    )

    // True only while an already initialized page reloads. For a first load with isPageInitialized
    // false, this gives false and the when shows LoadingLayout instead of the pull indicator. The
    // same expression is passed as isLoading below, so both must change together.
    val isRefreshing = pageStatus == Status.LOADING && isPageInitialized

    // onRefresh repeats only the two fetches from the top bar callback, so a pull does not log
    // another screen view or reset the current screen.
    val refreshController = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            libraryViewModel.fetchPopularSearches()
            libraryViewModel.fetchLibraryContent()
        }
    )
    // When networkState is false, the whole LibraryStateLayout, including its pull refresh, is
    // replaced, so NoNetworkLayout offers no pull to reload.
    if (networkState) {
        LibraryStateLayout(
            isLoading = pageStatus == Status.LOADING && isPageInitialized,
            pullRefreshState = refreshController,
            content = {
                when {

                    // Branch order decides the layout. LOADING with isPageInitialized false gives
                    // the loader. ERROR gives ErrorLayout even on an initialized page, because it
                    // is tested before the initialized check. LOADING with isPageInitialized true
                    // falls through to the third branch and keeps the content visible during a
                    // refresh.
                    pageStatus == Status.LOADING && !isPageInitialized -> {
                        LoadingLayout()
                    }

                    pageStatus == Status.ERROR -> {
                        ErrorLayout()
                    }

                    // Entered on SUCCESS, or whenever the page is initialized and the status is
                    // not ERROR. A status outside these three values with isPageInitialized false
                    // reaches the else branch, which draws nothing.
                    pageStatus == Status.SUCCESS || isPageInitialized -> {

                        // The outer column scrolls vertically as one unit. The session rows inside
                        // it are LazyRows that scroll horizontally, which Compose permits because
                        // their scroll axes differ.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                        ) {
                            // The user id is converted to text each time Peltedor asks for user
                            // data.
                            StorylyView(
                                userData = { libraryViewModel.getUserId().toString() },
                                onStoryEvent = { story, event, storyGroup ->
                                    handleStoryEvent(libraryViewModel, story, event, storyGroup)
                                },
                                onLoadFailed = { errorMessage ->
                                    showError(libraryViewModel, errorMessage)
                                },
                            )

                            // Children are centered horizontally by default. The two LazyRows
                            // override this with align(Alignment.Start), so they start at the left
                            // edge.
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                /* Header */
                                Section(
                                    headerText = stringResource(AppStrings.popularSearches),
                                    headerColor = AppColors.popularSearchesColor,
                                )

                                /* Search Items */
                                CategoryChips(
                                    tags = popularSearches,
                                    onTagClick = { item ->
                                        onSearchItemClick(libraryViewModel, context, item)
                                    }
                                )

                                /* Content */
                                Section(
                                    headerText = stringResource(AppStrings.popularSessions),
                                    headerColor = AppColors.popularSessionsColor,
                                    showSeeAll = true,
                                    onCategoryClick = {
                                        openPopularList(context)
                                    },
                                )
                                // Using contentPadding instead of a padding modifier lets cards
                                // scroll to the screen edge while the first and last cards rest
                                // inset by defaultPadding. Cards are separated by itemSpacing.
                                LazyRow(
                                    contentPadding = PaddingValues(
                                        start = defaultPadding,
                                        end = defaultPadding,
                                    ),
                                    horizontalArrangement = Arrangement.spacedBy(
                                        space = itemSpacing
                                    ),
                                    content = {
                                        populatePopularRow(
                                            libraryContent = libraryContent,
                                            libraryViewModel = libraryViewModel,
                                            context = context
                                        )
                                    },
                                    modifier = Modifier.align(Alignment.Start)
                                )

                                // Same layout as the popular section: a header with a see-all
                                // link, followed by a LazyRow with identical padding and spacing.
                                Section(
                                    headerText = stringResource(AppStrings.recommendedSessions),
                                    headerColor = AppColors.recommendedSessionsColor,
                                    showSeeAll = true,
                                    onCategoryClick = {
                                        openRecommendedList(context)
                                    },
                                )
                                // Filled by populateRecommendedRow, which yields no items while
                                // libraryContent is null.
                                LazyRow(
                                    contentPadding = PaddingValues(
                                        start = defaultPadding,
                                        end = defaultPadding,
                                    ),
                                    horizontalArrangement = Arrangement.spacedBy(
                                        space = itemSpacing
                                    ),
                                    content = {
                                        populateRecommendedRow(
                                            libraryContent = libraryContent,
                                            libraryViewModel = libraryViewModel,
                                            context = context
                                        )
                                    },
                                    modifier = Modifier.align(Alignment.Start)
                                )

                                // isPremiumUser is called as a plain function during composition.
                                // The banner's visibility therefore follows whatever value that
                                // call returns when this scope recomposes.
                                AnimatedVisibility(
                                    visible = !libraryViewModel.isPremiumUser(),
                                    content = {
                                        featureBannerContent(
                                            freeTrialEligible = freeTrialEligible
                                        )
                                    }
                                )

                                // The categories header has no see-all link. The tiles below take
                                // categoryList, or an empty list while content is null.
                                // HorizontalCardRow receives rows = 2 and calls categoryItem with
                                // each entry and its index.
                                Section(
                                    headerText = stringResource(AppStrings.categories),
                                )
                                /* Category tiles*/
                                HorizontalCardRow(
                                    items = libraryContent?.categoryList.orEmpty(),
                                    rows = 2,
                                    horizontalSpacing = itemSpacing,
                                    modifier = Modifier
                                        .padding(
                                            start = defaultPadding,
                                            end = defaultPadding,
                                            bottom = defaultPadding,
                                        )
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                ) { modifier, index, category ->
                                    categoryItem(
                                        viewModel = libraryViewModel,
                                        context = context,
                                        modifier = modifier,
                                        index = index,
                                        category = category
                                    )
                                }
                            }

                            // A fixed 24 dp gap separates the category tiles from the foundation
                            // cards at the end of the scrolling column.
                            Spacer(modifier = Modifier.height(24.dp))
                            // Receives ttsFoundationList, or an empty list while content is null,
                            // together with the same premium check the session cards use.
                            TtsFoundationCards(
                                tappingMedia = libraryContent?.ttsFoundationList.orEmpty(),
                                isPremiumUser = libraryViewModel.isPremiumUser()
                            )
                        }
                    }

                    else -> {
                    }
                }
            })
    } else {
        // Shown instead of the whole library layout whenever networkState is false, whatever
        // pageStatus holds.
        NoNetworkLayout()
    }
}
