/*
 * Renders the challenges tab in Compose from state flows exposed by ChallengesViewModel.
 * ChallengesScreen collects every flow into Compose state and always draws the top bar. Below it,
 * the screen shows EmptyState, a loading indicator, or ChallengesContent, depending on a Boolean
 * flow and the request status. ChallengesContent stacks an intro line, an optional in-progress
 * row, a two-row challenge grid, and an upsell banner for unsubscribed users. The private helpers
 * at the bottom handle pull-to-refresh, analytics logging, and opening detail or list activities
 * through each activity's start function.
 */
package com.briroria.tappingsolution.screens.home.challenges

import android.content.Context

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import cards.DashboardDetailsCard
import cards.SuggestionCard

import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.analytics.AnalyticsTracker
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.challenges.IntroModel
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.composables.BodyText
import com.briroria.tappingsolution.screens.composables.EmptyState
import com.briroria.tappingsolution.screens.composables.FeatureBanner
import com.briroria.tappingsolution.screens.composables.Heading3Text
import com.briroria.tappingsolution.screens.composables.HorizontalCardRow
import com.briroria.tappingsolution.screens.composables.LibraryStateLayout
import com.briroria.tappingsolution.screens.composables.LibraryTopBar
import com.briroria.tappingsolution.screens.composables.LoadingState
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListActivity

import dimens.horizontalPadding
import dimens.itemSpacing
import dimens.verticalPadding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import resources.AppColors
import resources.AppStrings

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChallengesScreen(viewModel: ChallengesViewModel) {
    val context = LocalContext.current

    // This scope is used only by onRefresh, for the delayed reset of the refreshing flag; it is
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // state
    val intro by viewModel.getIntroFlow().collectAsState()
    val challenges by viewModel.getChallengesFlow().collectAsState()
    val inProgressList by viewModel.getInProgressFlow().collectAsState()
    // The name says network status, but the screen uses the value only as a switch: when it is
    // false, EmptyState is shown whatever status holds.
    val isDataDisplayed by viewModel.getNetworkStatusFlow().collectAsState()
    val favoriteState by viewModel.getFavoriteState().collectAsState()

    // status
    val status by viewModel.getStatusState().collectAsState()

    // refreshing
    var isRefreshing by remember { mutableStateOf(false) }

    // onRefresh gets a setter lambda rather than the state itself, so the helper can change
    // isRefreshing, which belongs to this composable.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { onRefresh(viewModel, scope) { isRefreshing = it } },
    )

    LibraryTopBar(
        onSummaryTapped = { onSummaryTapped(viewModel) },
        onSummaryLoadTapped = { onSummaryLoadTapped(viewModel) },
    )

    // The status branch runs only while the Boolean flow is true, so a SUCCESS status still shows
    // EmptyState when it is false.
    if (isDataDisplayed) {
        when (status) {
            Status.SUCCESS -> {
                LibraryStateLayout(
                    isRefreshing = isRefreshing,
                    pullRefreshState = pullRefreshState,
                ) {
                    ChallengesContent(
                        intro = intro,
                        challenges = challenges,
                        inProgressList = inProgressList,
                        context = context,
                        viewModel = viewModel,
                        favoriteState = favoriteState,
                    )
                }
            }

            // ERROR and IDLE draw nothing below the top bar: there is no error message and no
            // retry control here.
            Status.ERROR -> { }
            Status.LOADING -> {
                LoadingState()
            }

            Status.IDLE -> { }
        }
    } else {
        EmptyState()
    }
}

/**
 * Lays everything out in a single vertically scrolling column, so the grid and banner scroll with
 * the intro rather than on their own.
 */
@Composable
private fun ChallengesContent(
    intro: IntroModel?,
    challenges: List<Challenge?>,
    inProgressList: List<Challenge?>,
    context: Context,
    viewModel: ChallengesViewModel,
    favoriteState: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        Column(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null intro shows an empty text line instead of removing the BodyText.
            BodyText(text = intro?.challengeIntroText ?: "", colorRes = AppColors.introText)
            // The in-progress row animates in and out as the list becomes non-empty or empty, for
            // example after a refresh clears every challenge in progress.
            AnimatedVisibility(visible = inProgressList.isNotEmpty()) {
                ChallengesInProgressRow(context, inProgressList, viewModel)
            }

            Heading3Text(text = stringResource(AppStrings.challengesHeading), isClickable = false)
        }

        // Every entry of challenges must be non-null, because the card lambda unwraps each one
        // with !!. The list is copied into an ArrayList before it is handed to HorizontalCardRow.
        HorizontalCardRow(
            items = ArrayList(challenges),
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .fillMaxWidth()
                .wrapContentHeight(),
            rows = 2,
            itemSpacing = itemSpacing,
        ) { itemModifier, challenge ->
            ChallengeCard(
                viewModel = viewModel,
                context = context,
                modifier = itemModifier,
                challenge = challenge!!,
            )
        }

        Column(
            modifier = Modifier
                .padding(bottom = verticalPadding)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The banner is shown only while isUserSubscribed() returns false; favoriteState is
            // passed through as the banner's isPanelOpen flag.
            AnimatedVisibility(visible = !viewModel.isUserSubscribed()) {
                ChallengeTriggerBanner(
                    isPanelOpen = favoriteState,
                    modifier = Modifier.padding(
                        start = horizontalPadding,
                        end = horizontalPadding,
                        top = verticalPadding,
                    ),
                )
            }
        }
    }
}

/**
 * Fixes the feature to TriggeringFeature.CHALLENGE, so the content code passes only the panel flag
 * and padding.
 */
@Composable
private fun ChallengeTriggerBanner(
    isPanelOpen: Boolean,
    modifier: Modifier = Modifier,
) {
    FeatureBanner(
        feature = TriggeringFeature.CHALLENGE,
        isPanelOpen = isPanelOpen,
        modifier = modifier,
    )
}

/**
 * Tapping the heading opens the full in-progress list. The fixed-width spacers at both ends of the
 * LazyRow inset the first and last cards by horizontalPadding while still letting cards scroll to
 * the screen edge.
 */
@Composable
private fun ChallengesInProgressRow(
    context: Context,
    inProgressList: List<Challenge?>,
    viewModel: ChallengesViewModel,
) {
    Column {
        Heading3Text(
            text = stringResource(AppStrings.inProgressHeading),
            isClickable = true,
            onClick = { openInProgressList(context) },
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            item { Spacer(modifier = Modifier.width(horizontalPadding)) }
            // Null entries create a row item but draw no card.
            items(inProgressList.toList()) { challenge ->
                if (challenge != null) {
                    // Seeded from favorite == 1. After that it changes through the toggle
                    // callback below, and it is seeded again whenever this slot receives a
                    // different challenge.
                    val isFavorited = remember(challenge) { mutableStateOf(challenge.favorite == 1) }

                    DashboardDetailsCard(
                        modifier = Modifier
                            .wrapContentHeight()
                            .width(310.dp),
                        model = challenge,
                        isFavorited = isFavorited.value,
                        onPlayClicked = { openChallengeDetail(context, challenge) },
                        onFavoriteClicked = {
                            viewModel.toggleFavorite(
                                challenge,
                                isFavorited.value,
                            ) { isSuccess ->
                                if (isSuccess) {
                                    isFavorited.value = !isFavorited.value
                                }
                            }
                        }
                    )
                }
            }
            item { Spacer(modifier = Modifier.width(horizontalPadding)) }
        }
    }
}

// Helper functions for ChallengesScreen
private fun onRefresh(viewModel: ChallengesViewModel, scope: CoroutineScope, setRefreshing: (Boolean) -> Unit) {
    // The flag is set before the refresh starts, so the pull indicator shows right away.
    setRefreshing(true)
    viewModel.refreshChallenges()
    // The indicator is cleared after a fixed 2000 ms, not when refreshChallenges finishes, so a
    // slow refresh hides the spinner early and a fast one keeps it for the full two seconds.
    scope.launch {
        delay(2000)
        setRefreshing(false)
    }
}

/**
 * This and onSummaryLoadTapped have identical bodies: each logs CHALLENGE_SUMMARY_SCREEN and then
 * asks the view model to refresh.
 */
private fun onSummaryTapped(viewModel: ChallengesViewModel) {
    AnalyticsTracker.logScreenViewed(CurrentScreenEnum.CHALLENGE_SUMMARY_SCREEN)
    viewModel.refreshChallenges()
}
private fun onSummaryLoadTapped(viewModel: ChallengesViewModel) {
    AnalyticsTracker.logScreenViewed(CurrentScreenEnum.CHALLENGE_SUMMARY_SCREEN)
    viewModel.refreshChallenges()
}

/**
 * The aspect ratio comes before the caller's modifier, so the width from HorizontalCardRow sets
 * the height. For example, a 301 dp wide card gets about 200 dp of height (301 / 1.504). The
 * subscription flag is read on every recomposition and passed to the card.
 */
@Composable
private fun ChallengeCard(
    viewModel: ChallengesViewModel,
    context: Context,
    modifier: Modifier,
    challenge: Challenge,
) {
    SuggestionCard(
        modifier = Modifier
            .aspectRatio(1.504f)
            .then(modifier),
        model = challenge,
        isSubscribed = viewModel.isUserSubscribed(),
    ) {
        openChallengeDetail(context, challenge)
    }
}

/**
 * Both grid cards and the in-progress row's play action open the detail screen through this
 * helper, so the screenViewSource is CHALLENGES either way.
 */
private fun openChallengeDetail(
    context: Context,
    challenge: Challenge,
) {
    ChallengesDetailActivity.start(
        context = context,
        challenge = challenge,
        screenViewSource = ScreenViewSource.CHALLENGES,
    )
}

/**
 * Opens the shared details-list activity scoped to CHALLENGES_IN_PROGRESS; the heading in
 * ChallengesInProgressRow is its only caller.
 */
private fun openInProgressList(context: Context) {
    DashboardDetailsListActivity.start(
        context = context,
        detailsListEnum = DetailsListEnum.CHALLENGES_IN_PROGRESS,
    )
}
