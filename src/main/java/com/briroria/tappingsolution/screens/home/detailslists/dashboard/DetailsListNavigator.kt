/*
 * Renders a "see all" list for one DetailsListEnum. It shows a loading indicator, an in-progress
 * tab row, and then either an empty-state panel or a lazy list built by detailsListItems. The
 * screen owns every dialog flag and pending selection as Compose state and passes the holders
 * down, so item actions raise dialogs here. Those dialogs call back into the view models. Reloads
 * follow the selected tab and the current items. NavigateToDetails routes by enum ordinal to an
 * activity or a home tab.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import app.analytics.ComingFromProvider
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.composables.ListItemArrangement
import com.briroria.tappingsolution.screens.composables.LoadingIndicator
import com.briroria.tappingsolution.screens.composables.OnLifecycleEvent
import com.briroria.tappingsolution.screens.composables.PrimaryButton
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.utils.formatCount
import details.toTriggeringFeature
import androidx.compose.ui.graphics.SolidColor
import dialogs.CardDeckUpgradeDialog
import dialogs.ConfirmMediaDialog
import dialogs.ConfirmResetDialog
import dialogs.ConfirmationDialog
import dialogs.ErrorDialog
import dialogs.UpgradeDialog
import theme.AccentColor
import theme.AppFontFamily
import theme.BodyTextStyle
import theme.LocalAppColors

@Composable
fun DashboardDetailsListScreen(
    viewModel: DashboardDetailsListViewModel,
    seriesViewModel: SeriesViewModel,
    enum: DetailsListEnum,
    screenSource: String,
    isTablet: Boolean,
    singleColumnHandBook: Boolean,
    cardDeckViewModel: CardDeckViewModel,
    themeMode: Int,
    modifier: Modifier,
    cardFavorite: (Int, Boolean) -> Unit
) {
    // The context is captured once so dialog callbacks, upgrade launches and view-model navigation
    // can start activities.
    val context = LocalContext.current
    // The isEmpty value of this state picks the branch below, and a null state draws nothing under
    // the tab row.
    val uiState = viewModel.emptyState.collectAsState()
    val limitCount = viewModel.limitCount.collectAsState()
    // This is fixed for a given enum, and it drives both the tab row's visibility and the list's
    // arrangement.
    val isInProgress =
        enum == DetailsListEnum.AUDIOBOOKS_IN_PROGRESS || enum == DetailsListEnum.CHALLENGES_IN_PROGRESS || enum == DetailsListEnum.SERIES_IN_PROGRESS
    // rememberSaveable keeps the chosen tab across recreation, and it starts on tab 1 when
    // singleColumnHandBook is set. The holder itself is passed to the view model, so the view
    // model can read or change the tab.
    val selectedTabIndex = rememberSaveable { mutableIntStateOf(if (singleColumnHandBook) 1 else 0) }
    val isLoading = viewModel.isLoading.collectAsState(false)
    // These flags use plain remember, so a dialog open during activity recreation is not restored.
    val showResetDialog = remember { mutableStateOf(false) }
    val showMediaDialog = remember { mutableStateOf(false) }
    val showCardDeckUpgradeDialog = remember { mutableStateOf(false) }
    val showUpgradeDialog = remember { mutableStateOf(false) }
    val showConfirmDialog = remember { mutableStateOf(false) }
    val showFavoriteSeriesErrorDialog = remember { mutableStateOf(false) }
    val selectedMedia = remember { mutableStateOf<TappingMedia?>(null) }
    // These pending holders are typed Any?, are filled by detailsListItems before the confirmation
    // dialog opens, and are consumed by onConfirmAction.
    val pendingItem = remember { mutableStateOf<Any?>(null) }
    val pendingSeries = remember { mutableStateOf<Any?>(null) }
    val dialogTitle = remember { mutableStateOf("") }
    val dialogMessage = remember { mutableStateOf("") }
    val dialogConfirmText = remember { mutableStateOf("") }
    val dialogCancelText = remember { mutableStateOf("") }
    val favoriteSeriesPosition = remember { mutableIntStateOf(0) }

    // This runs on every resume, including the first one, so the view model hears the enum, source
    // and device type again each time.
    OnLifecycleEvent(onResume = {
        viewModel.onScreenResumed(enum, screenSource, isTablet)
    })
    // This assignment sits in the composable body, so it runs on every recomposition, not once.
    ComingFromProvider.coming_from = CurrentScreenEnum.SEE_ALL_SCREEN

    // The key is the tab index, so this runs once on first composition and again after each tab
    // change.
    LaunchedEffect(selectedTabIndex.intValue) {
        viewModel.loadDetailsList(enum, selectedTabIndex)
    }
    // The key is the items value, so this fires on first composition and again whenever the
    // emitted items differ by equality.
    LaunchedEffect(uiState.value?.items) {
        viewModel.onItemsUpdated(enum, selectedTabIndex)
    }

    // Confirming runs resetInProgress, and the other two callbacks only hide the dialog.
    if (showResetDialog.value) {
        ConfirmResetDialog(
            { viewModel.resetInProgress() },
            { showResetDialog.value = false },
            { showResetDialog.value = false }
        )
    }

    // If the flag is set while selectedMedia is null, nothing is shown and the flag stays true.
    if (showMediaDialog.value) {
        selectedMedia.value?.let { media ->
            ConfirmMediaDialog(
                { viewModel.removeFromInProgress(media) },
                { showMediaDialog.value = false },
                { showMediaDialog.value = false }
            )
        }
    }

    // The title, message and button texts come from state that detailsListItems fills before
    // raising the flag. The boolean argument is true only on tab 0.
    if (showConfirmDialog.value) {
        ConfirmationDialog(
            dialogTitle.value,
            dialogMessage.value,
            dialogConfirmText.value,
            dialogCancelText.value,
            selectedTabIndex.intValue == 0,
            {
                // The state holders themselves are passed, not their values, so the view model can
                // clear or update them. This callback does not reset showConfirmDialog here.
                viewModel.onConfirmAction(
                    enum,
                    pendingItem,
                    selectedTabIndex,
                    favoriteSeriesPosition,
                    pendingSeries,
                    seriesViewModel,
                    context
                )
            },
            { showConfirmDialog.value = false }
        )
    }

    // This is collected before the dialogs that read it, and its value is also forwarded to the
    // empty-state button handler.
    val hasSubscription = viewModel.hasSubscription.collectAsState()

    if (showUpgradeDialog.value) {
        // The triggering feature is derived from the enum each time the dialog composes.
        val feature = enum.toTriggeringFeature()
        UpgradeDialog(
            limitCount.value,
            { showUpgradeDialog.value = false },
            {
                // The flag is cleared before launching, so the dialog is gone when the user
                // returns.
                showUpgradeDialog.value = false
                launchUpgrade(context, feature, hasSubscription.value)
            },
            !hasSubscription.value
        )
    }

    if (showCardDeckUpgradeDialog.value) {
        // The message's count argument is themeMode passed through formatCount.
        CardDeckUpgradeDialog(
            stringResource(R.string.card_deck_upgrade_dialog_message, formatCount(themeMode)),
            !hasSubscription.value,
            AccentColor,
            { showCardDeckUpgradeDialog.value = false },
            { option ->
                showCardDeckUpgradeDialog.value = false
                // The option chosen in the dialog is handed straight to launchCardDeckUpgrade
                // after the dialog closes.
                launchCardDeckUpgrade(context, option)
            }
        )
    }

    if (showFavoriteSeriesErrorDialog.value) {
        ErrorDialog(
            stringResource(R.string.error),
            stringResource(R.string.error_on_favorite_series),
            stringResource(R.string.ok)
        ) {
            // The dialog has no other action, so dismissing it only clears the flag.
            showFavoriteSeriesErrorDialog.value = false
        }
    }

    // While loading, the whole column, tab row included, is replaced by the indicator.
    if (isLoading.value) {
        LoadingIndicator()
    } else {
        Column(modifier = modifier.fillMaxSize()) {
            AnimatedVisibility(visible = isInProgress) {
                // The tab row gets the saveable holder, so a tab tap changes the index and
                // triggers the reload effect above.
                InProgressTabRow(selectedTabIndex)
            }
            // The when covers a Boolean?, so true, false and null are the only cases.
            when (uiState.value?.isEmpty) {
                true -> {
                    val emptyState = uiState.value?.emptyState
                    // If isEmpty is true but no emptyState is set, this branch draws nothing.
                    if (emptyState != null) {
                        Column(
                            modifier = Modifier
                                .padding(start = 22.dp, end = 22.dp, bottom = 60.dp)
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Icon(
                                painter = painterResource(emptyState.iconRes),
                                contentDescription = "Header icon",
                                modifier = Modifier
                                    .padding(bottom = 32.dp)
                                    .size(50.dp),
                                tint = LocalAppColors.current.textColor
                            )
                            // Only the two downloaded empty states pass limitCount, unformatted,
                            // into the title. For example, a limit of 5 is passed as the integer
                            // 5, while the other states use a title with no arguments.
                            val title =
                                if (emptyState != DetailsListEmptyState.DOWNLOADED_EMPTY_STATE_PREMIUM && emptyState != DetailsListEmptyState.DOWNLOADED_EMPTY_STATE_FREE) {
                                    stringResource(emptyState.titleRes)
                                } else {
                                    stringResource(emptyState.titleRes, limitCount.value)
                                }
                            Text(
                                title,
                                textAlign = TextAlign.Center,
                                style = BodyTextStyle.copy(color = LocalAppColors.current.textColor)
                            )
                            // These empty states take the formatted limit in their description
                            val description = when (emptyState.ordinal) {
                                // The choice depends on declaration order, so reordering
                                // DetailsListEmptyState changes which states receive the formatted
                                // limit.
                                1, 2, 3, 4, 5, 6 -> stringResource(
                                    emptyState.descriptionRes,
                                    formatCount(limitCount.value)
                                )

                                else -> stringResource(emptyState.descriptionRes)
                            }
                            Text(
                                description,
                                modifier = Modifier.padding(vertical = 24.dp),
                                color = LocalAppColors.current.textColor,
                                fontSize = 16.sp,
                                fontFamily = AppFontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 24.sp
                            )
                            // The click is delegated to the view model with the empty state, enum
                            // and current subscription flag, so that side decides the action.
                            PrimaryButton(
                                brush = SolidColor(AccentColor),
                                text = stringResource(emptyState.buttonTextRes),
                                onClick = {
                                    viewModel.onEmptyStateButtonClick(
                                        emptyState,
                                        context,
                                        enum,
                                        hasSubscription.value
                                    )
                                }
                            )
                        }
                    }
                }

                false -> {
                    LazyColumn(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxSize(),
                        verticalArrangement = if (isInProgress || enum == DetailsListEnum.DOWNLOADS) ListItemArrangement else Arrangement.Top
                    ) {
                        // The dialog flags and pending holders are passed as state objects, so an
                        // item can fill in dialog text and set a flag, which recomposes this
                        // screen and opens the dialog.
                        detailsListItems(
                            enum,
                            uiState,
                            viewModel,
                            context,
                            cardDeckViewModel,
                            cardFavorite,
                            showUpgradeDialog,
                            showCardDeckUpgradeDialog,
                            seriesViewModel,
                            showFavoriteSeriesErrorDialog,
                            selectedMedia,
                            showMediaDialog,
                            showResetDialog,
                            showConfirmDialog,
                            pendingSeries,
                            favoriteSeriesPosition,
                            dialogTitle,
                            dialogMessage,
                            dialogConfirmText,
                            dialogCancelText,
                            pendingItem,
                            isInProgress
                        )
                    }
                }

                // A null isEmpty, as before the state emits, leaves the area below the tab row
                // blank.
                null -> {}
            }
        }
    }
}

/**
 * This is a plain function rather than a composable, and it only starts navigation through the
 * given context.
 */
fun NavigateToDetails(context: Context, enum: DetailsListEnum) {
    // The routing depends on the declaration order of DetailsListEnum. Ordinal 6 opens the series
    // list, 7 opens the secondary home tab and 8 opens the tertiary home tab. Every other ordinal
    // opens home.
    when (enum.ordinal) {
        6 -> DashboardDetailsListActivity.start(context, DetailsListEnum.SERIES)
        7 -> HomeActivity.openHomeSecondaryTab(context)
        8 -> HomeActivity.openHomeTertiaryTab(context)
        else -> HomeActivity.openHome(context)
    }
}
