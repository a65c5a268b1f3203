package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.models.series.Series
import state.DetailsListState

/**
 * Stores the new favorite flag in the list state and on the series, then fetches the favorites again.
 */
class SeriesFavoriteCallback(
    private val series: Series,
    private val viewModel: DashboardDetailsListViewModel,
    private val state: MutableState<DetailsListState>
) : (Boolean) -> Unit {

    /**
     * The list state is updated first so the heart redraws, then the series object, then favorites
     * are fetched again.
     */
    override fun invoke(isFavorite: Boolean) {
        state.value = state.value.copy(
            isFavorite = isFavorite
        )
        series.setFavorite(isFavorite)
        viewModel.fetchFavorites(false)
    }
}
