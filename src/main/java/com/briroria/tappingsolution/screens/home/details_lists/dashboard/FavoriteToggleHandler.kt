package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.models.tapping.TappingMedia

/**
 * Handles updates to the local UI state when a media item's favorite status is toggled.
 *
 * This class flips the favorite flag of the media state
 * once the favorite request reports success.
 * It does **not** make any backend calls.
 *
 * @param mediaState Mutable state holding the [TappingMedia] item being favorited.
 */
internal class FavoriteToggleHandler(
    private val mediaState: MutableState<TappingMedia>
) : (Boolean) -> Unit {

    /**
     * Invoked with the result of the favorite request.
     * On success, updates the media state to reflect the new favorite status locally.
     */
    override fun invoke(success: Boolean) {
        // Flips whatever flag the state holds now; for example, true becomes false. A failed
        // request changes nothing, so the tile keeps its old flag.
        if (success) {
            // Update the UI immediately to reflect the change.
            // This is a local state update only -- no backend request occurs here.
            mediaState.value = mediaState.value.copy(isMediaFavorite = !mediaState.value.isMediaFavorite)
        }
    }
}
