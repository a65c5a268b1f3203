/*
 * Applies the result of a series favorite toggle. It writes the flag into the screen's
 * DetailsListState, copies it onto the Series object, then tells the view model the favorite
 * update has finished.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.models.series.Series
import uistate.DetailsListState

internal class DashboardSeriesFavoriteResult(
    private val series: Series,
    private val dashboardViewModel: DashboardDetailsListViewModel,
    private val state: MutableState<DetailsListState>
) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        val currentState = state.value
        // A new copy is assigned, so the MutableState holds a changed value that its readers can
        // see.
        state.value = currentState.copy(isFavorite = isFavorite)
        series.isFavorite = isFavorite
        dashboardViewModel.setUpdatingFavoriteSeries(isUpdatingFavoriteSeries = false)
    }
}
