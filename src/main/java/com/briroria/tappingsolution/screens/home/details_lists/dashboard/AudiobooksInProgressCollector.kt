package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.meditations.categories.CategorySorted
import detailslist.DetailsListState

/**
 * This class handles the collection of audiobooks that are in progress and updates the UI state accordingly.
 * It processes the list of audiobooks based on their completion status and updates the [DetailsListState] in
 * the ViewModel. It also sets the loading state to false once the data is processed.
 *
 * @param viewModel The [DashboardDetailsListViewModel] instance used to interact with the UI state.
 * @param isComplete A flag to indicate whether the audiobooks to be processed are completed or in progress.
 */
class AudiobooksInProgressCollector(
    private val viewModel: DashboardDetailsListViewModel,
    private val isComplete: Boolean
) {
    /**
     * Processes the list of audiobooks and updates the UI state with relevant information.
     *
     * @param list The list of categories containing audiobooks with progress data.
     */
    operator fun invoke(list: List<CategorySorted>) {
        // An empty list leaves the previous details state as it was; only the loading flag below
        // is cleared.
        if (list.isNotEmpty()) {
            // Only the first category is read; any further categories are ignored.
            val category = list[0]

            // Items with no progress (0) are dropped; the next filter splits the rest by
            // completion.
            val audiobooks = category?.subCategoriesSorted?.filter { subCategory ->
                (subCategory.audiobookProgress.percentCompleted == 1f || subCategory.audiobookProgress.percentCompleted > 0f)
            }?.filter { subCategory ->
                if (isComplete) {
                    // Completed means exactly 1f, so 0.999f still counts as in progress.
                    subCategory.audiobookProgress.percentCompleted == 1f
                } else {
                    // In progress is strictly between 0 and 1, for example 0.4f.
                    subCategory.audiobookProgress.percentCompleted > 0f && subCategory.audiobookProgress.percentCompleted < 1f
                }
            }

            // If subCategoriesSorted is null, the state is set to null rather than to an
            // empty-list state.
            viewModel.detailsListState().value = audiobooks?.let { audiobooksNotNull ->
                DetailsListState(
                    title = R.string.audiobooks,
                    subtitle = R.string.audiobooks_description,
                    disclaimer = R.string.audiobooks_disclaimer,
                    emptyIcon = R.drawable.ic_audiobook,
                    emptyTitle = R.string.empty_audiobooks_title,
                    isEmpty = audiobooksNotNull.isEmpty(),
                    emptyState = if (isComplete) {
                        DetailsListEmptyState.AUDIOBOOKS_COMPLETED_EMPTY_STATE
                    } else {
                        DetailsListEmptyState.AUDIOBOOKS_IN_PROGRESS_EMPTY_STATE
                    },
                    items = audiobooksNotNull
                )
            }
        }
        // Runs for every emission, empty or not, so audiobook loading is always cleared.
        viewModel.setAudiobooksLoading(false)
    }
}
