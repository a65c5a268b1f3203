/*
 * Fills a LazyListScope with the rows for one details-list variant, chosen by the ordinal of
 * listType. Each branch reads contentState and does nothing when it is null; otherwise it may add
 * a header and section item, then one items() block over listItems with a key lambda, a
 * content-type lambda and a row renderer. The other MutableState holders are passed through
 * unchanged to the row renderers, and this class only reads contentState. After the branch, a
 * feedback item may follow, and the footer is always added last.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.input.internal.x1_2
import androidx.compose.foundation.text.k2_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.z0_2
import androidx.navigation.compose.y_2
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.models.tapping.domain.DownloadedTappingMedia
import com.briroria.tappingsolution.screens.agegate.AgeGateScreenLambda
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.carddecks.CardListIndexLambda
import com.briroria.tappingsolution.screens.carddecks.ComposeSwitchLambda
import com.briroria.tappingsolution.screens.feedback.FeedbackComposableLambda
import com.briroria.tappingsolution.screens.home.audiobooks.AudiobooksLazyItemRenderer
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.seeall.DailyInspirationSeeAllItemContent
import details.DetailsListUiState

/**
 * Builds the LazyColumn items for the given details list type, followed by the
 * optional feedback item and the footer.
 */
class LazyColumnContent(
    val listType: DetailsListEnum,
    val contentState: MutableState<DetailsListUiState?>,
    val actions: DashboardDetailsListViewModel,
    val context: Context,
    val cardDeckState: CardDeckViewModel,
    val onFavoriteChanged: Function2<Any?, Any?, Unit>,
    val selectedState: MutableState<*>,
    val showUpgradeDialog: MutableState<*>,
    val launcher: DashboardSeriesViewModel,
    val favoriteState: MutableState<*>,
    val progressState: MutableState<*>,
    val playbackState: MutableState<*>,
    val pageState: MutableState<*>,
    val expandedState: MutableState<*>,
    val selectionState: MutableState<*>,
    val counterState: z0_2,
    val dialogState: MutableState<*>,
    val errorState: MutableState<*>,
    val loadingState: MutableState<*>,
    val refreshState: MutableState<*>,
    val mediaState: MutableState<*>,
    val showFeedback: Boolean
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Ordinals 3, 4 and anything above 8 have no branch, so those lists get only the optional
        // feedback item and the footer.
        when (listType.ordinal) {
            0 -> {
                val value = contentState.value
                if (value != null) {
                    // The header and section item are added before the rows so they sit above them
                    // in the column.
                    lazyColumn.item(content = a_2(DetailsListHeader(value, 0), -712569477, true))
                    lazyColumn.item(content = DetailsListNavigator.mediaSectionItem)
                    // Quick taps are left out of this list
                    val list = value.listItems.filter { it !is QuickTap }
                    // The count comes from the filtered list, and the same list goes to the key,
                    // type and row lambdas, so indices line up. For example, 5 items including 2
                    // QuickTaps give 3 rows.
                    lazyColumn.items(
                        list.size,
                        x1_2(11, AgeGateScreenLambda(23), list),
                        ItemContentTypeLambda(0, list),
                        a_2(
                            MediaListItem(
                                list,
                                actions,
                                context,
                                value,
                                cardDeckState,
                                onFavoriteChanged,
                                selectedState,
                                showUpgradeDialog
                            ),
                            2039820996,
                            true
                        )
                    )
                }
            }

            // The downloads variant has a header, section item, rows and a trailing page item.
            1 -> {
                val value = contentState.value
                if (value != null) {
                    lazyColumn.item(content = a_2(DetailsListHeader(value, 2), -1528403325, true))
                    lazyColumn.item(content = DetailsListNavigator.downloadsSectionItem)
                    // The hard cast throws if any item is not DownloadedTappingMedia, so this
                    // branch requires the state to hold only downloads.
                    val list = value.listItems.map { it as DownloadedTappingMedia }
                    // playbackState is cast to State<*> before it is handed to the row lambda.
                    lazyColumn.items(
                        list.size,
                        x1_2(13, AgeGateScreenLambda(25), list),
                        ItemContentTypeLambda(1, list),
                        a_2(
                            y_2(list, actions, context, progressState, playbackState as State<*>, 3),
                            2039820996,
                            true
                        )
                    )
                    // The page item follows the download rows and receives pageState.
                    lazyColumn.item(content = a_2(DetailsListPageItem(0, pageState), -475373493, true))
                }
            }

            // This variant has no header or section item; the unfiltered listItems feed the count,
            // key, type and rows.
            2 -> {
                val value = contentState.value
                if (value != null) {
                    val el = value.listItems
                    lazyColumn.items(
                        el.size,
                        x1_2(14, AgeGateScreenLambda(26), el),
                        CardListIndexLambda(el, 6),
                        a_2(AudiobooksLazyItemRenderer(el, value, selectedState, 2), 2039820996, true)
                    )
                }
            }

            // The series variant adds a header and section item, then series rows.
            5 -> {
                val value = contentState.value
                if (value != null) {
                    lazyColumn.item(content = a_2(DetailsListHeader(value, 1), 1837403876, true))
                    lazyColumn.item(content = DetailsListNavigator.seriesSectionItem)
                    // Reads contentState again instead of using value. A null at this point gives
                    // an empty list and no rows, and any non-Series item makes the cast throw.
                    val list = contentState.value?.listItems?.map { it as Series } ?: emptyList()
                    lazyColumn.items(
                        list.size,
                        x1_2(12, AgeGateScreenLambda(24), list),
                        k2_2(list, 4),
                        a_2(y_2(list, context, launcher, actions, favoriteState, 2), 2039820996, true)
                    )
                }
            }

            // No header here; SeriesListItem receives the expanded, selection, counter, dialog,
            // error, loading and refresh holders.
            6 -> {
                val value = contentState.value
                if (value != null) {
                    val el = value.listItems
                    lazyColumn.items(
                        el.size,
                        x1_2(15, AgeGateScreenLambda(27), el),
                        CardListIndexLambda(el, 7),
                        a_2(
                            SeriesListItem(
                                el,
                                context,
                                launcher,
                                favoriteState,
                                expandedState,
                                selectionState,
                                counterState,
                                dialogState,
                                errorState,
                                loadingState,
                                refreshState
                            ),
                            2039820996,
                            true
                        )
                    )
                }
            }

            7 -> {
                val value = contentState.value
                if (value != null) {
                    // Uses a safe cast with mapNotNull, so items of other types are dropped rather
                    // than causing a throw. For example, 4 items with one of another type give 3
                    // rows.
                    val el = value.listItems.mapNotNull { it as? TappingSubCategory }
                    lazyColumn.items(
                        el.size,
                        x1_2(17, ComposeSwitchLambda(9), el),
                        ItemContentTypeLambda(2, el),
                        a_2(DailyInspirationSeeAllItemContent(1, el, context), 802480018, true)
                    )
                }
            }

            // Like the variant for ordinal 6, this one adds rows only, with the full listItems and
            // the same family of state holders passed to DetailsListItem.
            8 -> {
                val value = contentState.value
                if (value != null) {
                    val el = value.listItems
                    lazyColumn.items(
                        el.size,
                        x1_2(16, AgeGateScreenLambda(28), el),
                        CardListIndexLambda(el, 8),
                        a_2(
                            DetailsListItem(
                                el,
                                actions,
                                context,
                                expandedState,
                                mediaState,
                                dialogState,
                                errorState,
                                loadingState,
                                refreshState,
                                counterState
                            ),
                            2039820996,
                            true
                        )
                    )
                }
            }
        }
        // Reads the state again after the branch, because the feedback item is built from it and
        // is skipped when it is null.
        val value = contentState.value
        // SERIES_IN_PROGRESS always gets the feedback item, whatever showFeedback says; the other
        // types need the flag.
        if (value != null && (showFeedback || listType == DetailsListEnum.SERIES_IN_PROGRESS)) {
            lazyColumn.item(
                content = a_2(FeedbackComposableLambda(1, value, context, listType), 1766108287, true)
            )
        }
        // Added after every branch, including unmatched ordinals and null state, so the list
        // always ends with the footer.
        lazyColumn.item(content = DetailsListNavigator.footerItem)
    }
}
