package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.meditations.subcategories.isCompleted
import com.briroria.tappingsolution.models.meditations.subcategories.isInProgress
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.utils.orFalse
import detailslist.DetailsListData
import kotlinx.coroutines.flow.FlowCollector
import resources.AppDrawables
import resources.AppStrings

/**
 * One flow feeds both audiobook lists, and isComplete picks the progress filter and which
 * empty-state variant is shown.
 */
internal class AppendScreenChangeAudiobooks(
    private val model: DashboardDetailsListViewModel,
    private val isComplete: Boolean,
) : FlowCollector<List<TappingSubCategory>> {
    override suspend fun emit(value: List<TappingSubCategory>) {
        val audiobookItems = value
        // Any input that filters down to nothing, an empty input included, shows the empty
        // state.
        run {
            // Keep only the audiobooks whose progress matches the requested list
            val filteredItems =
                audiobookItems.filter { category ->
                    if (isComplete) {
                        // A null audiobookProgress becomes false through orFalse, so audiobooks
                        // without progress appear in neither list.
                        category.audiobookProgress?.isCompleted().orFalse()
                    } else {
                        category.audiobookProgress?.isInProgress().orFalse()
                    }
                }
            // The explicit type argument is needed because filteredItems is built inside this
            // block.
            model.emptyState.value =
                DetailsListData<Any>(
                    titleRes = AppStrings.audiobooksTitle,
                    imageRes = AppDrawables.audiobooksEmptyImage,
                    iconRes = AppStrings.audiobooksIcon,
                    showEmptyState = filteredItems.isEmpty(),
                    screenState =
                        if (isComplete) {
                            DetailsListEmptyState.AUDIOBOOKS_COMPLETED_EMPTY_STATE
                        } else {
                            DetailsListEmptyState.AUDIOBOOKS_IN_PROGRESS_EMPTY_STATE
                        },
                    messageRes = AppStrings.audiobooksEmptyMessage,
                    btnTextRes = AppStrings.audiobooksEmptyButton,
                    canAccess = { canLoadMore(model) },
                    items = filteredItems
                )
        }
        // Runs after emptyState is published, so every emission ends loading.
        model.audiobooksLoading.value = false
    }

    private companion object {
        fun canLoadMore(model: DashboardDetailsListViewModel) = model.userManager.isPremium
    }
}
