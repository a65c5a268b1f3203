/*
 * Dispatches tile actions for one series media entry. CLICK opens SeriesActivity, FAVORITE asks
 * the SeriesViewModel to toggle the favorite with callbacks, and DELETE writes a group of screen
 * states. Every state holder is supplied by the caller, so the handler keeps no state of its own.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.series.SeriesActivity

import resources.AppStrings

class TileActionHandler(
    private val media: UserSeriesMedia,
    private val seriesViewModel: SeriesViewModel,
    private val tabIndex: Int,
    private val context: Context,
    private val favoriteState: MutableState<Boolean>,
    private val flagState: MutableState<Boolean>,
    private val dismissFlag: MutableState<Boolean>,
    private val selectedSeriesMediaState: MutableState<UserSeriesMedia?>,
    private val tabIndexState: MutableIntState,
    private val titleTextState: MutableState<String>,
    private val screenTitleState: MutableState<String>,
    private val screenSubtitleState: MutableState<String>,
    private val headerTextState: MutableState<String>
) : (TileAction) -> Unit {

    override fun invoke(action: TileAction) {
        when (action) {
            // A null seriesId means the click does nothing.
            TileAction.CLICK -> media.seriesId?.toInt()?.let { seriesId ->
                SeriesActivity.start(
                    context,
                    seriesId,
                    ScreenViewSource.SERIES
                )
            }

            // The view model receives the domain form of the media. MediaFavoriteCallback gets the
            // original media and favoriteState, and FlagSetterAction wraps flagState.
            TileAction.FAVORITE ->
                seriesViewModel.toggleFavorite(
                    seriesMedia = media.toDomainModel(),
                    onResult = MediaFavoriteCallback(
                        media = media,
                        favoriteState = favoriteState
                    ),
                    onSetFlag = FlagSetterAction(flagState)
                )

            // DELETE only records which media, tab and texts are involved, starting with the
            // dismiss flag; no deletion request is made here.
            TileAction.DELETE -> {
                dismissFlag.setDismissFlag(true)
                selectedSeriesMediaState.setSelectedSeriesMedia(media)
                tabIndexState.setTabIndexState(tabIndex)
                titleTextState.setTitleText(
                    context.getString(AppStrings.seriesTitleText)
                )
                screenTitleState.setScreenTitle(
                    context.getString(AppStrings.seriesScreenTitle)
                )
                screenSubtitleState.setScreenSubtitle(
                    context.getString(AppStrings.seriesScreenSubtitle)
                )
                headerTextState.setHeaderText(
                    context.getString(AppStrings.headerText)
                )
            }
        }
    }

    /**
     * Passed as onSetFlag, so toggleFavorite decides when setFlag(true) is applied to flagState.
     */
    class FlagSetterAction(private val flagState: MutableState<Boolean>) : () -> Unit {
        override fun invoke() {
            flagState.setFlag(true)
        }
    }
}
