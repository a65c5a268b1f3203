package app.meditation.session

import androidx.room.Entity

/**
 * Represents an offline user action related to favorites.
 *
 * This entity is used to store actions such as marking a meditation as a favorite or removing it from favorites
 * while the device is offline.
 */
@Entity(tableName = "offline_favorite_actions", primaryKeys = ["mediaType", "mediaId"])
data class OfflineFavoriteAction(
    val mediaType: String,
    val mediaId: Int,
    val isFavorite: Boolean
)
