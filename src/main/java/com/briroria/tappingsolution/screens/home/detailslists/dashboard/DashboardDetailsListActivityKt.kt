/*
 * Renders the "see all" list screen for one DetailsListEnum kind: it collects the view model's
 * list state, free limit, loading flag and trial availability, then shows a LoadingView or a
 * column with optional tabs above either an empty-state panel or a LazyColumn whose rows depend on
 * the enum. Row callbacks only store a selection and flip a local boolean, and the matching
 * dialog, drawn near the top of the function, reads that selection on its next recomposition.
 * Resuming refreshes the list and logs a screen view, while tab changes and item changes both call
 * loadTab. navigateToContent maps the enum to a destination for the empty-state and footer
 * buttons.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.analytics.AmplitudeManager
import com.briroria.tappingsolution.analytics.AnalyticsTracker
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.models.tapping.domain.DownloadedTappingMedia
import com.briroria.tappingsolution.models.tapping.uniqueId
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.composables.DetailsListHeader
import com.briroria.tappingsolution.screens.composables.DetailsListTabs
import com.briroria.tappingsolution.screens.composables.GradientButton
import com.briroria.tappingsolution.screens.composables.ListArrangements
import com.briroria.tappingsolution.screens.composables.LoadingView
import com.briroria.tappingsolution.screens.composables.OnLifecycleEvent
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import com.briroria.tappingsolution.utils.UiText
import com.briroria.tappingsolution.utils.formatNumber
import com.briroria.tappingsolution.utils.orZero
import com.briroria.tappingsolution.utils.showToast
import details.toTriggeringFeature
import dialogs.CardDeckUpgradeDialog
import dialogs.DeleteAllDownloadsDialog
import dialogs.DeleteDownloadDialog
import dialogs.InfoDialog
import dialogs.ProgressOptionsDialog
import dialogs.QuickTapsUpgradeDialog
import resources.AppStrings
import theme.bodyFontFamily
import theme.emptyStateTitleStyle
import theme.footerBackground
import theme.footerTextStyle
import theme.footerTitleStyle
import theme.headerText
import theme.primaryGradient
import theme.textPrimary

/**
 * Screen for one list kind, chosen by enum. It shares no state with its caller except through the
 * view models, and it reports card favourites through cardFavorite and the card deck upgrade count
 * through cardCount.
 */
@Composable
fun DashboardDetailsListScreen(
    viewModel: DashboardDetailsListViewModel,
    seriesViewModel: SeriesViewModel,
    enum: DetailsListEnum,
    screenSource: String,
    fromDeeplink: Boolean,
    startOnFirstTab: Boolean,
    cardDeckViewModel: CardDeckViewModel,
    cardCount: Int,
    modifier: Modifier = Modifier,
    cardFavorite: (Any, Boolean) -> Unit,
) {
    val context = LocalContext.current
    // Kept as a State object rather than delegated, so every read below goes through .value and
    // sees the latest list state, which may be null before the first emission.
    val detailsListState = viewModel.detailsListState.collectAsState()
    val freeLimit by viewModel.freeLimit.collectAsState()
    val showTabs = viewModel.hasTabs(enum)
    // rememberSaveable keeps the selected tab across configuration changes, unlike the flags
    // below. The index becomes the boolean that loadTab receives: startOnFirstTab = false gives
    // index 1, so the first load is loadTab(enum, true).
    var currentTabIndex by rememberSaveable { mutableIntStateOf(if (!startOnFirstTab) 1 else 0) }
    val isLoading = viewModel.isLoading.collectAsState(false)
    // Dialog visibility flags and selections use plain remember, so they reset to closed and empty
    // when the activity is recreated.
    var showDeleteAllDialog by remember { mutableStateOf(false) }
    var showDeleteDownloadDialog by remember { mutableStateOf(false) }
    var showCardDeckUpgradeDialog by remember { mutableStateOf(false) }
    var showQuickTapsUpgradeDialog by remember { mutableStateOf(false) }
    var showProgressDialog by remember { mutableStateOf(false) }
    var showInfoDialog by remember { mutableStateOf(false) }
    // Set by a download row's onDelete just before the single-download dialog opens, and read by
    // that dialog.
    var mediaToDelete by remember { mutableStateOf<TappingMedia?>(null) }
    var selectedChallenge by remember { mutableStateOf<Challenge?>(null) }
    var selectedSeriesMedia by remember { mutableStateOf<UserSeriesMedia?>(null) }
    // Filled by a row's onShowOptions callback with the text the progress dialog shows. All four
    // start empty until a row sets them.
    var progressDialogTitle by remember { mutableStateOf("") }
    var progressDialogMessage by remember { mutableStateOf("") }
    var progressDialogConfirm by remember { mutableStateOf("") }
    var progressDialogDismiss by remember { mutableStateOf("") }
    // Row index of the item whose options were opened. The challenge branch of the progress dialog
    // passes it to updateChallengeProgress.
    var selectedIndex by remember { mutableIntStateOf(0) }

    // Runs on every resume, not only the first, so returning from a player or upgrade screen
    // reloads the list. A deeplink launch always logs "deeplink" as the source and ignores
    // screenSource.
    OnLifecycleEvent(onResume = {
        viewModel.refresh(enum)
        if (fromDeeplink) {
            viewModel.trackScreenView(enum, "deeplink")
        } else {
            viewModel.trackScreenView(enum, screenSource)
        }
    })
    // Sits directly in the composable body, so it runs again on every recomposition of this
    // function.
    AnalyticsTracker.setCurrentScreen(CurrentScreenEnum.SEE_ALL_SCREEN)

    // Restarts whenever the tab index changes. With the effect below, both run on first
    // composition, so loadTab is called twice at start.
    LaunchedEffect(currentTabIndex) {
        viewModel.loadTab(enum, currentTabIndex == 1)
    }
    // Keyed on the item list, so after refresh or invalidate delivers new items the current tab is
    // loaded again with the same tab flag.
    LaunchedEffect(detailsListState.value?.items) {
        viewModel.loadTab(enum, currentTabIndex == 1)
    }

    // The first callback clears every download through the view model. In this code only the
    // second and third callbacks reset the flag.
    if (showDeleteAllDialog) {
        DeleteAllDownloadsDialog(
            { viewModel.removeAllDownloads() },
            { showDeleteAllDialog = false },
            { showDeleteAllDialog = false },
        )
    }

    if (showDeleteDownloadDialog) {
        // Copied into a local val so it can be smart-cast, because a delegated var cannot be.
        // While mediaToDelete is null the dialog stays hidden even though the flag is true.
        val media = mediaToDelete
        if (media != null) {
            DeleteDownloadDialog(
                { viewModel.removeDownload(media) },
                { showDeleteDownloadDialog = false },
                { showDeleteDownloadDialog = false },
            )
        }
    }

    if (showProgressDialog) {
        // The fifth argument is true only on the first tab. The confirm callback acts differently
        // for each enum, and kinds other than the two in-progress lists do nothing.
        ProgressOptionsDialog(
            progressDialogTitle,
            progressDialogMessage,
            progressDialogConfirm,
            progressDialogDismiss,
            currentTabIndex == 0,
            {
                when (enum) {
                    // Each of media, mediaId and seriesId must be non-null, and any null ends the
                    // action silently. The series is fetched first, then restarted at mediaId. On
                    // success the list is invalidated before it is refreshed, and the restart is
                    // logged with the title, or an empty string if it is null.
                    DetailsListEnum.SERIES_IN_PROGRESS -> {
                        val media = selectedSeriesMedia
                        if (media != null) {
                            val mediaId = media.mediaId
                            if (mediaId != null) {
                                val seriesId = media.seriesId
                                if (seriesId != null) {
                                    seriesViewModel.getSeries(
                                        seriesId,
                                        { series: Series ->
                                            seriesViewModel.restartSeries(
                                                mediaId,
                                                series,
                                                {
                                                    viewModel.invalidate(enum)
                                                    viewModel.refresh(enum)
                                                    AmplitudeManager.getInstance().trackSeriesRestarted(
                                                        media.mediaTitle.orEmpty(),
                                                        mediaId,
                                                    )
                                                },
                                                {
                                                    // Shown only when restartSeries reports failure. The
                                                    // empty lambda passed as getSeries' last argument
                                                    // means a failed series fetch shows nothing.
                                                    showToast(context.getString(AppStrings.seriesLoadError), context)
                                                },
                                            )
                                        },
                                        {},
                                    )
                                }
                            }
                        }
                    }

                    DetailsListEnum.CHALLENGES_IN_PROGRESS -> {
                        val challenge = selectedChallenge
                        if (challenge != null) {
                            // A missing userChallenge or id becomes 0 through orZero. The tab flag
                            // and the stored row index go along, and the trailing lambda logs the
                            // restart only when the view model invokes it.
                            viewModel.updateChallengeProgress(
                                challenge.userChallenge?.id.orZero(),
                                currentTabIndex == 1,
                                selectedIndex,
                            ) {
                                AmplitudeManager.getInstance().trackChallengeRestarted(challenge.originalChallengeTitle)
                            }
                        }
                    }

                    else -> Unit
                }
            },
            { showProgressDialog = false },
        )
    }

    // Collected on every composition, whether or not an upgrade dialog is open, so the dialogs
    // below and the empty-state button read the current value.
    val isFreeTrialAvailable by viewModel.isFreeTrialAvailable.collectAsState()

    if (showQuickTapsUpgradeDialog) {
        // The triggering feature comes from the list kind, so the upgrade screen learns which list
        // raised the lock.
        val feature = enum.toTriggeringFeature()
        QuickTapsUpgradeDialog(
            freeLimit,
            { showQuickTapsUpgradeDialog = false },
            {
                // With a trial available the free-trial upgrade screen opens, otherwise the
                // post-trial one. Both are tagged "from_quick_taps", and the dialog is closed
                // after the launch.
                if (isFreeTrialAvailable) {
                    TriggeredFreeTrialUpgradeActivity.start(context, "from_quick_taps", feature)
                } else {
                    TriggeredPostFreeTrialUpgradeActivity.start(context, "from_quick_taps", feature)
                }
                showQuickTapsUpgradeDialog = false
            },
            !isFreeTrialAvailable,
        )
    }

    if (showCardDeckUpgradeDialog) {
        // The message embeds cardCount formatted by formatNumber. Unlike the quick-taps dialog,
        // the choice of upgrade screen uses the isPostTrial value the dialog passes back, not
        // isFreeTrialAvailable read here.
        CardDeckUpgradeDialog(
            stringResource(AppStrings.cardDeckUpgradeMessage, formatNumber(cardCount)),
            !isFreeTrialAvailable,
            primaryGradient,
            { showCardDeckUpgradeDialog = false },
            { isPostTrial: Boolean ->
                if (isPostTrial) {
                    TriggeredPostFreeTrialUpgradeActivity.start(context, "from_card_deck", TriggeringFeature.CARD_DECK)
                } else {
                    TriggeredFreeTrialUpgradeActivity.start(context, "from_card_deck", TriggeringFeature.CARD_DECK)
                }
                showCardDeckUpgradeDialog = false
            },
        )
    }

    // Opened by series rows through onUnavailable, and closed only by its single button callback.
    if (showInfoDialog) {
        InfoDialog(
            stringResource(AppStrings.infoDialogTitle),
            stringResource(AppStrings.infoDialogMessage),
            stringResource(AppStrings.infoDialogButton),
            { showInfoDialog = false },
        )
    }

    // While loading, the whole screen, tabs included, is swapped for LoadingView, so the tab row
    // vanishes during every load.
    if (isLoading.value) {
        LoadingView()
    } else {
        Column(modifier = modifier.fillMaxSize()) {
            // Shows or hides the tab row with an animation when hasTabs changes. Picking a tab
            // sets currentTabIndex, which restarts the first LaunchedEffect.
            AnimatedVisibility(visible = showTabs) {
                DetailsListTabs(
                    Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .fillMaxWidth()
                        .height(56.dp),
                    listOf(UiText(AppStrings.firstTab), UiText(AppStrings.secondTab)),
                    currentTabIndex,
                    { index: Int -> currentTabIndex = index },
                )
            }

            // isEmpty is a nullable Boolean, so three branches are needed. A null state or flag
            // renders nothing below the tabs.
            when (detailsListState.value?.isEmpty) {
                true -> {
                    // When the list is empty but has no emptyState, the area stays blank.
                    val state = detailsListState.value?.emptyState
                    if (state != null) {
                        Column(
                            modifier = Modifier
                                .padding(start = 22.dp, end = 22.dp, bottom = 60.dp)
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.SpaceAround,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Icon(
                                painter = painterResource(state.iconRes),
                                contentDescription = "Header icon",
                                modifier = Modifier
                                    .padding(bottom = 32.dp)
                                    .size(50.dp),
                                tint = MaterialTheme.colors.textPrimary,
                            )
                            // The downloads states show the free limit in their title.
                            val title = if (state != DetailsListEmptyState.DOWNLOADED_EMPTY_STATE_PREMIUM &&
                                state != DetailsListEmptyState.DOWNLOADED_EMPTY_STATE_FREE
                            ) {
                                stringResource(state.titleRes)
                            } else {
                                // The free limit is passed as a raw number here, while the
                                // description below passes it through formatNumber.
                                stringResource(state.titleRes, freeLimit)
                            }
                            Text(
                                text = title,
                                textAlign = TextAlign.Center,
                                style = emptyStateTitleStyle.copy(color = MaterialTheme.colors.textPrimary),
                            )
                            // These six states take the formatted free limit as a format argument,
                            // and every other state uses its description with no arguments.
                            val description = when (state) {
                                DetailsListEmptyState.DOWNLOADED_EMPTY_STATE_PREMIUM,
                                DetailsListEmptyState.DOWNLOADED_EMPTY_STATE_FREE,
                                DetailsListEmptyState.HISTORY_EMPTY_STATE,
                                DetailsListEmptyState.RECENT_EMPTY_STATE,
                                DetailsListEmptyState.SERIES_EMPTY_STATE,
                                DetailsListEmptyState.RECOMMENDED_EMPTY_STATE,
                                -> stringResource(state.descriptionRes, formatNumber(freeLimit))

                                else -> stringResource(state.descriptionRes)
                            }
                            Text(
                                text = description,
                                modifier = Modifier.padding(vertical = 24.dp),
                                color = MaterialTheme.colors.textPrimary,
                                fontSize = 16.sp,
                                fontFamily = bodyFontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 24.sp,
                            )
                            // The action depends on the button text resource. Any label other than
                            // the upgrade label navigates with navigateToContent. The upgrade
                            // label first checks billing, then chooses the free-trial or
                            // post-trial screen by trial availability, and without billing only a
                            // toast appears.
                            GradientButton(
                                brush = primaryGradient,
                                text = stringResource(state.buttonTextRes),
                                onClick = {
                                    if (state.buttonTextRes != AppStrings.emptyStateUpgradeButton) {
                                        navigateToContent(context, enum)
                                    } else {
                                        val feature = enum.toTriggeringFeature()
                                        if (viewModel.isBillingAvailable()) {
                                            if (isFreeTrialAvailable) {
                                                TriggeredFreeTrialUpgradeActivity.start(context, "from_see_all", feature)
                                            } else {
                                                TriggeredPostFreeTrialUpgradeActivity.start(context, "from_see_all", feature)
                                            }
                                        } else {
                                            showToast(context.getString(AppStrings.purchaseUnavailable), context)
                                        }
                                    }
                                },
                            )
                        }
                    }
                }

                false -> {
                    LazyColumn(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxSize(),
                        verticalArrangement = if (!showTabs && enum != DetailsListEnum.DOWNLOADS) {
                            Arrangement.Top
                        } else {
                            ListArrangements.itemSpacing
                        },
                    ) {
                        // Each branch casts the untyped items to the type its rows expect, so the
                        // items the view model supplies must match the enum.
                        when (enum) {
                            DetailsListEnum.SERIES_IN_PROGRESS -> {
                                val value = detailsListState.value
                                if (value != null) {
                                    itemsIndexed(
                                        value.items,
                                        key = { index, item ->
                                            "TYPE_SERIES_IN_PROGRESS_" + ((item as? UserSeriesMedia)?.mediaId ?: "null_$index")
                                        },
                                    ) { index, item ->
                                        SeriesInProgressItem(
                                            item = item,
                                            context = context,
                                            seriesViewModel = seriesViewModel,
                                            onUnavailable = { showInfoDialog = true },
                                            onShowOptions = { title, message, confirm, dismiss ->
                                                selectedSeriesMedia = item as? UserSeriesMedia
                                                selectedIndex = index
                                                progressDialogTitle = title
                                                progressDialogMessage = message
                                                progressDialogConfirm = confirm
                                                progressDialogDismiss = dismiss
                                                showProgressDialog = true
                                            },
                                        )
                                    }
                                }
                            }

                            DetailsListEnum.CHALLENGES_IN_PROGRESS -> {
                                val value = detailsListState.value
                                if (value != null) {
                                    itemsIndexed(
                                        value.items,
                                        key = { index, item ->
                                            (item as? Challenge)?.let { challenge ->
                                                val challengeId = challenge.challengeId?.toString() ?: "id_null"
                                                val userChallengeId = challenge.userChallenge?.id?.toString() ?: "user_null"
                                                "TYPE_CHALLENGE_${challengeId}_${userChallengeId}_$index"
                                            } ?: "TYPE_CHALLENGE_ITEM_NULL_$index"
                                        },
                                    ) { index, item ->
                                        ChallengeInProgressItem(
                                            item = item,
                                            viewModel = viewModel,
                                            context = context,
                                            onShowOptions = { title, message, confirm, dismiss ->
                                                selectedChallenge = item as? Challenge
                                                selectedIndex = index
                                                progressDialogTitle = title
                                                progressDialogMessage = message
                                                progressDialogConfirm = confirm
                                                progressDialogDismiss = dismiss
                                                showProgressDialog = true
                                            },
                                        )
                                    }
                                }
                            }

                            DetailsListEnum.AUDIOBOOKS_IN_PROGRESS -> {
                                val value = detailsListState.value
                                if (value != null) {
                                    // mapNotNull silently drops any item that is not a
                                    // TappingSubCategory, and a null subcategoryId falls back to
                                    // the object's hashCode as the key.
                                    val audiobooks = value.items.mapNotNull { it as? TappingSubCategory }
                                    items(
                                        audiobooks,
                                        key = { audiobook -> audiobook.subcategoryId ?: audiobook.hashCode() },
                                    ) { audiobook ->
                                        AudiobookItem(audiobook = audiobook, context = context)
                                    }
                                }
                            }

                            DetailsListEnum.FAVORITES -> {
                                val value = detailsListState.value
                                if (value != null) {
                                    // The header and spacer are unkeyed items placed before the
                                    // keyed rows, so they keep their place at the top.
                                    item {
                                        DetailsListHeader(
                                            stringResource(value.titleRes),
                                            Modifier.fillMaxWidth(),
                                            value.iconRes,
                                            Color.Unspecified,
                                        )
                                    }
                                    item { Spacer(modifier = Modifier.height(16.dp)) }
                                    // Quick taps are filtered out of favourites. Every remaining
                                    // item must be a TappingMedia, because the key lambda uses an
                                    // unchecked as-cast to reach uniqueId.
                                    val favorites = value.items.filter { it !is QuickTap }
                                    itemsIndexed(
                                        favorites,
                                        key = { _, item -> (item as TappingMedia).uniqueId() },
                                    ) { _, item ->
                                        FavoriteItem(
                                            item = item,
                                            viewModel = viewModel,
                                            context = context,
                                            state = value,
                                            cardDeckViewModel = cardDeckViewModel,
                                            cardFavorite = cardFavorite,
                                            onQuickTapsLocked = { showQuickTapsUpgradeDialog = true },
                                            onCardDeckLocked = { showCardDeckUpgradeDialog = true },
                                        )
                                    }
                                }
                            }

                            DetailsListEnum.SERIES -> {
                                val value = detailsListState.value
                                if (value != null) {
                                    item {
                                        DetailsListHeader(
                                            stringResource(value.titleRes),
                                            iconRes = value.iconRes,
                                            textColor = MaterialTheme.colors.headerText,
                                        )
                                    }
                                    item { Spacer(modifier = Modifier.height(16.dp)) }
                                    // Reads the state again rather than using value, and casts
                                    // each item with as, so each item must be a Series. seriesId 9
                                    // gives "TYPE_SERIES_9", and a null id at index 0 gives
                                    // "TYPE_SERIES_null_0".
                                    val seriesList = detailsListState.value?.items?.map { it as Series } ?: emptyList()
                                    itemsIndexed(
                                        seriesList,
                                        key = { index, series -> "TYPE_SERIES_" + (series.seriesId ?: "null_$index") },
                                    ) { _, series ->
                                        SeriesItem(
                                            series = series,
                                            context = context,
                                            seriesViewModel = seriesViewModel,
                                            viewModel = viewModel,
                                            onUnavailable = { showInfoDialog = true },
                                        )
                                    }
                                }
                            }

                            DetailsListEnum.DOWNLOADS -> {
                                val value = detailsListState.value
                                if (value != null) {
                                    item {
                                        DetailsListHeader(
                                            stringResource(value.titleRes),
                                            Modifier.fillMaxWidth(),
                                            value.iconRes,
                                            MaterialTheme.colors.headerText,
                                        )
                                    }
                                    item { Spacer(modifier = Modifier.height(16.dp)) }
                                    // Each item must be a DownloadedTappingMedia. The key comes
                                    // from the wrapped media, so it matches the media that
                                    // onDelete stores.
                                    val downloads = value.items.map { it as DownloadedTappingMedia }
                                    itemsIndexed(
                                        downloads,
                                        key = { _, meditation -> meditation.media.uniqueId() },
                                    ) { _, meditation ->
                                        DownloadItem(
                                            download = meditation,
                                            viewModel = viewModel,
                                            context = context,
                                            onDelete = {
                                                mediaToDelete = meditation.media
                                                showDeleteDownloadDialog = true
                                            },
                                        )
                                    }
                                    // Placed after the last download row, and it opens the
                                    // remove-all dialog rather than removing anything directly.
                                    item {
                                        GradientButton(
                                            modifier = Modifier
                                                .padding(vertical = 24.dp)
                                                .defaultMinSize(minHeight = 55.dp)
                                                .fillMaxWidth(),
                                            brush = primaryGradient,
                                            text = stringResource(AppStrings.removeAllDownloads),
                                            onClick = { showDeleteAllDialog = true },
                                        )
                                    }
                                }
                            }

                            DetailsListEnum.HISTORY -> {
                                val value = detailsListState.value
                                if (value != null) {
                                    itemsIndexed(
                                        value.items,
                                        key = { index, item -> "HISTORY_" + (item as Pair<*, *>).first as String + "_" + index },
                                    ) { _, item ->
                                        HistoryItem(
                                            item = item,
                                            state = value,
                                            onQuickTapsLocked = { showQuickTapsUpgradeDialog = true },
                                        )
                                    }
                                }
                            }

                            else -> Unit
                        }

                        // The footer appears after the rows for any tabbed list and for
                        // SERIES_IN_PROGRESS. Its title and button text come from the state, and
                        // its button leads to the same place as the empty-state button.
                        val value = detailsListState.value
                        if (value != null && (showTabs || enum == DetailsListEnum.SERIES_IN_PROGRESS)) {
                            item {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .background(MaterialTheme.colors.footerBackground, MaterialTheme.shapes.medium)
                                        .padding(24.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    Text(
                                        text = stringResource(value.footerTitleRes),
                                        modifier = Modifier
                                            .padding(horizontal = 16.dp)
                                            .fillMaxWidth(),
                                        textAlign = TextAlign.Center,
                                        style = footerTitleStyle.copy(
                                            color = MaterialTheme.colors.textPrimary,
                                            fontStyle = FontStyle.Italic,
                                        ),
                                    )
                                    Text(
                                        text = stringResource(AppStrings.footerMessage),
                                        modifier = Modifier
                                            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 24.dp)
                                            .fillMaxWidth(),
                                        textAlign = TextAlign.Center,
                                        style = footerTextStyle.copy(
                                            color = MaterialTheme.colors.textPrimary,
                                            lineHeight = 24.sp,
                                        ),
                                    )
                                    GradientButton(
                                        brush = primaryGradient,
                                        text = stringResource(value.footerButtonRes),
                                        textColor = Color.White,
                                        onClick = { navigateToContent(context, enum) },
                                    )
                                }
                            }
                        }
                        // A trailing spacer is always the last item, so the final row or footer is
                        // not flush with the bottom edge.
                        item { Spacer(modifier = Modifier.height(16.dp)) }
                    }
                }

                // Reached when the state or its isEmpty is null, for example before the first
                // value arrives. Only the tabs, if any, are drawn.
                null -> Unit
            }
        }
    }
}

/**
 * Shared by the empty-state and footer buttons. SERIES_IN_PROGRESS reopens this list activity for
 * SERIES with false as its third argument, the challenge and audiobook lists open the home screen
 * on their sections, and every other kind opens the home screen with HomeActivity.start.
 */
fun navigateToContent(context: Context, enum: DetailsListEnum) {
    when (enum) {
        DetailsListEnum.SERIES_IN_PROGRESS -> DashboardDetailsListActivity.start(context, DetailsListEnum.SERIES, false)
        DetailsListEnum.CHALLENGES_IN_PROGRESS -> HomeActivity.startOnChallenges(context)
        DetailsListEnum.AUDIOBOOKS_IN_PROGRESS -> HomeActivity.startOnAudiobooks(context)
        else -> HomeActivity.start(context)
    }
}
