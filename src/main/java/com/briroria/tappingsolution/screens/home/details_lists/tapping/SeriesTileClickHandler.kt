package com.briroria.tappingsolution.screens.home.details_lists.tapping

import android.content.Context
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.home.details_lists.dashboard.SeriesViewModel

/**
 * This class handles the user's click on a series tile by passing the series id to the view model.
 * @property series The series that the user has selected.
 * @property model The view model that handles the series tap.
 * @property context The context passed on to the click handlers.
 * @property dle The enum identifying what type of details list the user is currently on.
 */
internal class SeriesTileClickHandler(
    private val series: Series,
    private val model: SeriesViewModel,
    private val context: Context,
    private val dle: DetailsListEnum
) : Function1<TileAction, Unit> {
    override fun invoke(it: TileAction) {
        // A series without an id is ignored, so the tap does nothing and the view model is never
        // called.
        val seriesId = series.seriesId ?: return
        // New click handlers are built on every tap, using the same context and list type this
        // handler holds.
        model.onSeriesTapped(
            seriesId = seriesId.toInt(),
            seriesClickHandler = SeriesClickHandler(context, dle),
            toastClickHandler = ToastClickHandler(context)
        )
    }
}
