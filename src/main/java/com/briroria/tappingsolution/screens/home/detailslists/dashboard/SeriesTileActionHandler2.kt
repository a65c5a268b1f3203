/*
 * Routes a tile action on a user's in-progress series to favoriting, a removal confirmation dialog
 * or the series screen, chosen by the action's ordinal. Favoriting converts the series to its
 * domain model and hands the view model two callback objects, one built over mediaState and one
 * over chaptersState. The dialog branch only writes the series, its position and four texts into
 * state holders owned by the caller. Opening the screen depends on the series having an id.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context
import androidx.compose.foundation.text.input.internal.x1_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.z0_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.composables.ToggleStateAction
import app.ui.series.DetailsNavigator

/**
 * Handler for series tile actions.
 *
 * - First action: toggles the favorite state through [navigator]
 * - Second action: fills the state of the removal confirmation dialog
 * - Third action: opens the series screen
 */
class SeriesTileActionHandler2(
    val series: UserSeriesMedia,
    val navigator: DashboardSeriesViewModel,
    val position: Int,
    val context: Context,
    val mediaState: b1_2<Any?>,
    val chaptersState: b1_2<Any?>,
    val showDialog: b1_2<Any?>,
    val selectedSeries: b1_2<Any?>,
    val selectedPosition: z0_2,
    val dialogMessage: b1_2<Any?>,
    val dialogSubMessage: b1_2<Any?>,
    val confirmButtonText: b1_2<Any?>,
    val cancelButtonText: b1_2<Any?>
) : Function1<TileAction, Unit> {

    /**
     * Handles tile actions based on the action's ordinal.
     *
     * @param tileAction The action to perform
     */
    @Override
    override fun invoke(tileAction: TileAction) {
        // Branches follow TileAction's declaration order, so changing that order changes which
        // behavior a tap triggers.
        when (tileAction.ordinal) {
            0 -> {
                val mediaItemMapper = series.toDomainModel()
                // Two callbacks reach toggleFavorite: this object captures series and mediaState,
                // and ToggleStateAction is built over chaptersState; which of them runs, and when,
                // is decided inside the view model.
                val success = x1_2(8, series, mediaState)
                navigator.toggleFavorite(
                    mediaItemMapper,
                    success,
                    ToggleStateAction(3, chaptersState)
                )
            }
            1 -> {
                // These are independent writes into separate holders; the position is stored
                // before the texts here, the reverse of the challenge handler, and nothing depends
                // on that order.
                showDialog.value = true
                selectedSeries.value = series
                (selectedPosition as h1_2).k(position)
                // The texts differ from the challenge dialog's only in message and confirm text;
                // the cancel text uses the same resource.
                val text = context.getString(R.string.are_you_sure_you_want_to_remove_the_series)
                dialogMessage.value = text
                val text2 = context.getString(R.string.your_progress_will_begin_again)
                dialogSubMessage.value = text2
                val text3 = context.getString(R.string.remove_the_series)
                confirmButtonText.value = text3
                val text4 = context.getString(R.string.no_thanks_keep_in_progress)
                cancelButtonText.value = text4
            }
            2 -> {
                val id = series.seriesId
                // A series without an id is ignored: no screen opens and nothing is logged.
                if (id != null) {
                    // The source reported here is SERIES, whereas the challenge handler reports
                    // MY_CHALLENGES.
                    DetailsNavigator.openSeries(
                        context,
                        id.toInt(),
                        ScreenViewSource.SERIES,
                        false
                    )
                }
            }
            else -> {
                // Ordinals above 2 throw NoWhenBranchMatchedException.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
