/*
 * Handles a tap on a series card by branching on the action's ordinal. Ordinal 0 converts the
 * series to its domain model and asks the launcher to toggle the favorite, passing one callback
 * built from the series, view model and selectedState and another built from pendingState. Ordinal
 * 2 opens the series screen, ordinal 1 does nothing, and any other ordinal throws.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.series.mappers.toDomainModel
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.composables.ToggleStateAction
import com.briroria.tappingsolution.screens.home.audiobooks.AudiobooksTileCallback
import com.briroria.tappingsolution.screens.series.SeriesActivity

/**
 * Handles [TileAction] for series summary cards (favorite toggle or open series detail).
 */
class SeriesTileActionHandler(
    val series: Series,
    val seriesLauncher: DashboardSeriesViewModel,
    val context: Context,
    val actionHandler: DashboardDetailsListViewModel,
    val selectedState: MutableState<*>,
    val pendingState: MutableState<*>
) : Function1<TileAction, Unit> {
    override fun invoke(action: TileAction) {
        when (action.ordinal) {
            0 -> {
                val seriesModel = series.toDomainModel()
                seriesLauncher.toggleFavorite(
                    seriesModel, AudiobooksTileCallback(
                        1,
                        series,
                        actionHandler,
                        selectedState
                    ), ToggleStateAction(
                        1,
                        pendingState
                    )
                )
            }

            // Ordinal 1 is accepted but has no effect for series cards.
            1 -> {
            }

            // A null seriesId skips navigation silently; otherwise the id goes through toInt
            // before the launch.
            2 -> series.seriesId?.let { seriesId ->
                SeriesActivity.start(
                    context,
                    seriesId.toInt(),
                    ScreenViewSource.SERIES,
                    false,
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
