/*
 * Draws the Quick Taps home tab in Compose from state the caller passes in: a top bar, an optional
 * premium popup and a pull-to-refresh body. The body picks an empty, loading, error or success
 * layout by checking showContent, then isLoading, then pageStatus, in that order. The success
 * layout shows a horizontal row of featured videos and a grid of categories. Tapping a locked
 * video as a non-premium user sets a local flag that shows PremiumPopupDialog, while other taps
 * start activities directly. The popup flag is the only local state; everything else comes from
 * the parameters or from the AppManager singleton.
 */
package com.briroria.tappingsolution.screens.home.quicktaps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.analytics.ScreenTracker
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.managers.AppManager
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.composables.EmptyScreen
import com.briroria.tappingsolution.screens.composables.ErrorScreen
import com.briroria.tappingsolution.screens.composables.HomeTopBar
import com.briroria.tappingsolution.screens.composables.LoadingIndicator
import com.briroria.tappingsolution.screens.composables.PullRefreshContainer
import com.briroria.tappingsolution.screens.composables.SectionText
import com.briroria.tappingsolution.screens.composables.SectionTitle
import com.briroria.tappingsolution.screens.composables.VerticalGrid
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity
import com.briroria.tappingsolution.screens.media.VideoPlayerActivity
import com.briroria.tappingsolution.screens.tiles.CategoryTile
import com.briroria.tappingsolution.screens.tiles.VideoTile
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import com.briroria.tappingsolution.utils.formatDuration

import premium.PremiumPopupDialog

import resources.Drawables
import resources.Strings

import theme.itemSpacing
import theme.linkText
import theme.screenPadding

/**
 * Stateless apart from the popup flag, so the caller owns refresh, loading and status and
 * recomposes this screen when they change. popupMessage is a string resource id that is handed to
 * the dialog. onRetry, onViewAll and onCategorySelected default to no-ops, so retry, the top bar
 * action and category reporting do nothing unless the caller supplies them.
 */
@Composable
fun QuickTapsScreen(
    isRefreshing: Boolean,
    isLoading: Boolean,
    pageStatus: Status,
    pullRefreshState: PullRefreshState,
    popupMessage: Int,
    isFreeTrialUser: Boolean,
    showContent: Boolean,
    quickTapsHeader: String,
    featuredQuickTaps: List<TappingMedia>,
    quickTapsCategories: List<TappingMedia>,
    isUserPremium: Boolean,
    onRetry: () -> Unit = { },
    onViewAll: () -> Unit = {},
    onCategorySelected: (String) -> Unit = {}
) {
    val context = LocalContext.current
    // This is held with remember rather than rememberSaveable, so it survives recomposition but
    // resets to false when the composition is recreated, for example on a configuration change.
    var isPremiumPopUpShown by remember { mutableStateOf(false) }

    // The top bar is composed whether or not showContent is true. Its action records the
    // QUICK_TAPS screen before calling onViewAll. The reset writes 0 into popupCounter on the
    // app-wide AppManager instance, so other screens that read that counter see the reset too.
    HomeTopBar(
        onTrackAndInvoke = {
            ScreenTracker.trackScreen(CurrentScreenEnum.QUICK_TAPS)
            onViewAll()
        },
        onResetPopupCounter = { AppManager.getInstance().popupCounter = 0 }
    )

    // The dialog stays in the composition while the flag is true. Both dismissing it and pressing
    // upgrade set the flag back to false, so it does not reappear on the next recomposition.
    if (isPremiumPopUpShown) {
        PremiumPopupDialog(
            popupMessageResId = popupMessage,
            onDismiss = { isPremiumPopUpShown = false },
            showUpgradeButton = !isFreeTrialUser,
            onUpgradeClicked = {
                if (isFreeTrialUser) {
                    // Both upgrade routes pass the same source tag and
                    // TriggeringFeature.QUICK_TAP; the only difference is the destination
                    // activity, chosen by isFreeTrialUser.
                    TriggeredFreeTrialUpgradeActivity.start(context, "from_quick_taps", TriggeringFeature.QUICK_TAP)
                } else {
                    TriggeredPostFreeTrialUpgradeActivity.start(context, "from_quick_taps", TriggeringFeature.QUICK_TAP)
                }
                isPremiumPopUpShown = false
            }
        )
    }

    // When showContent is false, the whole refresh container is skipped and EmptyScreen is shown,
    // so loading and error states are never drawn.
    if (showContent) {
        PullRefreshContainer(
            isRefreshing = isRefreshing,
            pullRefreshState = pullRefreshState
        ) {
            // isLoading is checked before pageStatus. A reload therefore shows the spinner even
            // when the previous status was SUCCESS.
            if (isLoading) {
                LoadingIndicator()
            } else {
                // Only SUCCESS and ERROR draw anything. Any other Status value leaves the refresh
                // container empty.
                when (pageStatus) {
                    Status.SUCCESS -> {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.spacedBy(itemSpacing),
                        ) {
                            // The header, the featured row, the categories title and the grid all
                            // sit in one lazy item, so the column lays them out as a single block.
                            item {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    SectionTitle(
                                        text = quickTapsHeader,
                                        iconRes = Drawables.section_header_icon
                                    )
                                    // The header's View all link opens DetailsListActivity with
                                    // FEATURED_QUICK_TAPS directly. This is separate from the top
                                    // bar action, which goes through the caller's onViewAll.
                                    SectionText(
                                        text = stringResource(Strings.view_all),
                                        iconRes = Drawables.view_all_icon,
                                        color = MaterialTheme.colors.linkText,
                                        clickable = true,
                                        onClick = {
                                            DetailsListActivity.startActivity(
                                                context,
                                                "Quick Taps",
                                                DetailsListEnum.FEATURED_QUICK_TAPS
                                            )
                                        }
                                    )
                                }

                                LazyRow(
                                    horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                                    contentPadding = PaddingValues(start = screenPadding, end = screenPadding)
                                ) {
                                    // Each tile gets its position in the row as index. Its
                                    // duration text is built by passing mediaLengthSec through
                                    // formatDuration and inserting the result into the
                                    // media_duration_format string.
                                    itemsIndexed(featuredQuickTaps.a1()) { index, media ->
                                        VideoTile(
                                            isUserPremium = isUserPremium,
                                            media = media,
                                            title = media.mediaTitle,
                                            durationText = stringResource(
                                                Strings.media_duration_format,
                                                formatDuration(media.mediaLengthSec)
                                            ),
                                            authorName = media.mediaAuthorName,
                                            imageUrl = media.mediaImageUrl,
                                            index = index,
                                            isNew = media.isMediaNew,
                                            isFree = media.isMediaFree,
                                            onClick = {
                                                // Locked media for non-premium users opens the upgrade popup instead
                                                if (!media.isMediaFree && !isUserPremium) {
                                                    isPremiumPopUpShown = true
                                                } else {
                                                    // The player is opened by mediaId, with "Quick Taps"
                                                    // as the source label, the same label used by the
                                                    // other launches on this screen.
                                                    VideoPlayerActivity.startActivity(
                                                        context,
                                                        media.mediaId,
                                                        "Quick Taps"
                                                    )
                                                }
                                            }
                                        )
                                    }
                                }

                                // The categories title is a plain SectionText with no icon or
                                // click handler, unlike the View all link above.
                                SectionText(text = stringResource(Strings.categories_title))

                                // The categories are copied into a new ArrayList on each
                                // recomposition before being handed to VerticalGrid. The grid
                                // supplies each cell's modifier and index to CategoryTile.
                                VerticalGrid(
                                    ArrayList(quickTapsCategories),
                                    Modifier
                                        .padding(start = screenPadding, end = screenPadding, bottom = screenPadding)
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    2,
                                    itemSpacing
                                ) { modifier, index, media ->
                                    CategoryTile(
                                        modifier,
                                        media.mediaTitle,
                                        media.mediaImageUrl,
                                        media.mediaSubItemsCount,
                                        index,
                                        onClick = {
                                            onCategorySelected(media.mediaTitle)
                                            DetailsListActivity.startForMedia(
                                                context,
                                                "Quick Taps",
                                                media.mediaId
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }
                    // Retry only forwards to onRetry. Reloading the data and updating pageStatus
                    // is left to the caller.
                    Status.ERROR -> {
                        ErrorScreen(
                            modifier = Modifier.fillMaxSize(),
                            onRetry = { onRetry() }
                        )
                    }
                    else -> Unit
                }
            }
        }
    } else {
        // This is shown in place of the refresh container. Pull-to-refresh is not available here,
        // so leaving this state depends on the caller changing showContent.
        EmptyScreen()
    }
}
