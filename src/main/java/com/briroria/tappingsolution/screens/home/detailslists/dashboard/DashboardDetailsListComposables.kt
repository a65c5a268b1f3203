package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.tiles.MediaItem
import app.theme.AppTheme
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.meditations.progress.Progress
import androidx.compose.foundation.layout.Column
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.composables.AppComposables
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import details.DetailsListState
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.models.tapping.domain.DownloadedTappingMedia

/*
 * The see-all screen's pieces that its callers name and no file has (written from those calls):
 * the activity's content, the card-deck favourite callback, the rows of a list, the in-progress
 * tab row and the upgrade launchers.
 */

/** The title of the list [enum] in the top bar. */
private fun titleOf(enum: DetailsListEnum): Int = when (enum) {
    DetailsListEnum.FAVORITES -> R.string.favorites_list_title
    DetailsListEnum.DOWNLOADS -> R.string.downloads_list_title
    DetailsListEnum.HISTORY -> R.string.history_list_title
    DetailsListEnum.RECOMMENDED, DetailsListEnum.POPULAR -> R.string.recommended_list_title
    DetailsListEnum.AUDIOBOOKS_IN_PROGRESS -> R.string.audiobooks_list_title
    DetailsListEnum.CHALLENGES_IN_PROGRESS -> R.string.challenges_list_title
    else -> R.string.series_list_title
}

/**
 * The activity's content (DashboardDetailsContent's case 0): the app theme, a scaffold with the
 * list's title and a back arrow (a deep-link launch goes back to home), and the list below it.
 */
@Composable
fun DashboardDetailsContent(
    activity: DashboardDetailsListActivity,
    fromDeepLink: Boolean,
    detailsListEnum: DetailsListEnum,
    screenSource: String,
    isInProgress: Boolean
) {
    val cardDeckState = activity.cardDeckViewModel.state.collectAsState()
    AppTheme.AppThemeFromPrefs {
        val title = stringResource(titleOf(detailsListEnum))
        val titleSlot: @Composable () -> Unit = { Text(title) }
        val content: @Composable (PaddingValues) -> Unit = { padding ->
            DashboardScreenContent(activity, detailsListEnum, screenSource, fromDeepLink, isInProgress, cardDeckState, padding)
        }
        AppComposables.TitledScaffold(
            titleSlot,
            {
                if (fromDeepLink) activity.startActivity(Intent(activity, HomeActivity::class.java))
                activity.finish()
            },
            false, null, null, content,
            currentComposer, 0, 0
        )
    }
}

/** The card-deck favourite callback the list hands to its rows (kind 1: toggles a card). */
class DetailsListActivityCallback(private val activity: DashboardDetailsListActivity, private val kind: Int) : (Int, Boolean) -> Unit {
    override fun invoke(cardId: Int, isFavorite: Boolean) {
        if (isFavorite) activity.cardDeckViewModel.addCardFavorite(cardId) else activity.cardDeckViewModel.removeCardFavorite(cardId)
    }
}

/** Opens the upgrade offer for [feature] from a see-all list. */
fun launchUpgrade(context: Context, feature: TriggeringFeature, hasSubscription: Boolean) =
    TriggeredFreeTrialUpgradeActivity.start(context, "see_all", feature)

/** Opens the card-deck upgrade offer from a see-all list. */
fun launchCardDeckUpgrade(context: Context, showPrice: Boolean) =
    TriggeredFreeTrialUpgradeActivity.start(context, "from_card_deck", TriggeringFeature.CARD_DECK)

/** The tabs of the in-progress lists: 0 completed, 1 in progress (the list opens on 1 unless told otherwise). */
@Composable
fun InProgressTabRow(selectedTab: MutableIntState) {
    TabRow(selectedTabIndex = selectedTab.intValue) {
        listOf(R.string.completed_tab, R.string.in_progress_tab).forEachIndexed { index, label ->
            Tab(selected = selectedTab.intValue == index, onClick = { selectedTab.intValue = index }, text = { Text(stringResource(label)) })
        }
    }
}

/**
 * The rows of the list in [uiState]: media as tiles (a tap asks whether to remove the item from
 * the list), series by title (a tap offers removal through the options dialog), history as each
 * day with what was played on it.
 */
fun LazyListScope.detailsListItems(
    enum: DetailsListEnum,
    uiState: State<DetailsListState?>,
    viewModel: DashboardDetailsListViewModel,
    context: Context,
    cardDeckViewModel: CardDeckViewModel,
    cardFavorite: (Int, Boolean) -> Unit,
    showUpgradeDialog: MutableState<Boolean>,
    showCardDeckUpgradeDialog: MutableState<Boolean>,
    seriesViewModel: SeriesViewModel,
    showFavoriteSeriesErrorDialog: MutableState<Boolean>,
    selectedMedia: MutableState<TappingMedia?>,
    showMediaDialog: MutableState<Boolean>,
    showResetDialog: MutableState<Boolean>,
    showConfirmDialog: MutableState<Boolean>,
    pendingSeries: MutableState<Any?>,
    favoriteSeriesPosition: MutableIntState,
    dialogTitle: MutableState<String>,
    dialogMessage: MutableState<String>,
    dialogConfirmText: MutableState<String>,
    dialogCancelText: MutableState<String>,
    pendingItem: MutableState<Any?>,
    isInProgress: Boolean
) {
    val items = uiState.value?.items.orEmpty()
    items(items.size) { index ->
        when (val item = items[index]) {
            is TappingMedia -> MediaItem(Modifier.fillMaxWidth(), item, true, item.isMediaFavorite) {
                selectedMedia.value = item
                showMediaDialog.value = true
            }
            is UserSeriesMedia -> Text(
                item.mediaTitle.orEmpty(),
                Modifier.fillMaxWidth().clickable {
                    pendingItem.value = item
                    dialogTitle.value = context.getString(R.string.series_list_title)
                    dialogMessage.value = item.mediaTitle.orEmpty()
                    dialogConfirmText.value = context.getString(R.string.ok)
                    dialogCancelText.value = context.getString(R.string.back_button_cd)
                    showConfirmDialog.value = true
                }.padding(vertical = 12.dp)
            )
            is Series -> Text(item.title, Modifier.fillMaxWidth().padding(vertical = 12.dp))
            is DownloadedTappingMedia -> MediaItem(Modifier.fillMaxWidth(), item.media, true, item.media.isMediaFavorite) {
                selectedMedia.value = item.media
                showMediaDialog.value = true
            }
            is TappingSubCategory -> Text(item.subCategoryTitle.orEmpty(), Modifier.fillMaxWidth().padding(vertical = 12.dp))
            is Challenge -> Text(item.title, Modifier.fillMaxWidth().padding(vertical = 12.dp))
            is Pair<*, *> -> Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(item.first.toString())
                (item.second as List<*>).filterIsInstance<Progress>().forEach { Text(it.mediaTitle, Modifier.padding(start = 12.dp, top = 4.dp)) }
            }
        }
    }
}
