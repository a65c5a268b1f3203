/*
 * Routes a tap on a series tile to the series view model. FAVORITE toggles the favorite and passes
 * DashboardSeriesFavoriteResult and DashboardSeriesDismiss, which update the shared details and
 * flag states. CLICK loads the series by id, then opens the See All screen or shows an error
 * toast. DELETE has no effect.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.series.mappers.toDomainModel
import com.briroria.tappingsolution.screens.composables.TileAction
import uistate.DetailsListState

internal class DashboardSeriesTileAction(
    private val series: Series,
    private val seriesViewModel: SeriesViewModel,
    private val context: Context,
    private val dashboardViewModel: DashboardDetailsListViewModel,
    private val detailsState: MutableState<DetailsListState>,
    private val flagState: MutableState<Boolean>
) : (TileAction) -> Unit {
    override fun invoke(action: TileAction) {
        when (action) {
            TileAction.FAVORITE -> {
                // The toggle gets the domain model, while the result callback updates the original
                // Series object held here.
                seriesViewModel.toggleFavorite(
                    series.toDomainModel(),
                    onFavoriteResult = DashboardSeriesFavoriteResult(series, dashboardViewModel, detailsState),
                    onDismiss = DashboardSeriesDismiss(flagState)
                )
            }

            TileAction.DELETE -> {
                // Nothing to do for series here
            }

            TileAction.CLICK -> {
                // A null seriesId skips loading, so the tap has no visible effect.
                series.seriesId?.let {
                    seriesViewModel.loadSeries(
                        seriesId = it.toInt(),
                        onSuccess = DashboardSeriesSeeAll(context),
                        onError = DashboardSeriesToast(context)
                    )
                }
            }
        }
    }
}
