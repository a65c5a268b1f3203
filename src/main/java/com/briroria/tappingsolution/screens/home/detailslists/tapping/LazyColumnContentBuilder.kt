/*
 * Builds the items of the details list's LazyColumn in a fixed order: a card deck item, then a
 * tapping list item fed by the session, quick tap, loading, error, selection, header and scroll
 * states, then one closing item. Exactly three items are added on each call. The third is a
 * feedback item or the shared DETAILS_LAMBDA content. The choice depends on the list type and on
 * whether the value in categoryState is an explore-displayable category or subcategory.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.tapping.TappingCategory
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.models.tapping.isExploreDisplayable
import com.briroria.tappingsolution.screens.carddecks.CardDeckComposables2
import com.briroria.tappingsolution.screens.feedback.FeedbackComposableLambda
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardSeriesViewModel

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed wherever LazyListScope content
 * is expected; categoryState is untyped because its value is cast to either a category or a
 * subcategory.
 */
class LazyColumnContentBuilder(
    private val listType: DetailsListEnum,
    private val viewModel: DetailsListViewModel,
    private val context: android.content.Context,
    private val categoryState: State<*>,
    private val subCategoryState: State<TappingSubCategory?>,
    private val dashboardState: DashboardSeriesViewModel,
    private val quickTapsState: State<List<QuickTap>?>,
    private val featuredSessionsState: State<List<Session>?>,
    private val featuredQuickTapsState: State<List<QuickTap>?>,
    private val loadingState: State<Boolean?>,
    private val errorState: State<Boolean?>,
    private val selectedState: State<*>,
    private val headerState: State<Int?>,
    private val scrollState: State<Int?>
) : (LazyListScope) -> Unit {

    /**
     * categoryState.value is read while the items are added, so the closing item reflects the
     * value current at that moment.
     */
    override operator fun invoke(scope: LazyListScope) {
        with(scope) {
            // The card deck item comes first and is the only item that receives both the category
            // and the subcategory state.
            item(
                content = androidx.compose.runtime.internal.a_2(
                    CardDeckComposables2(listType, viewModel, context, categoryState, subCategoryState, 1),
                    1771557702,
                    true
                )
            )

            // The main list item receives the dashboard view model and every session, quick tap
            // and UI state the builder holds, but neither category state.
            item(
                content = androidx.compose.runtime.internal.a_2(
                    TappingListItemContent(
                        listType,
                        viewModel,
                        context,
                        dashboardState,
                        quickTapsState,
                        featuredSessionsState,
                        featuredQuickTapsState,
                        loadingState,
                        errorState,
                        selectedState,
                        headerState,
                        scrollState
                    ),
                    -835646225,
                    true
                )
            )

            // Feedback is shown only for explore-displayable categories and subcategories
            if ((listType == DetailsListEnum.CATEGORY_SESSIONS ||
                        listType == DetailsListEnum.CATEGORY_QUICK_TAPS) &&
                (categoryState.value as? TappingCategory).isExploreDisplayable()
            ) {
                // For category lists, a value in categoryState that is not a TappingCategory casts
                // to null, and isExploreDisplayable is then called on that nullable value.
                item(
                    content = androidx.compose.runtime.internal.a_2(
                        FeedbackComposableLambda(2, context, listType, categoryState),
                        145846091,
                        true
                    )
                )
            } else if ((listType == DetailsListEnum.SUBCATEGORY_SESSIONS ||
                        listType == DetailsListEnum.SUBCATEGORY_QUICK_TAPS) &&
                (categoryState.value as? TappingSubCategory).isExploreDisplayable()
            ) {
                // The subcategory check also reads categoryState, casting its value to
                // TappingSubCategory, and adds the same feedback item as the category branch.
                item(
                    content = androidx.compose.runtime.internal.a_2(
                        FeedbackComposableLambda(2, context, listType, categoryState),
                        145846091,
                        true
                    )
                )
            } else {
                // Any other list type, or a category or subcategory that is not
                // explore-displayable, gets DETAILS_LAMBDA, so the list still ends with a third
                // item.
                item(content = DETAILS_LAMBDA)
            }
        }
    }
}
