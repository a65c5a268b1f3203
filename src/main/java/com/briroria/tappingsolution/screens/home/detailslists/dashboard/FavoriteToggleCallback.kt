package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.models.tapping.TappingMedia

/**
 * Flips the favorite flag of the selected media when [shouldToggle] is true.
 */
class FavoriteToggleCallback(
    private val selectedMedia: MutableState<TappingMedia>
) : (Boolean) -> Unit {
    override fun invoke(shouldToggle: Boolean) {
        val currentMedia = selectedMedia.value
        // A new copy is assigned rather than mutating the old one, so Compose sees a changed value
        // and redraws. A false argument leaves the media untouched.
        if (shouldToggle) selectedMedia.value = currentMedia.copy(
            isMediaFavorite = !currentMedia.isMediaFavorite
        )
    }
}
