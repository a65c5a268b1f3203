package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.utils.ProgressUtils
import resources.AppStrings
import resources.AppStringsAlt
import kotlinx.coroutines.flow.FlowCollector
import uistate.DetailsListUiState

/**
 * FlowCollector for in-progress Audiobooks.
 *
 * Filters sub-categories to only those with progress > 0, then updates
 * the [DashboardDetailsListViewModel.emptyState] StateFlow with a fully-formed
 * [DetailsListUiState] containing all header, empty state, and content fields.
 *
 * @property viewModel DashboardDetailsListViewModel whose StateFlows should be updated
 */
class AudiobooksInProgressCollector(private val viewModel: DashboardDetailsListViewModel) :
    FlowCollector<List<TappingSubCategory>> {

    /**
     * Only items whose progress resolves to above zero are kept. A non-empty input can therefore
     * still show the empty state if nothing has been started.
     */
    override suspend fun emit(value: List<TappingSubCategory>) {
        // Filter to only audiobooks with progress > 0
        val inProgressResults = value.filter { subCategory ->
            ProgressUtils.toDoubleOrZero(subCategory.audiobookProgress?.percentCompleted) > 0
        }

        viewModel.emptyState.value = DetailsListUiState(
            title = AppStrings.audiobooksInProgressTitle,
            emptyMessage = AppStrings.audiobooksInProgressEmptyMessage,
            emptyButton = AppStrings.audiobooksInProgressEmptyButton,
            headerIcon = AppStringsAlt.audiobooksInProgressIcon,
            subTitleText = AppStrings.audiobooksInProgressSubtitle,
            showEmptyState = inProgressResults.isEmpty(),
            detailsListEnum = DetailsListEmptyState.AUDIOBOOKS_IN_PROGRESS_EMPTY_STATE,
            content = inProgressResults,
            hasMore = hasMore@{ viewModel.userManager.hasAccess() }
        )
        // Cleared after the filtered state is published, so the flag drops only once the new list
        // is in place.
        viewModel.audiobooksLoading.value = false
    }
}
