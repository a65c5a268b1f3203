package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import state.DetailsListState

/**
 * When the user toggles favorite on a media item, store the new flag in the list state and on the media.
 */
class MediaFavoriteCallback(
    private val media: UserSeriesMedia,
    private val state: MutableState<DetailsListState>
) : (Boolean) -> Unit {
    /**
     * The list state is updated before the media object. Unlike series favorites, no refetch
     * follows.
     */
    override fun invoke(isFavorite: Boolean) {
        state.value = state.value.copy(
            isFavorite = isFavorite
        )
        media.setMediaFavorite(isFavorite)
    }
}
