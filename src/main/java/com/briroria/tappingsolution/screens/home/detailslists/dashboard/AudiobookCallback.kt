package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import com.briroria.tappingsolution.models.meditations.categories.Category
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import callbacks.ApiCallback

/**
 * API callback for fetching audiobook progress data.
 *
 * On success, extracts sub-categories from the response and updates
 * the [DashboardDetailsListViewModel.audiobookResults] StateFlow.
 *
 * @property viewModel DashboardDetailsListViewModel whose StateFlows should be updated
 */
class AudiobookCallback(private val viewModel: DashboardDetailsListViewModel) :
    ApiCallback<Category?> {

    /**
     * Resets the list to empty so the in-progress view shows its empty state, not entries from an
     * earlier fetch.
     */
    override fun onError(e: Error) {
        LogInstrumentation.e("Dashboard", "Error while fetching audiobooks", e)
        viewModel.audiobooksLoading.value = false
        viewModel.audiobookResults.value = emptyList()
    }

    override fun onSuccess(result: Category?) {
        handleCategory(result)
    }

    /**
     * A null category or missing sub-categories both become an empty list. Loading is cleared
     * before the list is published.
     */
    fun handleCategory(category: Category?) {
        LogInstrumentation.d("Dashboard", "Fetched audiobooks")
        viewModel.audiobooksLoading.value = false
        viewModel.audiobookResults.value = category?.subCategories ?: emptyList()
    }
}
