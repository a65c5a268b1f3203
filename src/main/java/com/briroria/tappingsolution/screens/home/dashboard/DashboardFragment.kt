/*
 * Builds the home dashboard in Jetpack Compose: a greeting with the daily quote, optional user
 * statistics, card decks, daily inspiration, shortcut tiles, recommended and featured media rows,
 * an upgrade banner, support/share/community tiles and stories. DashboardScreen reads state from
 * four view models through collectAsState. It starts loading once when it enters composition,
 * reloads on resume and on pull-to-refresh, and passes slices of that state to the smaller
 * composables below. Until the dashboard view model reports it is loaded, only the greeting and a
 * loading view show. Two limit dialogs are driven by MutableState flags that featured items can
 * also set, so the dialogs are hosted here rather than inside the rows.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import app.analytics.FirebaseEventTracker
import app.analytics.ComingFromProvider
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.quotes.DailyQuote
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.models.user.UserStats
import com.briroria.tappingsolution.screens.carddecks.CardDeckList
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.composables.LoadingContent
import com.briroria.tappingsolution.screens.composables.LoadingPlaceholder
import com.briroria.tappingsolution.screens.composables.OnLifecycleEvent
import com.briroria.tappingsolution.screens.composables.RefreshableContent
import com.briroria.tappingsolution.screens.composables.SectionHeader
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.composables.UpgradeBanner
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListActivity
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.SeriesViewModel
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.utils.ShareUtils
import com.briroria.tappingsolution.utils.formatLocalizedNumber
import com.briroria.tappingsolution.utils.formatMinutes
import com.briroria.tappingsolution.utils.formatStatValue
import com.briroria.tappingsolution.utils.orZero
import com.briroria.tappingsolution.utils.showErrorMessage
import com.briroria.tappingsolution.utils.showToast
import app.compose.tiles.IconTile as DashboardTile
import app.compose.tiles.StatItem
import reporting.CrashReporter
import dialogs.CardDeckLimitDialog
import dialogs.QuickTapsLimitDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import stories.DashboardStories
import theme.AudiobooksGradient
import theme.CardDeckDialogGradient
import theme.ChallengesGradient
import theme.DownloadsGradient
import theme.FacebookGradient
import theme.FavoritesGradient
import theme.GreetingTextStyle
import theme.ItemSpacing
import theme.ProgressGradient
import theme.QuoteAuthorTextStyle
import theme.QuoteTextStyle
import theme.ScreenHorizontalPadding
import theme.SectionVerticalPadding
import theme.SeriesGradient
import theme.ShareGradient
import theme.StatsToggleTextStyle
import theme.SupportGradient
import theme.cardShape
import theme.primaryText
import theme.secondaryText
import theme.statsDivider
import theme.statsToggleBackground

/**
 * Root composable of the dashboard; every view model flow is read through collectAsState, so each
 * emission recomposes the parts that read it. navController is used only by the series section
 * shown when there is no featured media.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DashboardScreen(
    dashboardViewModel: DashboardViewModel,
    dailyInspirationViewModel: DailyInspirationViewModel,
    seriesViewModel: SeriesViewModel,
    cardDeckViewModel: CardDeckViewModel,
    navController: NavHostController
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The user manager comes from the dashboard view model and is used here only by
    // refreshUserData during pull-to-refresh.
    val userManager = dashboardViewModel.userManager
    // Card deck state feeds both the section header count and the deck list.
    val cardDeckUiState by cardDeckViewModel.state.collectAsState()
    val featuredMedia by dashboardViewModel.featuredMedia.collectAsState()
    val recommendedMedia by dashboardViewModel.recommendedMedia.collectAsState()
    // Gates every section after the stats block; while it is false only the greeting, the hidden
    // stats block and LoadingContent are composed.
    val isDashboardLoaded by dashboardViewModel.isDashboardLoaded.collectAsState()
    val user by dashboardViewModel.user.collectAsState()
    val hasUsedFreeTrial by dashboardViewModel.hasUsedFreeTrial.collectAsState()
    val seriesCount by dashboardViewModel.seriesCount.collectAsState()
    // Seeded from the view model's stored choice and kept across configuration changes by
    // rememberSaveable; the toggle below writes every change back, so the next visit starts with
    // the same choice.
    var isStatsVisible by rememberSaveable { mutableStateOf(dashboardViewModel.isStatsVisible()) }
    // Held as MutableState objects, not only as delegated vars, because FeaturedMediaItem receives
    // the objects themselves and can set them to true, which makes the matching dialog below
    // appear on the next recomposition.
    val cardDeckDialogState = remember { mutableStateOf(false) }
    var showCardDeckDialog by cardDeckDialogState
    val quickTapsDialogState = remember { mutableStateOf(false) }
    var showQuickTapsDialog by quickTapsDialogState
    // Starts null so DashboardGreetings shows its placeholder until a quote arrives from the
    // collector in the start effect or is copied during a pull-to-refresh.
    var quote by remember { mutableStateOf<DailyQuote?>(null) }
    // Blocks a second share sheet until the current one reports back
    var isShareEnabled by remember { mutableStateOf(true) }
    // Rebuilt only when the user instance changes, because remember is keyed on user. A null user
    // yields 0 sessions, 0 minutes and a 0-day streak, which also makes DashboardStats show its
    // empty-stats banner.
    val userStats by remember(user) {
        derivedStateOf {
            user?.let {
                UserStats(
                    it.userTotalSessions.orZero(),
                    it.userTotalSessionMinutes.orZero(),
                    it.userNumTappedDaysInRow.orZero()
                )
            } ?: UserStats(0, 0, 0)
        }
    }
    // Drives both the refresh indicator and the pull state; set true at the start of a pull and
    // false by the timer below.
    var isRefreshing by remember { mutableStateOf(false) }
    // On pull, each data source is asked to reload, the quote is copied from the view model's
    // current value and user data is refreshed. The indicator is switched off by a timer, not by
    // the completion of those calls.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            isRefreshing = true
            dailyInspirationViewModel.getDailyInspiration(true)
            dashboardViewModel.refreshRecommendedMedia()
            dashboardViewModel.refreshFeaturedMedia()
            quote = dashboardViewModel.dailyQuote.value
            refreshUserData(userManager)
            coroutineScope.launch {
                // Keeps the spinner up for a fixed 1500 ms; a refresh that finishes in 300 ms
                // still shows the indicator for the full 1.5 s. The coroutine runs in the
                // remembered scope, so it is cancelled if the screen leaves composition.
                delay(1500)
                isRefreshing = false
            }
        }
    )

    // The constant key makes this effect run once per entry into composition, not on
    // recompositions. It marks the dashboard as the current screen for analytics, starts the
    // dashboard load, then collects dailyQuote with collectLatest and copies each emitted quote
    // into local state.
    LaunchedEffect("Start") {
        ComingFromProvider.currentScreen = CurrentScreenEnum.DASHBOARD_SCREEN
        dashboardViewModel.loadDashboard()
        dashboardViewModel.dailyQuote.collectLatest {
            quote = it
        }
        dashboardViewModel.fetchGeneralInfo()
    }

    // On each resume, daily inspiration, recommended and featured media and general info are
    // requested again. The inspiration call passes false here, while pull-to-refresh passes true.
    OnLifecycleEvent(onResume = {
        dailyInspirationViewModel.getDailyInspiration(false)
        dashboardViewModel.refreshRecommendedMedia()
        dashboardViewModel.refreshFeaturedMedia()
        dashboardViewModel.fetchGeneralInfo()
    })

    // Supplies the freeDraw value shown in both limit dialogs.
    val cardDeckLimitState by cardDeckViewModel.state.collectAsState()
    // Shown while the flag is true. The dismiss callback clears the flag. The upgrade callback
    // picks the upgrade screen from the isPostTrial value the dialog passes back, then clears the
    // flag so the dialog closes after the launch. The second argument tells the dialog whether the
    // free trial is still unused.
    if (showCardDeckDialog) {
        CardDeckLimitDialog(
            stringResource(
                R.string.card_deck_limit_message,
                formatLocalizedNumber(cardDeckLimitState.freeDraw)
            ),
            !hasUsedFreeTrial,
            CardDeckDialogGradient,
            { showCardDeckDialog = false },
            { isPostTrial ->
                if (isPostTrial) {
                    // Both branches tag the launch with the same source string and the CARD_DECK
                    // feature; they differ only in which upgrade activity opens.
                    TriggeredPostFreeTrialUpgradeActivity.launchWith(
                        context,
                        "from_card_deck",
                        TriggeringFeature.CARD_DECK
                    )
                } else {
                    TriggeredFreeTrialUpgradeActivity.launchWith(
                        context,
                        "from_card_deck",
                        TriggeringFeature.CARD_DECK
                    )
                }
                showCardDeckDialog = false
            }
        )
    }

    // Mirrors the card deck dialog. Its upgrade callback opens the post-trial upgrade activity
    // tagged with QUICK_TAP, and the trial flag goes to the dialog as its last argument.
    if (showQuickTapsDialog) {
        QuickTapsLimitDialog(
            cardDeckLimitState.freeDraw,
            { showQuickTapsDialog = false },
            {
                TriggeredPostFreeTrialUpgradeActivity.launchWith(
                    context,
                    "from_quick_taps",
                    TriggeringFeature.QUICK_TAP
                )
                showQuickTapsDialog = false
            },
            !hasUsedFreeTrial
        )
    }

    // Wraps the scrolling column in the pull-to-refresh container bound to pullRefreshState and
    // isRefreshing.
    RefreshableContent(
        refreshing = isRefreshing,
        state = pullRefreshState
    ) {
        // One vertically scrolling column holds every section. The LazyRows inside scroll
        // horizontally, so their gestures do not compete with the vertical scroll.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Greeting and quote show whether or not the dashboard has loaded; a null quote
            // renders a placeholder.
            DashboardGreetings(user, quote)
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
            )
            // Placed before the loaded check because its own visibility rule also requires
            // isDashboardLoaded, so it can animate in once loading finishes.
            DashboardStats(isStatsVisible, isDashboardLoaded, userStats)
            if (isDashboardLoaded) {
                // Stats toggle pill, aligned to the end of the column. Modifiers apply in order:
                // shadow, background and clip shape the pill. Clickable comes before the inner
                // padding, so the touch and ripple area covers the whole pill. Each tap flips the
                // local flag and stores the new value in the view model.
                Row(
                    modifier = Modifier
                        .padding(horizontal = ScreenHorizontalPadding)
                        .width(110.dp)
                        .align(Alignment.End)
                        .shadow(2.dp, MaterialTheme.shapes.cardShape, clip = true)
                        .background(
                            MaterialTheme.colors.statsToggleBackground,
                            MaterialTheme.shapes.cardShape
                        )
                        .clip(MaterialTheme.shapes.cardShape)
                        .clickable {
                            isStatsVisible = !isStatsVisible
                            dashboardViewModel.setStatsVisible(isStatsVisible)
                        }
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Label and arrow follow the current flag: the hide label with an up arrow
                    // while stats are visible, the show label with a down arrow otherwise.
                    Text(
                        text = if (isStatsVisible) {
                            stringResource(R.string.hide_stats)
                        } else {
                            stringResource(R.string.show_stats)
                        },
                        style = StatsToggleTextStyle.copy(color = MaterialTheme.colors.primaryText)
                    )
                    Icon(
                        painter = painterResource(
                            if (isStatsVisible) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
                        ),
                        contentDescription = "stats",
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(28.dp),
                        tint = MaterialTheme.colors.primaryText
                    )
                }

                // Trailing text is the deck count in parentheses; three decks give "(3)".
                SectionHeader(
                    title = stringResource(R.string.daily_tapping_cards),
                    iconRes = R.drawable.ic_card_deck,
                    trailingText = "(" + cardDeckUiState.cardDecks.size + ")",
                    trailingTextColor = MaterialTheme.colors.primaryText,
                    highlighted = true,
                    iconSize = 20
                )
                CardDeckList(cardDeckUiState.cardDecks, context) { _, _ -> }

                SectionHeader(
                    title = stringResource(R.string.daily_inspiration),
                    iconRes = R.drawable.ic_daily_inspiration,
                    highlighted = false
                )
                // The inspiration card reads its own view model, which the resume and
                // pull-to-refresh handlers reload.
                DailyInspirationCard(dailyInspirationViewModel)

                DashboardShortcuts()

                // Tapping the header opens the full recommended list through DetailsListActivity,
                // tagged with the "dashboard" source string.
                SectionHeader(
                    title = stringResource(R.string.recommended_for_you),
                    iconRes = R.drawable.ic_recommended,
                    highlighted = true,
                    onClick = {
                        DetailsListActivity.launchWith(
                            context,
                            "dashboard",
                            DetailsListEnum.RECOMMENDED,
                            false
                        )
                    }
                )
                // Aligned to Start to override the column's centered alignment. Content padding is
                // used instead of outer padding, so items scroll out to the screen edges while the
                // first and last items still keep the screen margin.
                LazyRow(
                    modifier = Modifier.align(Alignment.Start),
                    contentPadding = PaddingValues(
                        start = ScreenHorizontalPadding,
                        end = ScreenHorizontalPadding
                    ),
                    horizontalArrangement = Arrangement.spacedBy(ItemSpacing)
                ) {
                    // Recommended items have no key, so LazyRow identifies them by position.
                    items(recommendedMedia) { media ->
                        RecommendedMediaItem(media, dashboardViewModel, context)
                    }
                }

                SectionHeader(
                    title = stringResource(R.string.featured_for_you),
                    iconRes = R.drawable.ic_featured,
                    highlighted = false
                )
                // With no featured media, the row is replaced by the series section, which
                // receives the series count and navController.
                if (featuredMedia.isNotEmpty()) {
                    LazyRow(
                        modifier = Modifier.align(Alignment.Start),
                        contentPadding = PaddingValues(
                            start = ScreenHorizontalPadding,
                            end = ScreenHorizontalPadding,
                            bottom = SectionVerticalPadding
                        ),
                        horizontalArrangement = Arrangement.spacedBy(ItemSpacing)
                    ) {
                        // Keys join the index, media type and id; index 1 with mediaId 42 gives
                        // "1_<type>_42". The index prefix keeps keys distinct when the same media
                        // appears twice, because LazyRow rejects duplicate keys. Each item also
                        // receives its index and both dialog states, which it may set.
                        itemsIndexed(featuredMedia.toList(), key = { index, item ->
                            "${index}_${item.mediaType}_${item.mediaId}"
                        }) { index, media ->
                            FeaturedMediaItem(
                                media,
                                dashboardViewModel,
                                context,
                                cardDeckViewModel,
                                seriesViewModel,
                                quickTapsDialogState,
                                cardDeckDialogState,
                                index
                            )
                        }
                    }
                } else {
                    SeriesSection(seriesCount, navController)
                }

                // Visibility comes from a plain isSubscribed() call evaluated when this block
                // recomposes, not from collected state.
                AnimatedVisibility(visible = !dashboardViewModel.isSubscribed()) {
                    UpgradeBanner(
                        TriggeringFeature.DASHBOARD,
                        hasUsedFreeTrial,
                        Modifier.padding(
                            horizontal = ScreenHorizontalPadding,
                            vertical = SectionVerticalPadding
                        )
                    )
                }

                // Three equal square tiles: weight(1f) gives each a third of the row width after
                // spacing, and aspectRatio(1f) makes each tile's height equal its width.
                Row(
                    modifier = Modifier
                        .padding(horizontal = ScreenHorizontalPadding, vertical = SectionVerticalPadding)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    DashboardTile(
                        stringResource(R.string.customer_support),
                        Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .background(SupportGradient, MaterialTheme.shapes.medium),
                        R.drawable.ic_support
                    ) {
                        // The result depends on the general info state at tap time. An error shows
                        // its message. Loading requests the info again without opening anything.
                        // Success opens the support URL in a viewing activity. Loading2 and Idle
                        // do nothing.
                        dashboardViewModel.trackClick("customer support click")
                        when (val infoResult = dashboardViewModel.generalInfo.value) {
                            is UseCaseResult.Error -> {
                                showErrorMessage(infoResult.message, context)
                            }

                            is UseCaseResult.Loading -> {
                                dashboardViewModel.fetchGeneralInfo()
                            }

                            is UseCaseResult.Success -> {
                                val generalInfo = infoResult.data
                                // startActivity throws when no installed app can handle the view
                                // intent. Any exception here is recorded with the crash reporter
                                // and answered with a toast instead of crashing the screen.
                                try {
                                    val intent = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(generalInfo.supportUrl ?: "")
                                    )
                                    context.startActivity(intent)
                                } catch (e: Exception) {
                                    CrashReporter.getInstance().recordException(e)
                                    context.showToast("An error occurred. Please try again later.")
                                }
                            }

                            is UseCaseResult.Loading2, UseCaseResult.Idle -> Unit
                        }
                    }
                    DashboardTile(
                        stringResource(R.string.share_the_app),
                        Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .background(ShareGradient, MaterialTheme.shapes.medium),
                        R.drawable.ic_share
                    ) {
                        // Uses the same dispatch on general info as the support tile, except that
                        // an error shows a fixed resource message rather than the result's own
                        // message.
                        dashboardViewModel.trackShareClick()
                        when (val infoResult = dashboardViewModel.generalInfo.value) {
                            is UseCaseResult.Error -> {
                                showErrorMessage(context.getString(R.string.general_info_error), context)
                            }

                            is UseCaseResult.Loading -> {
                                dashboardViewModel.fetchGeneralInfo()
                            }

                            is UseCaseResult.Success -> {
                                val generalInfo = infoResult.data
                                val pageUrl = generalInfo.defaultTextPageUrl
                                val imageUrl = generalInfo.defaultTextImageUrl
                                // Stops share sheets from stacking. The first tap sets the flag
                                // false, and the completion callback passed to ShareUtils.share
                                // sets it true again. A second tap before that callback does
                                // nothing.
                                if (isShareEnabled) {
                                    isShareEnabled = false
                                    ShareUtils.share(
                                        context,
                                        context.getString(R.string.share_app_message),
                                        pageUrl,
                                        imageUrl,
                                        true
                                    ) {
                                        isShareEnabled = true
                                    }
                                }
                            }

                            is UseCaseResult.Loading2, UseCaseResult.Idle -> Unit
                        }
                    }
                    DashboardTile(
                        stringResource(R.string.join_facebook_group),
                        Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .background(FacebookGradient, MaterialTheme.shapes.medium),
                        R.drawable.ic_facebook
                    ) {
                        // Records the click through the view model and separately logs a Firebase
                        // event with an empty bundle. It then opens the group URL from string
                        // resources and handles failures as the support tile does.
                        dashboardViewModel.trackClick("fb join click")
                        FirebaseEventTracker.getInstance(context).logEvent("Join FB Group Clicks", Bundle())
                        try {
                            val uri = Uri.parse(context.getString(R.string.facebook_group_url))
                            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } catch (e: Exception) {
                            CrashReporter.getInstance().recordException(e)
                            context.showToast("An error occurred. Please try again later.")
                        }
                    }
                }

                // userId is passed as a lambda, so each call reads the user current at that
                // moment. Story events and load failures are forwarded to the dashboard view
                // model.
                DashboardStories(
                    userId = { user?.userId?.toString() ?: "" },
                    onEvent = { story, event, storyGroup ->
                        dashboardViewModel.onPeltedorEvent(story, event, storyGroup)
                    },
                    onFailure = { errorMessage ->
                        dashboardViewModel.onPeltedorLoadFailed(errorMessage)
                    }
                )
            } else {
                // Stands in for every section below the stats while isDashboardLoaded is false.
                LoadingContent()
            }
        }
    }
}

/**
 * Asks the user manager to refresh the user and then to fetch current user info, in that order.
 */
private fun refreshUserData(userManager: UserManager2) {
    userManager.refreshUser()
    userManager.fetchCurrentUserInfo()
}

/**
 * Animated statistics block shown only when stats are switched on and the dashboard has loaded. It
 * holds three stat columns separated by thin dividers, plus a banner when all three counts are
 * zero.
 */
@Composable
fun DashboardStats(
    isStatsVisible: Boolean,
    isDashboardLoaded: Boolean,
    userStats: UserStats
) {
    val density = LocalDensity.current
    // Entry slides down from 40 dp above, converted to pixels through the current density because
    // slideInVertically takes a pixel offset. At the same time it expands from the top and fades
    // in from 30% opacity. Exit slides, shrinks and fades together.
    AnimatedVisibility(
        visible = isStatsVisible && isDashboardLoaded,
        enter = slideInVertically { -with(density) { 40.dp.roundToPx() } } +
            expandVertically(expandFrom = Alignment.Top) +
            fadeIn(initialAlpha = 0.3f),
        exit = slideOutVertically() + shrinkVertically() + fadeOut()
    ) {
        // The 10 dp bottom padding separates the expanded stats from the toggle pill that follows
        // in the dashboard column.
        Column(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The banner appears only when all three values are zero (0 sessions, 0 minutes, 0
            // days), which includes the null-user fallback from DashboardScreen. Any single
            // nonzero value, such as 1 session, hides it.
            if (userStats.userTotalSessions == 0 && userStats.userTotalMinutes == 0 && userStats.userStreaks == 0) {
                Image(
                    painter = painterResource(R.drawable.dashboard_stats_banner),
                    contentDescription = "banner",
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                )
            }
            // SpaceEvenly with weighted items gives the three stats equal columns around the
            // fixed-width dividers.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Sessions and streak pass through formatLocalizedNumber and then formatStatValue,
                // while minutes go through formatMinutes alone.
                StatItem(
                    Modifier
                        .wrapContentHeight()
                        .weight(1f),
                    R.drawable.ic_sessions,
                    stringResource(R.string.total_sessions),
                    formatStatValue(formatLocalizedNumber(userStats.userTotalSessions))
                )
                // A 1 dp by 110 dp divider at 10% opacity of the theme divider color; the stat
                // items share the remaining width equally.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(110.dp)
                        .background(MaterialTheme.colors.statsDivider.copy(alpha = 0.1f))
                )
                StatItem(
                    Modifier
                        .wrapContentHeight()
                        .weight(1f),
                    R.drawable.ic_minutes,
                    stringResource(R.string.total_minutes),
                    formatMinutes(userStats.userTotalMinutes)
                )
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(110.dp)
                        .background(MaterialTheme.colors.statsDivider.copy(alpha = 0.1f))
                )
                // The suffix is chosen from R.plurals.days by the streak count, so a streak of 1
                // and a streak of 5 can get different plural forms.
                StatItem(
                    Modifier
                        .wrapContentHeight()
                        .weight(1f),
                    R.drawable.ic_streak,
                    stringResource(R.string.day_streak),
                    formatStatValue(formatLocalizedNumber(userStats.userStreaks)),
                    pluralStringResource(R.plurals.days, userStats.userStreaks)
                )
            }
        }
    }
}

/**
 * Each opener below launches DashboardDetailsListActivity with the list type of its tile.
 */
private fun openAudiobooksInProgressList(context: Context, it: Int) {
    DashboardDetailsListActivity.startWith(
        context,
        DetailsListEnum.AUDIOBOOKS_IN_PROGRESS
    )
}

private fun openChallengesInProgressList(context: Context, it: Int) {
    DashboardDetailsListActivity.startWith(
        context,
        DetailsListEnum.CHALLENGES_IN_PROGRESS
    )
}

private fun openSeriesInProgressList(context: Context, it: Int) {
    DashboardDetailsListActivity.startWith(
        context,
        DetailsListEnum.SERIES_IN_PROGRESS
    )
}

/**
 * The Firebase event with an empty bundle is logged before the history list activity is started.
 */
private fun openHistoryList(context: Context, it: Int) {
    FirebaseEventTracker.getInstance(context).logEvent(
        "See All My Progress Clicks",
        Bundle()
    )
    DashboardDetailsListActivity.startWith(context, DetailsListEnum.HISTORY)
}

private fun openDownloadsList(context: Context, it: Int) {
    DashboardDetailsListActivity.startWith(context, DetailsListEnum.DOWNLOADS)
}

private fun openFavoritesList(context: Context, it: Int) {
    DashboardDetailsListActivity.startWith(context, DetailsListEnum.FAVORITES)
}

/**
 * Two rows of three equal square shortcut tiles, each opening a details list. The first row holds
 * favorites, downloads and progress; the second holds series, challenges and audiobooks in
 * progress.
 */
@Composable
fun DashboardShortcuts() {
    val context = LocalContext.current
    // The 40 dp top padding separates the shortcuts from the inspiration card above them in the
    // dashboard column; 8 dp separates the two rows.
    Column(
        modifier = Modifier
            .padding(start = ScreenHorizontalPadding, top = 40.dp, end = ScreenHorizontalPadding)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each tile uses weight(1f) with aspectRatio(1f), so all six tiles share one size, set by
        // the row width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DashboardTile(
                stringResource(R.string.favorites),
                Modifier
                    .weight(1f)
                    .aspectRatio(1f)
                    .background(FavoritesGradient, MaterialTheme.shapes.medium),
                R.drawable.ic_favorites
            ) { openFavoritesList(context, it) }
            DashboardTile(
                stringResource(R.string.downloads),
                Modifier
                    .weight(1f)
                    .aspectRatio(1f)
                    .background(DownloadsGradient, MaterialTheme.shapes.medium),
                R.drawable.ic_downloads
            ) { openDownloadsList(context, it) }
            DashboardTile(
                stringResource(R.string.my_progress),
                Modifier
                    .weight(1f)
                    .aspectRatio(1f)
                    .background(ProgressGradient, MaterialTheme.shapes.medium),
                R.drawable.ic_progress
            ) { openHistoryList(context, it) }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DashboardTile(
                stringResource(R.string.series_in_progress),
                Modifier
                    .weight(1f)
                    .aspectRatio(1f)
                    .background(SeriesGradient, MaterialTheme.shapes.medium),
                R.drawable.ic_series_in_progress
            ) { openSeriesInProgressList(context, it) }
            DashboardTile(
                stringResource(R.string.challenges_in_progress),
                Modifier
                    .weight(1f)
                    .aspectRatio(1f)
                    .background(ChallengesGradient, MaterialTheme.shapes.medium),
                R.drawable.ic_challenges
            ) { openChallengesInProgressList(context, it) }
            DashboardTile(
                stringResource(R.string.audiobooks_in_progress),
                Modifier
                    .weight(1f)
                    .aspectRatio(1f)
                    .background(AudiobooksGradient, MaterialTheme.shapes.medium),
                R.drawable.ic_audiobooks
            ) { openAudiobooksInProgressList(context, it) }
        }
    }
}

/**
 * Header with a greeting, an icon and the daily quote. A null user gets the default greeting. A
 * user with no full name still gets the named greeting, with nothing in place of the name.
 */
@Composable
fun DashboardGreetings(user: User?, quote: DailyQuote?) {
    Column(
        modifier = Modifier
            .padding(horizontal = ScreenHorizontalPadding)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val userName = user?.let { stringResource(R.string.greeting_with_name, it.userFullName ?: "") }
            ?: stringResource(R.string.greeting_default)

        Text(
            text = userName,
            textAlign = TextAlign.Center,
            style = GreetingTextStyle.copy(color = MaterialTheme.colors.onBackground)
        )

        // The icon's content description repeats the greeting text for accessibility services.
        // Color.Unspecified leaves the drawable's own colors untinted.
        val painter = painterResource(R.drawable.ic_greeting)
        val userOrDefaultName = user?.let {
            stringResource(R.string.greeting_with_name, it.userFullName ?: "")
        } ?: stringResource(R.string.greeting_default)

        Icon(
            painter = painter,
            contentDescription = userOrDefaultName,
            modifier = Modifier
                .padding(vertical = 16.dp)
                .size(55.dp),
            tint = Color.Unspecified
        )

        // Until a quote arrives, the placeholder fills the width. A quote with null text or a null
        // speaker still renders, with those parts left blank.
        if (quote == null) {
            LoadingPlaceholder(Modifier.fillMaxWidth())
        } else {
            Column(
                modifier = Modifier.padding(horizontal = 4.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(
                    text = quote.quoteText ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = QuoteTextStyle.copy(color = MaterialTheme.colors.primaryText)
                )

                // The speaker is inserted into the format string from resources and the result is
                // uppercased; Kotlin's uppercase() uses the invariant locale, not the device
                // locale.
                Text(
                    text = String.format(
                        stringResource(R.string.quote_speaker_format),
                        quote.speaker ?: ""
                    ).uppercase(),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = QuoteAuthorTextStyle.copy(color = MaterialTheme.colors.secondaryText)
                )
            }
        }
    }
}
