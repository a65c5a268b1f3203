package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import com.briroria.tappingsolution.screens.composables.TileAction
import mediapanel.MediaPanelState

/**
 * Handles the tile actions (favorite, click, delete) of a series media item.
 */
class TileActionHandler2(
    private val media: UserSeriesMedia,// The specific media item associated with the tile.
    private val model: SeriesViewModel,// The view model responsible for interacting with the series data.
    private val index: Int,
    private val context: Context,// The context used to resolve strings and for the series callbacks.
    private val panelState: MutableState<MediaPanelState>,
    private val flagThirteen: MutableState<Boolean>,// Set when favoriting the media item fails.
    private val flagEleven: MutableState<Boolean>,
    private val seriesMediaState: MutableState<UserSeriesMedia>,
    private val intStateB: MutableState<Int>,
    private val searchQuery: MutableState<String>,
    private val stringStateB: MutableState<String>,
    private val stringStateC: MutableState<String>,
    private val stringStateD: MutableState<String>,
) : (TileAction) -> Unit {
    /**
     * Each FAVORITE, CLICK or DELETE action on this tile is routed to the view model or into the
     * shared screen states.
     */
    override fun invoke(tileAction: TileAction) {
        when (tileAction) {
            // On success the new favorite value goes into a copy of the panel state and into
            // media. On failure only flagThirteen is raised.
            TileAction.FAVORITE -> {
                // Toggles the favorite state of the media item on the view model.
                model.toggleMediaFavorite(
                    media.toDomainModel(),
                    { x ->  // x = favorite
                        setPanelStateCopy(
                            panelState,
                            getPanelStateCopy(
                                panelState
                            ).copy(
                                favorite = x
                            )
                        )
                        // This runs only after the panel copy is stored, so the tile's item
                        // matches the panel.
                        media.mediaFavorite = x
                    },
                    {setFlagThirteen(flagThirteen, true )})
            }

            TileAction.CLICK -> {
                // Loads the series of the media item, if it has one.
                media.seriesId?.let {
                    // A new pair of callbacks is built on every click.
                    model.loadSeries(
                        id = it.toInt(),
                        successCallback = SeriesSuccessCallback(context),
                        errorCallback = SeriesErrorCallback(context),
                    )
                }

            }

            // Nothing is deleted here. The tile only writes the states that the delete step reads.
            TileAction.DELETE -> {
                // Stores the media item, its index and the texts shown for the delete action.
                setFlagEleven(flagEleven, true)
                setSeriesMediaState(seriesMediaState, media)
                // Stores the position this handler was built with, which is not looked up from
                // media.
                setIntStateB(intStateB, index)
                // Strings are resolved through context when the action fires, so they follow its
                // current locale.
                setSearchQuery(searchQuery, context.getString(R.string.details))
                setStringStateB(stringStateB, context.getString(R.string.titleDash))
                setStringStateC(stringStateC, context.getString(R.string.detailsScreenId))
                setStringStateD(stringStateD, context.getString(R.string.clickTile))

        }
    }
}

}
